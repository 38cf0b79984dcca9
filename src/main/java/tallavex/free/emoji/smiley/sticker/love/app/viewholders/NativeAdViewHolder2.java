/*
 * Recycler row that shows a Facebook Audience Network native ad. bind either renders an ad the
 * caller already holds or, when given null, creates and loads a new NativeAd for the stored
 * placement id; once it loads, the load callback receives the ad and row position before the ad is
 * rendered here. renderAd fills the title, call-to-action and AdChoices views, registers the
 * clickable views with the ad, swaps the progress bar for the ad layout and animates the change.
 * Ad clicks are reported back with the row position.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;

public final class NativeAdViewHolder2 extends RecyclerView.ViewHolder
{
	private View view;
    /**
     * Placement id, used only when bind has to create a new NativeAd.
     */
    private String nativeId;
    private Function2<? super NativeAd, ? super Integer, Unit> loadListener;
    private Function1<? super Integer, Unit> clickListener;

    /**
     * position is captured by the listener below, so both callbacks report the position this bind
     * was called with.
     */
    public final void bind(final NativeAd nativeAd, final int position) {
        if (nativeAd == null) {
            final NativeAd newAd = new NativeAd(this.view.getContext(), this.nativeId);
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    NativeAdViewHolder2.this.getAdLoadListener().invoke(newAd, position);
                    NativeAdViewHolder2.this.renderAd(newAd, NativeAdViewHolder2.this.getView());
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    NativeAdViewHolder2.this.getAdClickListener().invoke(position);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            newAd.setAdListener(adListener);
            // Loading is asynchronous; onError, onMediaDownloaded and onLoggingImpression do
            // nothing, so a failed load leaves the row as it was.
            newAd.loadAd();
        } else {
            this.renderAd(nativeAd, this.view);
        }

    }

    public final void renderAd(NativeAd nativeAd, View adView) {
        // Detaches the ad from any view it was registered with before, so the same ad can be
        // registered again, for example on a recycled row.
        nativeAd.unregisterView();
        // The AdChoices container is emptied before adding, so repeated renders into one row keep
        // a single options view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(adView.getContext(), nativeAd, (NativeAdLayout)adView.findViewById(ViewIds.nativeFbAdview));
        ((LinearLayout)adView.findViewById(ViewIds.llAdChoiceContainer)).removeAllViews();
        ((LinearLayout)adView.findViewById(ViewIds.llAdChoiceContainer)).addView(adOptionsView, 0);
        TextView titleView = (TextView)adView.findViewById(ViewIds.tvAdTitle);
        titleView.setText(nativeAd.getAdvertiserName());
        // The button's visibility follows hasCallToAction, while its text is set below in both
        // cases.
        if (nativeAd.hasCallToAction()) {
            Button callToActionButton = (Button)adView.findViewById(ViewIds.btnAdCallToAction);
            callToActionButton.setVisibility(0);
        } else {
            Button callToActionButton = (Button)adView.findViewById(ViewIds.btnAdCallToAction);
            callToActionButton.setVisibility(8);
        }

        Button callToActionButton = (Button)adView.findViewById(ViewIds.btnAdCallToAction);
        callToActionButton.setText(nativeAd.getAdCallToAction());
        // Only the title and the call-to-action button are listed as clickable; the media view and
        // icon are passed to registerViewForInteraction separately.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add((TextView)adView.findViewById(ViewIds.tvAdTitle));
        clickableViews.add((Button)adView.findViewById(ViewIds.btnAdCallToAction));
        nativeAd.registerViewForInteraction(adView, (MediaView)adView.findViewById(ViewIds.fb_ad_media), (CircleImageView)adView.findViewById(ViewIds.ivAdIcon), clickableViews);
        NativeAdLayout adLayout = (NativeAdLayout)adView.findViewById(ViewIds.nativeFbAdview);
        // Shows the ad layout and hides the progress bar that was shown in its place.
        adLayout.setVisibility(0);
        ProgressBar progressBar = (ProgressBar)adView.findViewById(ViewIds.progresBar);
        progressBar.setVisibility(8);
        TransitionSet transitionSet = new TransitionSet();
        // fade in combined with a slide
        transitionSet.addTransition(new Fade(1));
        transitionSet.addTransition(new Slide());
        TransitionManager.beginDelayedTransition((CardView)adView.findViewById(ViewIds.clNativeAd), transitionSet);
    }

    public final View getView() {
        return this.view;
    }

    /**
     * The stored functions accept supertypes of NativeAd and Integer, so exposing them with the
     * concrete types only narrows what callers may pass; the cast is unchecked because generic
     * types are erased at run time.
     */
    @SuppressWarnings("unchecked")
    public final Function2<NativeAd, Integer, Unit> getAdLoadListener() {
        return (Function2<NativeAd, Integer, Unit>) this.loadListener;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getAdClickListener() {
        return (Function1<Integer, Unit>) this.clickListener;
    }

    public NativeAdViewHolder2(View view, String nativeId, Function2<? super NativeAd, ? super Integer, Unit> onLoadAd, Function1<? super Integer, Unit> onAdClick) {
		super(view);
        this.view = view;
        this.nativeId = nativeId;
        this.loadListener = onLoadAd;
        this.clickListener = onAdClick;
    }
}
