/*
 * Shows one native ad in a RecyclerView row, loading one when setData gets none. Either way the ad
 * view is hidden first, and binding is posted to that view and run through the companion's
 * bindNativeAdOn on the main dispatcher. Before binding, the load listener stores the ad and
 * reports it with the row position to the callback. bindNativeAd fills the asset views and
 * attaches the ad, and only then shows the ad and card and hides the progress bar.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2

import timber.log.Timber
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class AdmobNativeAdViewHolder(view: View,
                              private val adPosition: Int,
                              val callback: NativeAdListener2) : RecyclerView.ViewHolder(view) {
    private val rootView: View = view
    /**
     * The cast has no type check, so the layout must give R.id.uniform a UnifiedNativeAdView or
     * construction throws.
     */
    val adView = rootView.findViewById(R.id.uniform) as UnifiedNativeAdView

    private val cardView:CardView = rootView.findViewById(R.id.nativAdCardView)
   private val progressBar:ProgressBar = rootView.findViewById(R.id.progressBar2)
    /**
     * Only the load path below sets this; an ad passed into setData is bound but not stored here.
     */
    var nativeAd: UnifiedNativeAd? = null

    fun setData(ad: UnifiedNativeAd?, position: Int) {
        if (ad == null) {
            adView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            // The load is keyed by the constructor's adPosition, while the setData position is
            // used only for logging and callbacks.
            NativeAdLoaderKt.loadNativeAds(itemView.context, adPosition, 1, object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
                    Timber.d("On add loaded in viewholder $position")
                    this@AdmobNativeAdViewHolder.nativeAd = nativeAd
                    Timber.d("setData123123Loaded:")
                    callback.onNativeAdEvent(nativeAd, position)
                    adView.post {
                        GlobalScope.async(Dispatchers.Default) {
                            GlobalScope.async(Dispatchers.Main) {
                                // Reads the field assigned at the start of this callback rather
                                // than the listener parameter.
                                bindNativeAdOn(this@AdmobNativeAdViewHolder, this@AdmobNativeAdViewHolder.nativeAd!!, adView)
                            }
                        }
                    }
                }
            }, 0,object :AdListener(){
                override fun onAdClicked() {
                    super.onAdClicked()
                    this@AdmobNativeAdViewHolder.callback.onPositionEvent(position)
                }

                override fun onAdFailedToLoad(p0: Int) {
                    super.onAdFailedToLoad(p0)
                }
            })
        } else {
            adView.visibility = View.GONE
            adView.post(AdPostRunnable(this@AdmobNativeAdViewHolder, ad))
        }
    }

    companion object {
        fun bindNativeAdOn(holder: AdmobNativeAdViewHolder, ad: UnifiedNativeAd, view: UnifiedNativeAdView) {
            holder.bindNativeAd(ad, view)
        }
    }

    /**
     * This touches views, so it must run on the main thread; both shown callers reach it from a
     * Dispatchers.Main coroutine.
     */
    private fun bindNativeAd(ad: UnifiedNativeAd, view: UnifiedNativeAdView) {
        view.apply {
            mediaView = findViewById(R.id.ad_media)
            // Image children later added to the media view get bounds adjustment and CENTER_CROP
            // scaling.
            mediaView.setOnHierarchyChangeListener(ChildImageScaleListener())
            // Register the view used for each individual asset.
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_app_icon)
        }

        (view.headlineView as TextView).text = ad.headline
        // A missing body keeps its space as INVISIBLE, whereas a missing icon below is GONE and
        // collapses.
        if (ad.body == null) {
            view.bodyView.visibility = View.INVISIBLE
        } else {
            view.bodyView.visibility = View.VISIBLE
            (view.bodyView as TextView).text = ad.body
        }

        if (ad.callToAction == null) {
            view.callToActionView.visibility = View.INVISIBLE
        } else {
            view.callToActionView.visibility = View.VISIBLE
            // A Button gets the text directly and a CardView gets it on its tvActionBtnTitle
            // child; any other type only has its visibility set.
            if (view.callToActionView is Button) (view.callToActionView as Button).text = ad.callToAction
            if (view.callToActionView is CardView) (view.findViewById<View>(R.id.tvActionBtnTitle) as TextView).text = ad.callToAction
        }

        if (ad.icon == null) {
            view.iconView.visibility = View.GONE
        } else {
            Glide.with(view.context.applicationContext)
                    .load(ad.icon!!.drawable)
                    .apply(RequestOptions.circleCropTransform())
                    .into(view.iconView as ImageView)

            view.iconView.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        view.setNativeAd(ad)

        ad.videoController

        // Final reveal: the ad view and card are shown, and the progress bar from the loading
        // state is hidden.
        adView.visibility = View.VISIBLE
        cardView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }


}
