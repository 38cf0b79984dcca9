// Stand-in for PRDownloader's OnCancelListener (not served here).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
