// Stand-in for PRDownloader's OnPauseListener (not served here).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
