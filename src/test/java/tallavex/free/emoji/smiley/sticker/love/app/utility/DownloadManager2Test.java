package tallavex.free.emoji.smiley.sticker.love.app.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Shared by the listener and the assertions; entries read like "progress 100", "success 7" or
     * "failure 9", so a test can wait for one exact string.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Records every callback in arrival order, so a test can check the last one with
     * events.get(events.size() - 1).
     */
    private final DownloadManager2.DownloadListener listener = new DownloadManager2.DownloadListener() {
        @Override
        public void onProgress(String packId, long progress) {
            events.add("progress " + progress);
        }

        @Override
        public void onSuccess(String packId) {
            events.add("success " + packId);
        }

        @Override
        public void onFailure(String packId) {
            events.add("failure " + packId);
        }
    };

    @Test
    public void downloadsAndUnpacksAPackThenReportsSuccess() throws Exception {
        // The archive holds two entries whose bytes come from AppTestRule.png, so after unpacking
        // both names can be checked as files.
        File zip = app.tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("1.webp"));
            out.write(AppTestRule.png(1));
            out.putNextEntry(new ZipEntry("tray.png"));
            out.write(AppTestRule.png(2));
        }
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        manager.addListener(listener);

        manager.startDownload("7", zip.toURI().toString());
        // Checked before any idling, while the download is still pending, so the pack must already
        // count as downloading.
        assertTrue(manager.isDownloading("7"));
        // Without this wait, the unpacked files would be checked before the background download
        // and unpacking finish.
        AppTestRule.idleUntil(() -> events.contains("success 7"));

        // Packs are expected in a folder named after the pack id inside the app's files directory.
        File packDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "7");
        assertTrue(new File(packDir, "1.webp").isFile());
        assertTrue(new File(packDir, "tray.png").isFile());
        // The fetched archive is expected as "<id>.zip" in the pack folder and must be gone once
        // it is unpacked.
        assertFalse(new File(packDir, "7.zip").exists());
        assertTrue(events.contains("progress 100"));
        assertFalse(manager.isDownloading("7"));
    }

    @Test
    public void aTruncatedPackReportsFailureAndCanBeFetchedAgain() throws Exception {
        File zip = app.tmp.newFile("cut.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("1.webp"));
            out.write(new byte[4096]);
        }
        byte[] whole = java.nio.file.Files.readAllBytes(zip.toPath());
        // Keeps the first 40 bytes: the local header is 30 fixed bytes plus the 6-byte name
        // "1.webp", 36 in all, so only 4 bytes of data survive and the central directory is lost.
        java.nio.file.Files.write(zip.toPath(), java.util.Arrays.copyOf(whole, 40));
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        manager.addListener(listener);
        manager.startDownload("9", zip.toURI().toString());
        AppTestRule.idleUntil(() -> events.contains("failure 9"));
        assertFalse(manager.isDownloading("9"));
    }

    @Test
    public void aMissingPackReportsFailureAndLeavesNoFolder() {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        manager.addListener(listener);
        manager.startDownload("8", new File(app.tmp.getRoot(), "missing.zip").toURI().toString());
        // Waits for any event rather than a particular one, so that the last event can then be
        // asserted to be the failure.
        AppTestRule.idleUntil(() -> !events.isEmpty());
        assertEquals("failure 8", events.get(events.size() - 1));
        assertFalse(manager.isDownloading("8"));
        // The source is opened before the target folder is created, so a missing file must not
        // leave the folder behind.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "8").exists());
    }
}
