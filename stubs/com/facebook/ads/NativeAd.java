// Stand-in for Facebook Audience Network's NativeAd (an ad service, not served here): registering views fills the media and icon with plain placeholders and makes the given views report clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        register(view, mediaView, clickableViews);
        if (adIconView != null) {
            adIconView.setImageDrawable(new ColorDrawable(Color.rgb(66, 103, 178)));
        }
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        register(view, mediaView, clickableViews);
        if (adIconView != null) {
            adIconView.setBackgroundColor(Color.rgb(66, 103, 178));
        }
    }

    private void register(View view, MediaView mediaView, List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.LTGRAY);
        }
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(v -> {
                    if (getAdListener() != null) {
                        getAdListener().onAdClicked(this);
                    }
                });
            }
        }
        // The impression is logged at registration here; the library logs it only once the ad
        // actually shows on screen.
        if (getAdListener() != null) {
            getAdListener().onLoggingImpression(this);
        }
    }
}
