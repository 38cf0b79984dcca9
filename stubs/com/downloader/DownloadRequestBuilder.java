// Stand-in for PRDownloader's DownloadRequestBuilder (not served here).
package com.downloader;

/**
 * Only build() exists here; the library's builder also sets a tag, priority, headers and timeouts.
 */
public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;

    DownloadRequestBuilder(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, config);
    }
}
