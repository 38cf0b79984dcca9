/*
 * Runs the splash screen. It loads a native ad into a placeholder, shows the policy text with
 * links that open in a Custom Tab, preloads one interstitial, and animates a loader while a
 * delayed task waits. The flags useFbNative, showAds, showNativeAds and useFbInterstitial choose
 * the ad network and path. A boolean stored in TinyDb under letsGoKey is written on the Let's Go
 * tap. On later launches it hides the card, and either the delayed task or the interstitial's
 * close or error callback opens the dashboard. The launched flag and isFinishing stop the delayed
 * task from opening the dashboard after it was already opened or the user left.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import core.data.local.prefs.TinyDb

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.item_splash_fb_native_ad.view.*
import kotlinx.android.synthetic.main.splash_screen.*

import tallavex.free.emoji.smiley.sticker.love.app.activity.LoveDashbord

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class SplashActivity : AppCompatActivity() {
    /**
     * Both interstitial listeners call this with true when the ad closes or fails. The activity's
     * own implementations ignore the argument.
     */
    interface AdClosedListener {
        fun onAdFinished(finished: Boolean)
    }

    /**
     * This is set only by the Custom Tabs connection callback, and it stays null until the first
     * connection completes.
     */
    var session: CustomTabsSession? = null
    var customTabsClient: CustomTabsClient? = null
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection
    lateinit var customTabsIntent: CustomTabsIntent
    val chromePackage = "com.android.chrome"
    val letsGoKey = "onLetsGoClicked"
    private var useFbNative = true
    private var showAds = true
    private var showNativeAds = true
    /**
     * startDashboard sets this, and the delayed runnable checks it so that it does not start the
     * dashboard a second time.
     */
    var launched = false
    var useFbInterstitial = true
    private var adMobInterstitial: com.google.android.gms.ads.InterstitialAd? = null
    private var fbInterstitial: InterstitialAd? = null

    /**
     * The animator's range depends on mode. Mode 0 runs from 0 up to the text length, so on an
     * 8-character text the coloured prefix grows from 0 to all 8 characters. Mode 1 runs from the
     * length down to 0, so the coloured suffix grows leftward. Any other mode runs from 0 to 0.
     * The base colour is set first, so the part not yet covered shows textColor.
     */
    private fun animateSpans(view: TextView, textColor: Int, spanColor: Int, mode: Int, duration: Long) {
        // The start offset is an IntRef handed to the listener, which reads start.element on every
        // frame in mode 0.
        val start = Ref.IntRef()
        start.element = 0
        var end = 0
        if (mode == 0) {
            end = view.text.length
        } else if (mode == 1) {
            start.element = view.text.length
        }
        view.setTextColor(textColor)
        val loader = ValueAnimator.ofInt(start.element, end)
        loader.addUpdateListener(ColorSpanAnimatorListener(view, mode, spanColor, start))
        loader.duration = duration
        loader.start()
    }

    /**
     * launched is set before the dashboard starts, so a delayed run that fires later does nothing.
     * finish removes the splash from the back stack.
     */
    private fun startDashboard() {
        launched = true
        startActivity(Intent(this, LoveDashbord::class.java))
        finish()
    }

    /**
     * This is called from the native ad's onAdLoaded. It inflates the ad layout into
     * native_ad_placeholder and puts the AdChoices view first in its container. It then fills the
     * advertiser name, body and call to action. Finally it binds the ad with fb_ad_media as media,
     * ivAdIcon as icon, and only the title and button card as clickable views.
     */
    private fun populateFbNativeAd(nativeAd: NativeAd) {
        // Any views already registered for this ad are detached before the new layout is bound.
        nativeAd.unregisterView()
        val adView = LayoutInflater.from(this).inflate(R.layout.item_splash_fb_native_ad, native_ad_placeholder, false)
        native_ad_placeholder.addView(adView)
        val adChoicesView = AdOptionsView(this, nativeAd, splashNativeFb)
        adView.llAdChoiceContainer.removeAllViews()
        adView.llAdChoiceContainer.addView(adChoicesView, 0)
        adView.tvAdTitle.text = nativeAd.advertiserName
        adView.tvAdBody.text = nativeAd.adBodyText
        // Only the card's visibility depends on hasCallToAction. The button text is set in either
        // case.
        if(nativeAd.hasCallToAction()) {
            adView.btnCardView.visibility = View.VISIBLE
        }else{
            adView.btnCardView.visibility = View.GONE
        }
        adView.btnAdCallToAction.text = nativeAd.adCallToAction
        val clickableViews = ArrayList<View>()
        clickableViews.add(adView.tvAdTitle)
        clickableViews.add(adView.btnCardView)
        //Binding
        nativeAd.registerViewForInteraction(
            adView,
            adView.fb_ad_media,
            adView.ivAdIcon,
            clickableViews
        )
    }

    /**
     * Puts a ClickableSpan over the URLSpan's exact range with the same flags, so a tap opens
     * span.url in a Custom Tab on the chrome package instead of the default link handling.
     */
    private fun replaceUrlSpan(builder: SpannableStringBuilder, span: URLSpan) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Every tap creates and binds a new connection. Its callback stores the client,
                // warms it up and opens the session that later tabs are built with.
                mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                        this@SplashActivity.customTabsClient = customTabsClient
                        this@SplashActivity.customTabsClient!!.warmup(0)
                        session = this@SplashActivity.customTabsClient!!.newSession(null)
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        customTabsClient = null
                    }
                }
                // The connection callback runs later, not during this click, so the builder below
                // uses the session from an earlier tap's connection, or null on the first tap.
                CustomTabsClient.bindCustomTabsService(this@SplashActivity, chromePackage, mCustomTabsServiceConnection)
                // A failure while building or launching the tab is only printed, so the tap simply
                // does nothing.
                try {
                    val builder = CustomTabsIntent.Builder(session)
                    builder.setToolbarColor(ContextCompat.getColor(this@SplashActivity, R.color.colorPrimary))
                    builder.setShowTitle(true)
                    customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(this@SplashActivity, Uri.parse(span.url))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The new span is added with the start, end and flags captured before the old span is
        // removed.
        builder.setSpan(clickable, start, end, flags)
        builder.removeSpan(span)
    }

    /**
     * Creates an AdMob interstitial for adUnitId, which defaults to the splash unit string. It
     * starts the load and attaches a listener that passes close or failure on to listener. Showing
     * the ad is left to showInterstitial.
     */
    private fun newAdMobInterstitialAd(context: Context, listener: AdClosedListener?, adUnitId: String = context.resources.getString(R.string.splash_interstitial_ad_unit_id)): com.google.android.gms.ads.InterstitialAd{
        val adMobInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
        adMobInterstitialAd.setAdUnitId(adUnitId)
        adMobInterstitialAd.loadAd(AdRequest.Builder().build())
        adMobInterstitialAd.setAdListener(AdMobInterstitialListener(listener))
        return adMobInterstitialAd
    }

    /**
     * Creates an Audience Network interstitial with its listener attached before loading. The load
     * is started only if the ad does not already report itself as loaded.
     */
    private fun newFbInterstitialAd(context: Context, listener: AdClosedListener?, adUnitId: String = context.resources.getString(R.string.fb_interstitial_ad)): InterstitialAd{
        val fbInterstitialAd = InterstitialAd(context, adUnitId)
        fbInterstitialAd.setAdListener(FbInterstitialListener(listener))
        if(!fbInterstitialAd.isAdLoaded)
            fbInterstitialAd.loadAd()
        return fbInterstitialAd
    }

    /**
     * Binds an AdMob unified native ad to the splash_ad layout. It registers the media, headline,
     * body, call to action, icon and advertiser views, and fills each one from the ad. Any part
     * whose asset is null is set INVISIBLE, so it keeps its layout space. The ad is attached only
     * after all views are filled.
     */
    private fun  populateAdmobAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView){
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // ImageViews that the media view adds later get adjusted bounds and centre-crop scaling.
        mediaView.setOnHierarchyChangeListener(ImageScaleListener())
        adView.setMediaView(mediaView)
        val adLabel = adView.findViewById<TextView>(R.id.tvAdLabel)
        val btnCardView = adView.findViewById<CardView>(R.id.btnCardView)
        adView.setHeadlineView(adView.findViewById(R.id.tvAdTitle))
        adView.setBodyView(adView.findViewById(R.id.tvAdBody))
        adView.setCallToActionView(adView.findViewById(R.id.btnAdCallToAction))
        adView.setIconView(adView.findViewById(R.id.ivAdIcon))
        // The advertiser and the body share the tvAdBody view, so when both are present the
        // advertiser name set below replaces the body text.
        adView.setAdvertiserView(adView.findViewById(R.id.tvAdBody))
        adLabel.visibility = View.VISIBLE
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        // A missing call to action hides both the button and its card. A present one shows both.
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
            btnCardView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            btnCardView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }
        // With no advertiser, the shared view is hidden only when the body is also missing, so a
        // present body stays visible.
        if (nativeAd.advertiser == null) {
            if (nativeAd.body == null) adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
        var mediaContent: VideoController
        // Only an ad with video content gets a VideoLifecycleListener on its video controller.
        if (nativeAd.videoController.also { mediaContent = it }.hasVideoContent()) {
            mediaContent.aspectRatio
            mediaContent.setVideoLifecycleCallbacks(VideoLifecycleListener())
        }
    }

    /**
     * Parses the HTML policy string, using legacy mode on API 24 and above and the older overload
     * below that. Every link span is replaced with a Custom Tab opener. LinkMovementMethod is then
     * set so the clickable spans receive taps.
     */
    private fun setPolicyText(textView: TextView, text: String) {
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
        val builder = SpannableStringBuilder(spanned)
        // The spans are collected into an array before the loop, so the adding and removing inside
        // replaceUrlSpan does not change the list being walked.
        val urls = builder.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in urls) {
            replaceUrlSpan(builder, span)
        }
        textView.text = builder
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Animates tvLoader from gray to white, left to right, over the same duration as the delayed
     * splash task. Any exception is swallowed, so the splash still proceeds without the animation.
     */
    private fun startLoaderAnimation(duration: Long) {
        try {
            val tvLoader = findViewById<TextView>(R.id.tvLoader)
            animateSpans(tvLoader, Color.GRAY, Color.WHITE, 0, duration )
        } catch (e: Exception) {
        }
    }

    /**
     * If the chosen network's interstitial exists and has loaded, it is shown and the method
     * returns, and the dashboard then opens from the ad's close callback. If not, the dashboard
     * opens at once.
     */
    private fun showInterstitialOrStart(isFbAd : Boolean) {
        if(isFbAd) {
            if (fbInterstitial != null && fbInterstitial!!.showInterstitial()) {
                return
            }
        }else{
            if (adMobInterstitial != null && adMobInterstitial!!.showInterstitial()) {
                return
            }
        }
        startDashboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)
        // Native ads load only when both flags are on. The Audience Network ad fills the
        // placeholder from onAdLoaded, and its errors leave the placeholder empty.
        if(showNativeAds && showAds) {
            if(useFbNative) {
                val nativeId = getString(R.string.fb_native_ad)
                val fbNativeAd = NativeAd(this, nativeId)
                fbNativeAd.setAdListener(object : NativeAdListener {
                    override fun onMediaDownloaded(p0: Ad?) {
                    }

                    override fun onAdClicked(p0: Ad?) {
                    }

                    override fun onLoggingImpression(p0: Ad?) {
                    }

                    override fun onAdLoaded(p0: Ad?) {
                        populateFbNativeAd(fbNativeAd)
                    }

                    override fun onError(p0: Ad?, p1: AdError?) {
                    }
                })
                fbNativeAd.loadAd()
            } else{
                // The AdMob path loads the drawer native unit through AdManager. The loaded ad's
                // view replaces whatever the placeholder already held.
                AdManager.getInstance(this)
                    .loadNativeAd(this, R.string.drawer_native_id, 0,
                        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { nativeAd ->
                            val placeholderAd = findViewById<View>(R.id.native_ad_placeholder) as FrameLayout
                            val adView = layoutInflater.inflate(R.layout.splash_ad, null)
                            val splashAdView = adView as UnifiedNativeAdView
                            populateAdmobAdView(nativeAd, splashAdView)
                            placeholderAd.removeAllViews()
                            placeholderAd.addView(splashAdView)
                            Log.d("splash_ad","response ")
                        })
            }
        }
        val policyLink = resources.getString(R.string.agree_policy_link)
        val policyTxtView: TextView = findViewById(R.id.policyText)
        setPolicyText(policyTxtView, policyLink)
        // Users who tapped Let's Go on an earlier launch see the loader instead of the card.
        if(TinyDb(applicationContext).getBoolean(letsGoKey)) {
            card_view.visibility = View.INVISIBLE
            tvLoader.visibility = View.VISIBLE
        }
        if(useFbInterstitial){
            // The dashboard opens on close or error once the user has tapped Let's Go, now or on
            // an earlier launch.
            fbInterstitial = newFbInterstitialAd(this, object : AdClosedListener {
                override fun onAdFinished(finished: Boolean) {
                    if (TinyDb(applicationContext).getBoolean(letsGoKey)) {
                        startDashboard()
                    }
                }
            })
        }else{
            adMobInterstitial = newAdMobInterstitialAd(this, object : AdClosedListener {
                override fun onAdFinished(finished: Boolean) {
                    if (TinyDb(applicationContext).getBoolean(letsGoKey)) {
                        startDashboard()
                    }
                }
            })
        }
        // The delay is 6000 ms when native ads are on and 1000 ms otherwise. The same value sets
        // the length of the loader animation.
        var duration: Long
        val handler : Handler
        val runnable : Runnable
        if(showNativeAds && showAds) {
            duration = 6000
            // Handler() binds to the current looper, which is the main thread in onCreate, so the
            // runnable runs there.
            handler = Handler()
            runnable = object : Runnable {
                override fun run() {
                    // Acts only for users who tapped Let's Go before, and only if the dashboard
                    // has not opened yet. First-time users wait for the tap, and nothing opens once
                    // the user has left with back.
                    if (TinyDb(applicationContext).getBoolean(letsGoKey) && !launched && !isFinishing) {
                        showInterstitialOrStart(useFbInterstitial)
                    }
                }
            }
        } else{
            // Without native ads, the task opens the dashboard directly and does not try the
            // interstitial, even though one is still being loaded.
            duration = 1000
            handler = Handler()
            runnable = object : Runnable {
                override fun run() {
                    if (TinyDb(applicationContext).getBoolean(letsGoKey) && !launched && !isFinishing) {
                        startDashboard()
                    }
                }
            }
        }
        // The posted task is not removed in onDestroy, so it can still fire after the activity
        // finishes. The isFinishing and launched checks stop it from acting then.
        handler.postDelayed(runnable, duration)
        startLoaderAnimation(duration)
    }

    /**
     * This handles the Let's Go tap. If an interstitial is shown, its close or error callback runs
     * later and finds the flag written on the next line, so it opens the dashboard. With no loaded
     * ad, the dashboard opens before the flag is written.
     */
    fun onLetsGoClicked(view: View) {
        showInterstitialOrStart(useFbInterstitial)
        TinyDb(applicationContext).putBoolean(letsGoKey, true)
    }

    /**
     * Shows the Audience Network interstitial only if it has finished loading, and returns whether
     * it was shown.
     */
    fun InterstitialAd.showInterstitial(): Boolean{
        var isStarted = false
        if(isAdLoaded){
            show()
            isStarted = true
        }
        return isStarted
    }

    /**
     * Does the same for AdMob, using isLoaded as the readiness check.
     */
    fun com.google.android.gms.ads.InterstitialAd.showInterstitial(): Boolean{
        var isStarted = false
        if(isLoaded()) {
            show()
            isStarted = true
        }
        return isStarted
    }
}
