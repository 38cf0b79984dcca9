// Stand-in for PRDownloader's OnStartOrResumeListener (not served here).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
