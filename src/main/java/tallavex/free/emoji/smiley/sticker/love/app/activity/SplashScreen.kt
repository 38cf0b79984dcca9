/*
 * Runs the launch screen: it asks once for acceptance of a privacy policy, then waits out a
 * countdown while optional native and interstitial ads load, and finally opens LoveDashbord.
 * onCreate reads boolean LiveData flags from PrivacyViewModel that decide whether a native ad is
 * shown and from which network, Facebook or AdMob. observeSplashAds does the same for the
 * interstitial and lengthens or shortens delayMillis. waitAwhile runs the countdown in
 * lifecycleScope, onPause cancels it and onResume starts it again, so the screen moves on only
 * while in the foreground. When the countdown ends or the user accepts, showInterstitialOrProceed
 * either shows a loaded interstitial, whose dismissal or failure opens the dashboard later, or
 * opens the dashboard at once.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants
import tallavex.free.emoji.smiley.sticker.love.app.utility.NetworkUtils
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PrivacyViewModel
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class SplashScreen : AppCompatActivity() {

    /**
     * Holds the ad flags and the stored policy acceptance; its LiveData is observed with this
     * activity as owner, so the callbacks stop when the activity is destroyed.
     */
    val adsViewModel: PrivacyViewModel by inject()
    /**
     * The pending countdown from waitAwhile, kept so that a later call or onPause can cancel it
     * before it fires.
     */
    private var loadJob: Job? = null

    /**
     * Stays null until the interstitial flag and its network flag arrive;
     * showInterstitialOrProceed treats null as no ad and proceeds.
     */
    private var adMobInterstitial: com.google.android.gms.ads.InterstitialAd? = null
    var fbInterstitial: com.facebook.ads.InterstitialAd? = null

    /**
     * Countdown length in ms: 6000 by default, set to 2000 when offline or when the interstitial
     * is disabled, and raised by the extra delay each time observeSplashAds sees the interstitial
     * enabled.
     */
    var delayMillis: Long = 6000L
    /**
     * Chooses which interstitial showInterstitialOrProceed tries; true until getPolicyAgreed emits
     * a value.
     */
    var useFbInterstitial = true

    /**
     * Set in onPause and cleared in onResume; the countdown checks it after its delay so it never
     * moves on in the background.
     */
    var paused: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AdManager.getInstance(this)
        // Ad flags are read only when online; offline no ad is requested and the wait is cut to
        // 2000 ms.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // getPolicyPending decides whether a native ad is loaded; in both branches
            // observeSplashAds is then set up with 2000 ms extra for the interstitial.
            adsViewModel.getPolicyPending().observe(this, Observer<Boolean> { adEnabled ->
                Log.d("splash_ad", "Native Splash Enabled $adEnabled")
                if (adEnabled) {
                    observeSplashAds(2000)
                    // getPolicyDeclined picks the native network: true loads a Facebook NativeAd
                    // into nativeFbAdview, false asks AdManager for an AdMob unified native ad
                    // shown in nativeAdview.
                    adsViewModel.getPolicyDeclined().observe(this, Observer { isNativeFb ->
                        if (isNativeFb) {
                            Log.d(
                                "splash_ad",
                                "Facebook Native Splash Enabled $adEnabled"
                            )
                            // Hides the AdMob container so only the Facebook ad area can show.
                            nativeAdview.visibility = View.GONE
                            val nativeAd = NativeAd(this, getString(R.string.fb_native_ad))
                            nativeAd.setAdListener(object : NativeAdListener {
                                override fun onMediaDownloaded(ad: Ad?) {

                                }

                                // Load errors are ignored: the splash shows no native ad and the
                                // countdown is unaffected.
                                override fun onError(
                                    ad: Ad?,
                                    adError: AdError?
                                ) { // Ad error callback

                                }

                                // The ad is rendered only here, after loading; until then the
                                // Facebook container stays empty.
                                override fun onAdLoaded(ad: Ad?) {
                                    showFbNativeAd(nativeAd)
                                }

                                override fun onAdClicked(ad: Ad?) {
                                }

                                override fun onLoggingImpression(ad: Ad?) {
                                    // Ad impression logged callback
                                }
                            })

                            // Request an ad
                            nativeAd.loadAd()
                        } else {
                            Log.d(
                                "splash_ad",
                                "Admob Native Splash Enabled $adEnabled"
                            )
                            AdManager.getInstance(this).loadNativeAd(
                                this,
                                R.string.drawer_native_id,
                                0,
                                object :
                                    com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                                    // The AdMob container becomes visible only once an ad has
                                    // arrived, and is then filled.
                                    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: com.google.android.gms.ads.formats.UnifiedNativeAd) {
                                        nativeAdview.visibility = View.VISIBLE
                                        showAdmobNativeAd(unifiedNativeAd)
                                        Log.d("splash_ad", "response ")

                                    }
                                })
                        }
                    })
                } else {
                    observeSplashAds(2000)
                }
            })
        } else {
            delayMillis = 2000L
            waitAwhile()
        }
        // Acceptance was stored on an earlier launch, so the loader shows and the countdown
        // starts. onResume and the ad observers may call waitAwhile again with a changed
        // delayMillis, and only the last countdown started stays in effect.
        if (adsViewModel.isPolicyAccepted(AppConstants.getPrivacyPolicyKey())) {
            setAdLoadingVisible(true)
            waitAwhile()
        } else {
            // First launch: the loader is hidden and the terms and Accept button are shown;
            // waitAwhile does nothing until acceptance is stored.
            setAdLoadingVisible(false)
            // LinkMovementMethod makes the links in the terms text clickable.
            tvTermsAndConditions.movementMethod =
                    LinkMovementMethod.getInstance()
            // Accepting stores the flag and skips the countdown, going straight to a loaded
            // interstitial or else to the dashboard.
            btnAccept.setOnClickListener {
                adsViewModel.setPolicyAccepted(AppConstants.getPrivacyPolicyKey(), true)
                showInterstitialOrProceed(useFbInterstitial)
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task without the splash beneath it,
     * and finish() ends this activity so Back cannot return to it.
     */
    private fun openDashboard() {
        startActivity(Intent(this, LoveDashbord::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        finish()
    }

    /**
     * Lays out a loaded Facebook native ad inside nativeFbAdview. unregisterView first detaches
     * the ad from any views it was registered with before, so registering the new layout at the
     * end leaves no earlier one active.
     */
    private fun showFbNativeAd(nativeAd: NativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        val inflater = LayoutInflater.from(this)
        val rlNativeAd = findViewById(R.id.rlNativeAd) as RelativeLayout
        // Inflated against rlNativeAd only for layout params (attachToRoot false) and then added
        // to nativeFbAdview, so each call adds another copy.
        val adView =
            inflater.inflate(R.layout.item_splash_fb_native_ad, rlNativeAd, false) as View
        nativeFbAdview.addView(adView)

        // Create native UI using the ad metadata.
        val adChoicesView = AdOptionsView(this, nativeAd, nativeFbAdview)
        // Cleared before adding, so the container holds one AdOptionsView at index 0 even if the
        // layout already had children.
        adView.findViewById<LinearLayout>(R.id.llAdChoiceContainer).removeAllViews()
        adView.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
            .addView(adChoicesView, 0)

        val nativeAdTitle = adView.findViewById<View>(R.id.tvAdTitle) as TextView
        nativeAdTitle.text = nativeAd.advertiserName
        val nativeAdBody = adView.findViewById<View>(R.id.tvAdBody) as TextView
        nativeAdBody.text = nativeAd.adBodyText

        // The button is looked up in both branches only to set its visibility; its text is set
        // afterwards in either case.
        val nativeAdCallToAction: TextView
        // Show the CTA button only when the ad has one
        if (nativeAd.hasCallToAction()) {
            nativeAdCallToAction = adView.findViewById<View>(R.id.btnAdCallToAction) as TextView
            nativeAdCallToAction.visibility = View.VISIBLE
        } else {
            nativeAdCallToAction = adView.findViewById<View>(R.id.btnAdCallToAction) as TextView
            nativeAdCallToAction.visibility = View.GONE
        }

        nativeAdCallToAction.text = nativeAd.adCallToAction

        // Only the title and the call-to-action button are registered as clickable, so taps on
        // other parts of the layout do not count as ad clicks.
        val clickableViews = ArrayList<View>()
        clickableViews.add(adView.findViewById(R.id.tvAdTitle))
        clickableViews.add(adView.findViewById(R.id.btnAdCallToAction))
        nativeAd.registerViewForInteraction(
            adView,
            adView.findViewById<View>(R.id.fb_ad_media) as MediaView,
            adView.findViewById<View>(R.id.ivAdIcon) as CircleImageView, clickableViews
        )
    }

    /**
     * Fills the AdMob UnifiedNativeAdView from the loaded ad. Body, icon and call to action hide
     * their views when null, and the call-to-action view is registered only when present.
     * setNativeAd comes after all asset views are assigned.
     */
    private fun showAdmobNativeAd(nativeAd: com.google.android.gms.ads.formats.UnifiedNativeAd) {
        nativeAdview.findViewById<TextView>(R.id.tvAdmobTitle)
            .text = nativeAd.headline
        nativeAdview.mediaView =
                nativeAdview.findViewById(R.id.ad_media) as com.google.android.gms.ads.formats.MediaView
        // The listener center-crops any ImageView that the media view adds as a child.
        nativeAdview.mediaView.setOnHierarchyChangeListener(
            CenterCropChildListener()
        )
        if (nativeAd.body == null) {
            nativeAdview.findViewById<TextView>(R.id.tvAdmobBody).visibility =
                    View.GONE
        } else {
            nativeAdview.findViewById<TextView>(R.id.tvAdmobBody)
                .text = nativeAd.body
        }
        if (nativeAd.icon == null) {
            nativeAdview.findViewById<CircleImageView>(R.id.ivAdmobIcon).visibility =
                    View.GONE
        } else {
            nativeAdview.findViewById<CircleImageView>(R.id.ivAdmobIcon).visibility =
                    View.VISIBLE
            nativeAdview.findViewById<CircleImageView>(R.id.ivAdmobIcon).setImageDrawable(
                nativeAd.icon.drawable
            )
        }
        if (nativeAd.callToAction == null) {
            nativeAdview.findViewById<Button>(R.id.btnAdmobCallToAction).visibility =
                    View.GONE
        } else {
            nativeAdview.findViewById<Button>(R.id.btnAdmobCallToAction).visibility =
                    View.VISIBLE
            nativeAdview.findViewById<Button>(R.id.btnAdmobCallToAction).text =
                    nativeAd.callToAction
            nativeAdview.callToActionView =
                    nativeAdview.findViewById<Button>(R.id.btnAdmobCallToAction)
        }
        nativeAdview.setNativeAd(nativeAd)

        // Animates the ad container with a fade combined with a slide from the end edge, with the
        // transition targeted at nativeAdview inside rootSplash.
        val transitionSet = TransitionSet()
        transitionSet.addTransition(Fade())
        transitionSet.addTransition(Slide(Gravity.END))
        transitionSet.addTarget(nativeAdview)
        TransitionManager.beginDelayedTransition(rootSplash, transitionSet)
    }

    /**
     * Only ImageView children are changed; removals are ignored.
     */
    class CenterCropChildListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewRemoved(view: View?, view1: View?) {}

        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                val imageView = child

                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    /**
     * Observes the interstitial flag. On true, delay is added to delayMillis and the countdown
     * restarts, then getPolicyAgreed picks the network and that interstitial starts loading; on
     * false the wait becomes 2000 ms. The addition repeats on every true emission, so a second one
     * would give 10000 ms.
     */
    private fun observeSplashAds(delay: Long) {
        adsViewModel.getPolicyStatus().observe(this, Observer<Boolean> { adEnabled ->
            //Enable interstitial
            Log.d("splash_ad", "Interstitial Splash Enabled $adEnabled")
            if (adEnabled) {
                delayMillis += (delay)
                waitAwhile()
                adsViewModel.getPolicyAgreed().observe(this, Observer<Boolean> { isFbInterstitial ->
                    useFbInterstitial = isFbInterstitial
                    Log.d(
                        "splash_ad",
                        "Interstitial Splash Enabled $adEnabled and Splash Interstitial Type $isFbInterstitial"
                    )
                    if (isFbInterstitial) {
                        // Both dismissal callbacks open the dashboard only while tvLoader is
                        // visible; otherwise closing the ad or failing to load it leaves the
                        // splash in place.
                        fbInterstitial = createFbInterstitial(this, object : AdDismissCallback {
                            override fun onDismissed(adEnabled: Boolean) {
                                if (tvLoader.visibility == View.VISIBLE) {
                                    openDashboard()
                                }
                            }
                        })
                    } else {
                        adMobInterstitial =
                                createAdMobInterstitial(this, object : AdDismissCallback {
                                    override fun onDismissed(adEnabled: Boolean) {
                                        if (tvLoader.visibility == View.VISIBLE) {
                                            openDashboard()
                                        }
                                    }
                                })
                    }
                })

            } else {
                delayMillis = 2000L
                waitAwhile()
            }
        })
    }

    /**
     * Fired when an interstitial closes or fails; both adapters here pass true and the receivers
     * ignore the value.
     */
    interface AdDismissCallback {
        fun onDismissed(b: Boolean)
    }

    /**
     * Maps an AdMob close and a load failure to the same dismissal, so a failed ad ends the wait
     * just as a closed one does.
     */
    private class AdCallbackAdapter(private val callback: AdDismissCallback?) :
        AdListener() {

        override fun onAdClosed() {
            callback?.onDismissed(true)
        }

        override fun onAdFailedToLoad(i: Int) {
            // Interstitial ad failed to load so dismiss
            callback?.onDismissed(true)
        }
    }

    /**
     * Facebook counterpart: dismissal and any error both report dismissal, while display, load,
     * click and impression events are ignored.
     */
    private class InterstitialAdCallback(private val callback: AdDismissCallback?) :
        com.facebook.ads.InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {

        }

        override fun onInterstitialDismissed(ad: Ad) {
            callback?.onDismissed(true)
        }

        override fun onError(ad: Ad, adError: AdError) {
            callback?.onDismissed(true)
        }

        override fun onAdLoaded(ad: Ad) {

        }

        override fun onAdClicked(ad: Ad) {

        }

        override fun onLoggingImpression(ad: Ad) {

        }
    }


    /**
     * Builds an AdMob interstitial and starts loading it at once; the default ad unit comes from
     * string resources.
     */
    private fun createAdMobInterstitial(
        context: Context,
        callback: AdDismissCallback?,
        adUnitId: String = context.resources.getString(R.string.splash_interstitial_ad_unit_id)
    ): com.google.android.gms.ads.InterstitialAd {
        return com.google.android.gms.ads.InterstitialAd(context).apply {
            this.adUnitId = adUnitId
            loadAd(AdRequest.Builder().build())
            adListener = AdCallbackAdapter(callback)
        }
    }

    /**
     * The listener is attached before loadAd, so load errors reach InterstitialAdCallback.
     */
    private fun createFbInterstitial(
        context: Context,
        callback: AdDismissCallback?,
        adUnitId: String = context.resources.getString(R.string.fb_interstitial_ad)
    ): com.facebook.ads.InterstitialAd {
        return InterstitialAd(context, adUnitId).apply {
            setAdListener(InterstitialAdCallback(callback))
            if (!isAdLoaded) {
                loadAd()
            }
        }
    }

    /**
     * If the chosen interstitial is shown, the dashboard opens later through its dismissal
     * callback; if it is null or not yet loaded, the dashboard opens now. The parameter shadows
     * the field of the same name.
     */
    private fun showInterstitialOrProceed(useFbInterstitial: Boolean) {
        val adReady = if (useFbInterstitial) {
            fbInterstitial?.showInterstitial() == true
        } else {
            adMobInterstitial?.showInterstitial() == true
        }
        if (!adReady) openDashboard()
    }

    /**
     * true shows the loading indicator and hides the policy controls; false does the reverse.
     */
    private fun setAdLoadingVisible(loadingVisible: Boolean) {
        if (loadingVisible) {
            avi.visibility = View.VISIBLE
            btnAccept.visibility = View.GONE
            tvTermsAndConditions.visibility = View.GONE
        } else {
            avi.visibility = View.GONE
            btnAccept.visibility = View.VISIBLE
            tvTermsAndConditions.visibility = View.VISIBLE
        }
    }

    /**
     * Starts the countdown only once the privacy policy is accepted. When it ends, it shows the
     * interstitial or moves on, unless the activity has paused in the meantime. Each call waits
     * the full delayMillis again. For example, with the interstitial enabled, 6000 + 2000 gives an
     * 8000 ms wait. A call cancels the countdown that an earlier call started.
     */
    private fun waitAwhile() {
        if (adsViewModel.isPolicyAccepted(AppConstants.getPrivacyPolicyKey())) {
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                delay(delayMillis)
                // A second guard next to the cancel in onPause, checked after the delay has
                // passed.
                if (paused.not())
                    showInterstitialOrProceed(useFbInterstitial)
            }
        }
    }

    /**
     * Cancelling here means no countdown fires while paused; onResume restarts it with the full
     * delay.
     */
    override fun onPause() {
        super.onPause()
        loadJob?.cancel()
        paused = true
    }

    /**
     * Also runs right after onCreate, so the countdown started there begins again from zero here.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        waitAwhile()
    }

    /**
     * Returns true only if the ad was loaded and show() was called; false tells
     * showInterstitialOrProceed to open the dashboard itself.
     */
    fun com.facebook.ads.InterstitialAd.showInterstitial(): kotlin.Boolean {
        return if (isAdLoaded) {
            show()
            true
        } else {
            false
        }
    }

    /**
     * Same contract for AdMob, checked with isLoaded.
     */
    fun com.google.android.gms.ads.InterstitialAd.showInterstitial(): kotlin.Boolean {
        return if (isLoaded) {
            show()
            true
        } else {
            false
        }
    }
}
