/*
 * Binds one native ad row in a RecyclerView, using either an ad handed in by the adapter or, when
 * none is given, one it requests itself through AdManager. bind picks the path and then sets a
 * click listener that reports the bound position to the PositionListener. populateNativeAdView
 * copies the headline, price, icon and call-to-action into views found under ViewIds.nativeAdview,
 * registers the ad on that view and fades it in. The AdListener built at construction only logs
 * load events, except that opening the ad also reports adapterPosition to the same
 * PositionListener. CenterCropListener forces center-crop scaling on image children that the media
 * view adds.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import de.hdodenhof.circleimageview.CircleImageView
import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.s.PositionListener
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class NativeAdViewHolder constructor(
    val view: View,
    nativeId: String,
    val adsCallBack: PositionListener
) : RecyclerView.ViewHolder(view){

    /**
     * Created once per holder in init and passed to every load that bind starts itself, so all of
     * those loads log through the same callbacks.
     */
    private val adListener: AdListener

    init {

        adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                Log.d("native_ad_status", "Closed to load native add")
            }

            override fun onAdFailedToLoad(p0: Int) {
                super.onAdFailedToLoad(p0)
                Log.d("native_ad_status", "Failed to load native add")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d("native_ad_status", "Loaded to load native add")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                // Reads adapterPosition when the ad opens rather than the position given to bind,
                // so the listener gets the holder's place in the list at that moment.
                adsCallBack.onPositionChanged(adapterPosition)
            }
        }

    }



    fun bind(
        nativeAd: UnifiedNativeAd?,
        position: Int
    ) {

        // A null ad starts a load, and the views are filled only when the loaded-ad callback runs;
        // until then they keep whatever they showed before.
        if (nativeAd == null) {

            // This cast throws ClassCastException if the item view was inflated with a context
            // that is not an Activity.
            val activity: Activity = view.context as Activity

            // adListener is passed along so the load events above get logged, while the loaded-ad
            // callback fills this holder's own view.
            AdManager.getInstance(activity).loadNativeAdWithListener(
                activity,
                R.string.drawer_native_id,
                0,
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { nativeAd ->
                    populateNativeAdView(nativeAd, view)
                    Log.d("native_adstatus", "response ")
                },
                adListener
            )
        } else {

            populateNativeAdView(nativeAd, view)
        }


        // Captures the position given to bind; rebinding a recycled holder replaces this listener
        // with one for the new position.
        itemView.setOnClickListener { adsCallBack.onPositionChanged(position) }

    }


    fun populateNativeAdView(nativeAd: UnifiedNativeAd, view: View) {

        view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<TextView>(ViewIds.tvAdTitle).text =
            nativeAd.headline

        // Assigns the layout's MediaView before setNativeAd runs below, so the ad's media can be
        // shown in it.
        view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).mediaView =
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<MediaView>(ViewIds.ad_media)

        view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).mediaView.setOnHierarchyChangeListener(
            CenterCropListener()
        );

        // Price, icon and call-to-action each switch their view between VISIBLE and GONE, so a
        // recycled row never keeps an earlier ad's asset on screen when the new ad lacks it.
        if (nativeAd.price != null) {
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<TextView>(ViewIds.tvAdPrice).visibility = View.VISIBLE

            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<TextView>(ViewIds.tvAdPrice).text =
                nativeAd.price
        }
        else {

            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<TextView>(ViewIds.tvAdPrice).visibility =
                View.GONE
        }

        if (nativeAd.icon == null) {

            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<CircleImageView>(ViewIds.adIcon).visibility =
                View.GONE
        }
        else {

            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<CircleImageView>(ViewIds.adIcon).visibility =
                View.VISIBLE
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<CircleImageView>(ViewIds.adIcon).setImageDrawable(
                nativeAd.icon.drawable
            )
        }

        if (nativeAd.callToAction == null) {
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<Button>(ViewIds.ad_call_to_action).visibility =
                View.GONE
        }
        else {
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<Button>(ViewIds.ad_call_to_action).visibility =
                View.VISIBLE
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<Button>(ViewIds.ad_call_to_action).text =
                nativeAd.callToAction
            // Of these assets, only the button is registered on the ad view; the headline, price
            // and icon are filled as plain views.
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).setCallToActionView(
                view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<Button>(ViewIds.ad_call_to_action)
            )
        }

        // Registering the ad after all the asset assignments lets it see every asset view set
        // above.
        view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).setNativeAd(nativeAd)
        // The set fades the ad view in and animates its bounds; beginDelayedTransition has to run
        // before the visibility change at the end so that change is animated.
        val s1 = TransitionSet()
        s1.addTransition(Fade(Fade.IN))
        s1.addTransition(ChangeBounds())
        val s4 = s1.addTarget(view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview))
        TransitionManager.beginDelayedTransition(
            view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview),
            s4
        )
        view.findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).visibility = View.VISIBLE
    }


    internal class CenterCropListener  : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(
            parent: View?,
            child: View?
        ) {
            // Only ImageView children are changed; any other child keeps its own layout.
            if (child is ImageView) {

                child.scaleType =
                    ImageView.ScaleType.CENTER_CROP
            }
        }

        /**
         * Nothing is undone on removal, because the scale type belongs to the child being removed.
         */
        override fun onChildViewRemoved(
            parent: View?,
            child: View?
        ) {

        }


    }
}
