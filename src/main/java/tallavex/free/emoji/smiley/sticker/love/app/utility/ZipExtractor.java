/*
 * Extracts every entry of a zip archive into a target directory, streaming each file's bytes to
 * disk through a buffer. Entries whose resolved path falls outside that directory are skipped.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    /**
     * Copies the bytes of the entry the stream is currently positioned on; read returns -1 at the
     * end of that entry, not the end of the archive.
     */
    private void writeStreamToFile(ZipInputStream zipInputStream, String filePath) throws IOException {
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath));
        byte[] buffer = new byte[8196];
        while (true) {
            int read = zipInputStream.read(buffer);
            if (read != -1) {
                bufferedOutputStream.write(buffer, 0, read);
            } else {
                bufferedOutputStream.close();
                return;
            }
        }
    }

    public void unzip(String zipPath, String targetDir) throws IOException {
        File file = new File(targetDir);
        if (!file.exists()) {
            // mkdir creates only the last path element, so the parent of targetDir must already
            // exist.
            file.mkdir();
        }
        // The trailing separator stops a sibling path such as /data/out2/x from matching the
        // prefix /data/out/.
        String targetRoot = file.getCanonicalPath() + File.separator;
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry nextEntry = zipInputStream.getNextEntry();
        while (nextEntry != null) {
            String entryPath = targetDir + File.separator + nextEntry.getName();
            // Entries that would resolve outside the target directory are skipped
            if (new File(entryPath).getCanonicalPath().startsWith(targetRoot)) {
                if (nextEntry.isDirectory()) {
                    new File(entryPath).mkdir();
                } else {
                    writeStreamToFile(zipInputStream, entryPath);
                }
            }
            zipInputStream.closeEntry();
            nextEntry = zipInputStream.getNextEntry();
        }
        zipInputStream.close();
    }
}
