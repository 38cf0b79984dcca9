// Stand-in for PRDownloader's Error (not served here): why a download failed.
package com.downloader;

public class Error {
    private final Exception cause;

    Error(Exception cause) {
        this.cause = cause;
    }

    public String getConnectionException() {
        return cause.toString();
    }
}
