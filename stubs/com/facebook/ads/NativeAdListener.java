// Stand-in for Facebook Audience Network's NativeAdListener (an ad service, not served here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
