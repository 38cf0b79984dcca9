// Stand-in for PRDownloader's PRDownloader (not served here): downloads a URL (http, https or file) into dirPath/fileName on a background thread; progress, completion and errors reach the listeners on the main thread.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config);
    }
}
