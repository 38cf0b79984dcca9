// Stand-in for Facebook Audience Network's NativeAdBase (an ad service, not served here): placeholder assets (advertiser "Sponsored", body "Ad", call to action "Open").
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    NativeAdListener getAdListener() {
        return listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    /**
     * Does nothing here, so click listeners set at registration remain; the library's
     * unregisterView detaches them.
     */
    public void unregisterView() {
    }

}
