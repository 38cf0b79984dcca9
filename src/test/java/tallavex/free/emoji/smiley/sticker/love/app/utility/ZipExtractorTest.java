/*
 * A plain JUnit test, without Robolectric, that builds a zip holding a directory entry, a nested
 * file, an entry named "../evil.txt" and a top-level file. It unpacks the zip with ZipExtractor
 * into tmp/pack, then checks that both real files arrive with their text and that nothing is
 * written beside the target folder.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipExtractorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsEntriesAndSkipsThoseOutsideTheTarget() throws Exception {
        File zip = tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry with no data, which the extractor has to accept before the file
            // inside it.
            out.putNextEntry(new ZipEntry("stickers/"));
            out.putNextEntry(new ZipEntry("stickers/one.webp"));
            out.write("one".getBytes(StandardCharsets.UTF_8));
            // Resolved against the target, this name points one level up to tmp/evil.txt, the file
            // the last assertion requires to be absent.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("evil".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("tray.png"));
            out.write("tray".getBytes(StandardCharsets.UTF_8));
        }
        File target = new File(tmp.getRoot(), "pack");

        new ZipExtractor().unzip(zip.getPath(), target.getPath());

        assertEquals("one", read(new File(target, "stickers/one.webp")));
        assertEquals("tray", read(new File(target, "tray.png")));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
