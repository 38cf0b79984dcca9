/*
 * Splash screen that decides when to open LoveDashbord, with ads shown first unless they are
 * removed. onCreate reads the onGoClicked and remove_ads flags from tinyDb. Without the first
 * flag, the loader text is hidden and the start card appears after 4000 ms. Unless ads are
 * removed, it runs a 9000 ms loader animation, loads a native ad into frame_source and creates an
 * interstitial. onResume posts displayAdRunnable on the shared handler, and a loaded native ad
 * restarts that delay at 5000 ms. The runnable, the start button and onResult all lead to
 * startDashboardActivity, and resumed keeps the runnable and the button from acting while the
 * screen is paused.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.InterstitialAd
import com.squareup.picasso.Picasso

import core.data.local.prefs.TinyDb

import tallavex.free.emoji.smiley.sticker.love.app.activity.LoveDashbord

import timber.log.Timber
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class SplashScreenActivity : AppCompatActivity(), BooleanCallback {

    /**
     * Assigned in onCreate; onResume also reads it.
     */
    private lateinit var tinyDb: TinyDb
    /**
     * True only between onResume and onPause. displayAdRunnable and onLetsGoClicked return early
     * when it is false.
     */
    private var resumed: Boolean = false
    /**
     * Stays null when ads are removed, and then the runnable and the button open the dashboard
     * directly.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Starts true and is replaced in onCreate by the stored onGoClicked flag. onLetsGoClicked
     * stores the flag but does not change this field.
     */
    var goClicked = true
        private set
    private val removeAdsKey = "remove_ads"

    /**
     * Recolours a growing range of txtView's characters from color to animColor over duration ms.
     * FROM_SOURCE 0 colours from index 0 up to the animated index. FROM_SOURCE 1 animates from the
     * length down to 0 and colours from that index to the end. Any other value leaves start and
     * end at 0 and sets no span.
     */
    private fun animateText(txtView: TextView, color: Int, animColor: Int, FROM_SOURCE: Int,duration: Long) {

        var start = 0
        var end = 0
        if (FROM_SOURCE == 0) {
            start = 0
            end = txtView.text.length
        } else if (FROM_SOURCE == 1) {
            start = txtView.text.length
            end = 0
        }
        txtView.setTextColor(color)
        // With FROM_SOURCE 0 and a 7-character text, the value runs 0..7. A value of 3 colours
        // characters 0 to 2, because the span end is exclusive.
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {

                // The string is rebuilt from the text currently shown, so spans from earlier
                // frames are kept and the new span is laid over them.
                val spannableString: Spannable? = SpannableString(txtView?.text)
                if (FROM_SOURCE == 0) {
                    spannableString!!.setSpan(
                        ForegroundColorSpan(animColor),
                        start.toInt(),
                        valueAnimator.animatedValue.toString().toInt(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (FROM_SOURCE == 1) {
                    spannableString!!.setSpan(
                        ForegroundColorSpan(animColor),
                        valueAnimator.animatedValue.toString().toInt(),
                        spannableString?.length!!.toInt(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                txtView?.text = spannableString
            }
        })
        val duration: Long = (duration)
        animator.duration = duration
        animator.start()
    }

    /**
     * The splash is finished after the start, so the back key from the dashboard does not return
     * to it.
     */
    private fun startDashboardActivity() {
        val intent = Intent(this@SplashScreenActivity, LoveDashbord::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Makes parentLayout visible and requests one native ad for the main_native_id unit. On
     * success the ad view replaces the contents of frame_source.
     */
    private fun loadNativeAd(parentLayout: View) {
        parentLayout.visibility = View.VISIBLE

        val builder = AdLoader.Builder(applicationContext, this.resources.getString(R.string.main_native_id))
        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            /**
             * Инреграция SDK для нативной рекламы
             * @param unifiedNativeAd - класс для доступа к возможностям нативной рекламы(подготовленной: текст основной, дополнительный, заголовк, изображение и т.д.).
             */
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {

                // removeCallbacks drops every pending post of the runnable, including the one from
                // onResume. The runnable then fires 5000 ms after the ad loads, so the ad stays
                // visible at least that long.
                handler.removeCallbacks(displayAdRunnable)
                handler.postDelayed(displayAdRunnable, 5000)
                val frameLayout = findViewById<FrameLayout>(R.id.frame_source)
                val adViewSrc =
                        layoutInflater.inflate(
                                R.layout.splash_adview,
                                null
                        ) as UnifiedNativeAdView
                bindNativeAd(unifiedNativeAd, adViewSrc)
                // Clearing the frame first means a later load replaces the ad view rather than
                // stacking a second one.
                frameLayout.removeAllViews()
                frameLayout.addView(adViewSrc)

            }
        })

        val videoOptions = VideoOptions.Builder()
                .build()

        val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

        builder.withNativeAdOptions(adOptions)

        // A failed load changes nothing, and the delay posted in onResume still leads on.
        builder.withAdListener(object : AdListener() {
            /**
             * Ошибка загрузки рекламы игнорируется
             *
             * @param errorCode - код ошибки
             */
            override fun onAdFailedToLoad(errorCode: Int) {
            }
        })

        val adLoader = builder.build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Each asset view is registered on adVid and filled before setNativeAd at the end. The ad
     * label and the cardDetale card are shown for every ad.
     */
    private fun bindNativeAd(nativeAd: UnifiedNativeAd, adVid: UnifiedNativeAdView) {

        adVid.setMediaView(adVid.findViewById<MediaView>(R.id.mediaView))
        val layout = adVid.findViewById<CardView>(ViewIds.cardDetale)
        layout.visibility = View.VISIBLE
        val tvAd = adVid.findViewById<TextView>(R.id.tvAd)
        adVid.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)
        adVid.headlineView = adVid.findViewById(R.id.tvAdTitle)
        adVid.bodyView = adVid.findViewById(R.id.tvAdBody)
        adVid.callToActionView = adVid.findViewById(R.id.tvBtnAction)
        val actionView = adVid.findViewById<CardView>(R.id.cardViewAdActionBtn)
        adVid.iconView = adVid.findViewById(R.id.ivRoundedAdIcon)

        (adVid.headlineView as TextView).text = nativeAd.headline;
        tvAd.visibility = View.VISIBLE

        // Некоторые вспомогательные ассеты есть не в каждом экземпляре UnifiedNativeAd
        if (nativeAd.body == null) {

            // INVISIBLE keeps the body's space in the layout, while a missing icon below uses GONE
            // and frees its space.
            adVid.bodyView.visibility = View.INVISIBLE
        } else {
            adVid.bodyView.visibility = View.VISIBLE
            (adVid.bodyView as TextView).text = nativeAd.body
        }

        // Некоторые вспомогательные ассеты есть не в каждом экземпляре UnifiedNativeAd
        if (nativeAd.callToAction == null) {
            adVid.callToActionView.visibility = View.INVISIBLE
            // The action card wrapping the button is hidden along with it, so no empty button
            // frame remains.
            actionView.visibility = View.INVISIBLE
        } else {
            adVid.callToActionView.visibility = View.VISIBLE
            actionView.visibility = View.VISIBLE
            (adVid.callToActionView as TextView).text = nativeAd.callToAction

        }

        // Некоторые вспомогательные ассеты есть не в каждом экземпляре UnifiedNativeAd
        if (nativeAd.icon == null) {
            adVid.iconView.visibility = View.GONE
        } else {
            // Picasso shows app_icon until the icon URI has loaded.
            Picasso.get().load(nativeAd.icon.uri).placeholder(R.drawable.app_icon).into(adVid.iconView as ImageView)
            adVid.iconView.visibility = View.VISIBLE
        }


        // После привязки всех ассетов объявление передаётся в представление
        adVid.setNativeAd(nativeAd)

        // Получайте видео контроллер VideoController который будет управлять видео составляющей рекламы.
        val vc = nativeAd.videoController

        // Если у рекламы есть видео, задаются пустые коллбеки жизненного цикла видео
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {})
        }
    }


    /**
     * Sweeps tvLoader from gray to white over duration ms. A missing view or any other exception
     * is logged and not thrown.
     */
    private fun startLoaderAnimation(duration: Long) {
        try {
            val txtView = findViewById<TextView>(ViewIds.tvLoader)
            animateText(
                txtView,
                Color.GRAY,
                Color.WHITE,
                0, duration
            )
        } catch (ex:Exception)
        {
            Timber.e(ex)
        }
    }

    private fun openDashboard() {
        startDashboardActivity()
    }

    /**
     * Returns only when status is false and goClicked is false; every other combination opens the
     * dashboard. This activity is passed as the listener when the interstitial is created in
     * onCreate.
     */
    override fun onResult(status: Boolean) {
        if (!status && !goClicked) {
            return
        }
        Log.d("splash_haome","Dashbord is displayed after Ad closed")
        openDashboard()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)

        try {
            tinyDb = TinyDb(this@SplashScreenActivity)
            // When the stored flag is false, the loader is hidden and the user must press the
            // start card.
            goClicked = tinyDb.getBoolean("onGoClicked")

            if (!goClicked) {
                var tvLoader = findViewById<TextView>(ViewIds.tvLoader)
                tvLoader.visibility = View.GONE
                // This local handler only reveals the start card; navigation uses the field
                // handler.
                var handler = Handler()
                handler.postDelayed(
                    {
                        var cardView = findViewById<CardView>(ViewIds.btnLetsStart)
                        cardView.visibility = View.VISIBLE
                    }, 4000
                )
            }
            // With ads, the loader runs 9000 ms while the native ad loads, and the interstitial is
            // created with this activity as its callback.
            if (!tinyDb!!.getBoolean(removeAdsKey)) {
                startLoaderAnimation(9000)
                val parentLayout = findViewById<FrameLayout>(ViewIds.frame_source)
                loadNativeAd(parentLayout)
                interstitialAd = InterstitialAdsKt.newAdMobInterstitialAd(this, this, R.string.splash_interstitial_ad_unit_id)
            } else {
                if(resumed) {
                    Handler().postDelayed({
                        Log.d("splash_haome", "Splash Ads is disbled")
                        openDashboard()
                    },1000)
                }
                // With ads removed, the loader runs 2000 ms and onResume navigates after 1000 ms.
                startLoaderAnimation(2000)
            }
        }
        catch (ex:Exception)
        {
            Timber.e(ex)
        }
    }

    /**
     * The handler is shared: onResume posts displayAdRunnable on it, and the native-ad listener
     * removes and reposts it.
     */
    val handler = Handler()
    /**
     * Returns when the start flag is unset or the screen is not in front. Otherwise it tries the
     * interstitial and opens the dashboard itself only when there is none or showInterstitial
     * returns false.
     */
    private val displayAdRunnable: Runnable = Runnable {
        if(!goClicked || !resumed)
            return@Runnable

        if(interstitialAd==null || !InterstitialAdsKt.showInterstitial(interstitialAd!!)) {
            Log.d("splash_haome","Displayed from runnable")
            openDashboard();
        }
    }

    /**
     * Stores onGoClicked so later launches of onCreate skip the start card. Because goClicked
     * stays as read, a pending displayAdRunnable still returns early in this session.
     */
    fun onLetsGoClicked(view: View) {
        tinyDb.putBoolean("onGoClicked", true)
        // While paused, a click only records the flag.
        if(!resumed)
        {
            return
        }
            if(interstitialAd==null ||  !InterstitialAdsKt.showInterstitial(interstitialAd!!))
            {
                Log.d("splash_haome","On Let's go button clicked")
               openDashboard();
            }
    }
    override fun onPause() {
        super.onPause()
        // Pending posts of the runnable are not removed. They run later and return early because
        // resumed is false.
        resumed = false

    }

    override fun onResume() {
        super.onResume()
        resumed = true

        // Posts on every resume: 5000 ms with ads, 1000 ms with remove_ads set. Returning from the
        // background sets the delay again.
        handler.postDelayed(displayAdRunnable,if(!tinyDb.getBoolean(removeAdsKey)) 5000L else 1000L )
    }
}
