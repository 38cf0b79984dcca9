// Stand-in for PRDownloader's DownloadRequest (not served here): the download itself.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** A download here is never paused or cancelled, so these listeners are never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids here count up with each start call; the library instead derives the id from url,
        // dirPath and fileName, so the same download gets the same id.
        int id = ids.incrementAndGet();
        new Thread(() -> run(listener), "prdownloader-" + id).start();
        return id;
    }

    private void run(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            // The source opens first, so a missing one leaves no target folder behind.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = openTarget()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    current += read;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(current, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            mainHandler.post(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            // Every cause is wrapped alike here; the library's Error also tells server errors from
            // connection errors through isServerError and isConnectionError.
            Error error = new Error(e);
            mainHandler.post(() -> listener.onError(error));
        }
    }

    private OutputStream openTarget() throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return new FileOutputStream(new File(dir, fileName));
    }
}
