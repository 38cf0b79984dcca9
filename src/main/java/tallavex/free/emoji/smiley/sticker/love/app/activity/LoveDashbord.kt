/*
 * Hosts the main screen: a view pager of pages linked to a tab strip, a navigation drawer with a
 * menu and a native ad, a banner ad and a rate-us prompt on exit. onCreate sets the layout, shows
 * a progress dialog, gets the AdManager and wires tabs to pager. It then observes the auth view
 * model for banner input and finishes with setupToolbarAndDrawer. That method fills the drawer
 * menu and picks the drawer's ad source from getAuthPending: true loads a Facebook NativeAd
 * rendered by showNativeAd, false loads a unified native ad through adsManager. The shared
 * adsManager field must be assigned before setupToolbarAndDrawer runs, which onCreate's order
 * keeps.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.notifications.firebase.services.MessagingService

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_love_dashbord.*

import org.jetbrains.anko.browse
import org.jetbrains.anko.share
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.ProgressDialogHelper
import tallavex.free.emoji.smiley.sticker.love.app.RateUsDialog
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel
import tallavex.free.emoji.smiley.sticker.love.app.r.MainPagerAdapter
import tallavex.free.emoji.smiley.sticker.love.app.di.DatabaseProvider

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class LoveDashbord : AppCompatActivity(),  View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned in onCreate before setupToolbarAndDrawer, whose observer reads it in the false
     * branch; reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adsManager: AdManager

    /**
     * Its LiveData drive the ads: getAuthPending picks which network fills the drawer ad, and each
     * getAuthFailure value is handed to adsManager.showBanner.
     */
    val authViewModel :AuthViewModel by viewModel()
    private val databaseProvider : DatabaseProvider by inject()
    /**
     * Null until onCreate builds the adapter, so the safe call on it there does nothing on first
     * creation.
     */
    private var pagerAdapter: MainPagerAdapter? = null


    /**
     * Runs from the Facebook listener's onAdLoaded. It inflates the drawer ad layout into
     * nativeFbAdview, fills advertiser name, body and call-to-action text, adds the AdChoices
     * view, then registers the views so the SDK tracks clicks and renders media and icon.
     */
    private fun showNativeAd(nativeAd: NativeAd) {

        // Detaches the ad from any views it was registered with before, so a repeat call does not
        // leave it bound to views that are about to be replaced.
        nativeAd.unregisterView()

        val inflater = LayoutInflater.from(this)

        // Inflate the ad view
        val adView = inflater.inflate(R.layout.item_drawer_fb_native_ad, rlNativeAd, false)
        // Inflated with attachToRoot false, so this addView is the only place the ad view is
        // attached. An earlier ad's view is removed first.
        nativeFbAdview.removeAllViews()
        nativeFbAdview.addView(adView)

        // Add the AdChoices icon
        val adChoicesView: AdOptionsView =
            AdOptionsView(this, nativeAd, nativeFbAdview)
        // Clearing the container first keeps repeated calls from stacking several AdChoices icons;
        // index 0 puts the icon first.
        adView
            .findViewById<LinearLayout>(R.id.llAdChoiceContainer)
            .removeAllViews()
        adView
            .findViewById<LinearLayout>(R.id.llAdChoiceContainer)
            .addView(adChoicesView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle: TextView = adView.findViewById(R.id.tvAdTitle)
        nativeAdTitle.setText(nativeAd.advertiserName)
        val nativeAdSocialContext: TextView = adView.findViewById(R.id.tvAdBody)
        nativeAdSocialContext.setText(nativeAd.adBodyText)
        val sponsoredLabel: TextView
        // Both branches look up the same button and differ only in visibility; its text is set
        // below either way.
        if (nativeAd.hasCallToAction()) {
            sponsoredLabel = adView.findViewById(R.id.btnAdCallToAction)
            sponsoredLabel.setVisibility(View.VISIBLE)
        } else {
            sponsoredLabel = adView.findViewById(R.id.btnAdCallToAction)
            sponsoredLabel.setVisibility(View.GONE)
        }
        val nativeAdCallToAction: TextView = adView.findViewById(R.id.btnAdCallToAction)
        nativeAdCallToAction.setText(nativeAd.adCallToAction)

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(adView.findViewById<TextView>(R.id.tvAdTitle))
        clickableViews.add(adView.findViewById<TextView>(R.id.btnAdCallToAction))

        nativeAd.registerViewForInteraction(
            adView,
            adView.findViewById<MediaView>(R.id.fb_ad_media),
            adView.findViewById<CircleImageView>(R.id.ivAdIcon),
            clickableViews
        )
    }
    /**
     * Called last in onCreate, after adsManager is assigned.
     */
    private fun setupToolbarAndDrawer() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setTitle(getString(R.string.app_name))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer_icon)
        // The header's navBack view is handled in onClick, where it toggles the drawer.
        nav_view.getHeaderView(0)
            .findViewById<View>(R.id.navBack).setOnClickListener(this)
        setupMenuItems()


        // Each emitted value starts a new ad load while the activity is at least started: true
        // loads a Facebook native ad, false loads a unified native ad through adsManager.
        authViewModel.getAuthPending().observe(this, Observer {
            if (it) {
                // A new NativeAd is made per emission; the listener captures it so onAdLoaded can
                // render this instance.
                val nativeAdFb  = NativeAd(this, getString(R.string.fb_native_ad))
                nativeAdFb.setAdListener(object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad?) {
                    }

                    // Load errors are ignored, so the drawer ad area keeps whatever the layout
                    // shows.
                    override fun onError(ad: Ad?, adError: AdError?) {
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        showNativeAd(nativeAdFb)
                    }

                    override fun onAdClicked(ad: Ad?) { }
                    override fun onLoggingImpression(ad: Ad?) { }

                })
                nativeAdFb.loadAd()


            } else {

                adsManager.loadNativeAd(
                    this,
                    R.string.main_native_id,
                    0,
                    object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                        override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd?) {
                            // A null ad is skipped, so rlNativeAd is left at its layout
                            // visibility.
                            unifiedNativeAd?.let {
                                drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.tvAdTitle).setText(unifiedNativeAd.headline)

                                // The media view is registered before setNativeAd so the ad's
                                // media can be drawn into it.
                                drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).setMediaView(
                                drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<com.google.android.gms.ads.formats.MediaView>(R.id.ad_media)
                            )

                                // The ad SDK adds its own child views to the media view; any
                                // ImageView added there is switched to CENTER_CROP so images fill
                                // the slot.
                                drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).getMediaView().setOnHierarchyChangeListener(object :
                                ViewGroup.OnHierarchyChangeListener {
                                override fun onChildViewRemoved(parent: View?, child: View?) {}

                                override fun onChildViewAdded(parent: View?, child: View?) {
                                    if (child is ImageView) {
                                        child.scaleType = ImageView.ScaleType.CENTER_CROP
                                    }
                                }
                            })


                                // Body, icon and call-to-action are optional assets; each is
                                // hidden when the ad has none, so no empty text or blank image
                                // shows.
                                if (it.body == null) {
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.tvAdBody).setVisibility(View.GONE)
                                } else {
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.tvAdBody).setVisibility(View.VISIBLE)
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.tvAdBody).setText(unifiedNativeAd.body)
                                }

                                if (it.icon == null) {
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<CircleImageView>(R.id.ivAdIcon).setVisibility(View.GONE)
                                } else {
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<CircleImageView>(R.id.ivAdIcon).setVisibility(View.VISIBLE)
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<CircleImageView>(R.id.ivAdIcon).setImageDrawable(
                                    unifiedNativeAd.icon.drawable
                                )
                                }

                                // The button is registered as the call-to-action view only when
                                // the ad has one, so a hidden button is never a click target.
                                if (unifiedNativeAd.callToAction == null) {
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.btnAdCallToAction).setVisibility(View.GONE)
                                } else {
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.btnAdCallToAction).setVisibility(View.VISIBLE)
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.btnAdCallToAction).setText(
                                    unifiedNativeAd.callToAction
                                )
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).setCallToActionView(
                                    drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).findViewById<TextView>(R.id.btnAdCallToAction)
                                )

                                }
                                // Binds the ad to the asset views registered above, which is why
                                // it comes after all of them.
                                drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<UnifiedNativeAdView>(R.id.nativeAdview).setNativeAd(unifiedNativeAd)


                                // The drawer's ad container is made visible only once an ad has
                                // been bound.
                                drawer_layout.findViewById<NavigationView>(R.id.nav_view).findViewById<RelativeLayout>(R.id.rlNativeAd).setVisibility(View.VISIBLE)

                            }

                        }
                    })
            }})

    }
    /**
     * Each drawer item carries an action view with its own tvMenu label and ivMenuIcon image, so
     * labels and icons are set here instead of from menu titles; the listener is attached last.
     */
    private fun setupMenuItems() {
        nav_view.menu.findItem(R.id.nav_wallpaper).actionView.findViewById<TextView>(R.id.tvMenu).text="Add Sticker Categories"
        nav_view.menu.findItem(R.id.nav_wallpaper).actionView.findViewById<ImageView>(R.id.ivMenuIcon).setImageResource(R.drawable.ic_wallpapers)
        nav_view.menu.findItem(R.id.nav_share).actionView.findViewById<TextView>(R.id.tvMenu).text = getString(R.string.share)
        nav_view.menu.findItem(R.id.nav_share).actionView.findViewById<ImageView>(R.id.ivMenuIcon).setImageResource(R.drawable.ic_share_24dp)
        nav_view.menu.findItem(R.id.nav_rate_us).actionView.findViewById<TextView>(R.id.tvMenu).text = getString(R.string.rate_us)
        nav_view.menu.findItem(R.id.nav_rate_us).actionView.findViewById<ImageView>(R.id.ivMenuIcon).setImageResource(R.drawable.ic_rateus_24dp)
        nav_view.menu.findItem(R.id.nav_privacy_policy).actionView.findViewById<TextView>(R.id.tvMenu).text = getString(R.string.privacy_policy)
        nav_view.menu.findItem(R.id.nav_privacy_policy).actionView.findViewById<ImageView>(R.id.ivMenuIcon).setImageResource(R.drawable.ic_privacypolicy)
        nav_view.menu.findItem(R.id.how_to_usee).actionView.findViewById<TextView>(R.id.tvMenu).text = getString(R.string.how_to_use)
        nav_view.menu.findItem(R.id.how_to_usee).actionView.findViewById<ImageView>(R.id.ivMenuIcon).setImageResource(R.drawable.ic_how_to_use)
        nav_view.setNavigationItemSelectedListener(this)
    }
    /**
     * Returns true for every id, including unmatched ones, so each selection is consumed. Only
     * nav_wallpaper closes the drawer; the other entries leave it open behind the share sheet,
     * browser or next screen.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_share -> {
                // The share text ends with this app's packageName, so it names whichever build is
                // installed.
                share("Hey! You want to see amazing WhatsApp Stickers?Checkout this App :\n\n https://play.google.com/store/apps/details?id=" + packageName, "Share App")
            }
            R.id.nav_wallpaper -> {
                drawer_layout.closeDrawer(GravityCompat.START)
            }
            R.id.nav_rate_us -> {
                var link = "https://play.google.com/store/apps/details?id=" + packageName
                browse(link)
            }
            R.id.nav_privacy_policy -> {

                var link = "https://sites.google.com/view/example-apps/home"
                browse(link)
            }
            R.id.how_to_usee -> {
                val intent = Intent(this, UsageActivity::class.java)
                startActivity(intent)
            }
            else -> {}
        }
        return true
    }
    /**
     * Back closes an open drawer first; with the drawer closed it leaves only if the stored rating
     * flag is set, otherwise it shows the rate-us dialog.
     */
    override fun onBackPressed() {
        when {
            drawer_layout.isDrawerOpen(GravityCompat.START) -> drawer_layout.closeDrawer(GravityCompat.START)
            // Only this branch lets the activity finish through the default handler.
            databaseProvider.getDatabase().isRatingApplied() -> super.onBackPressed()
            else -> {
                // Any dialog already under the tag is removed in the same transaction, so at most
                // one rate-us dialog is shown at a time.
                val ft = supportFragmentManager.beginTransaction()
                val prev = supportFragmentManager.findFragmentByTag("RateUsDialogue")
                if (prev != null) {
                    ft.remove(prev)
                }
                // With the transaction on the back stack, the next back press pops the dialog
                // instead of coming back here.
                ft.addToBackStack(null)
                RateUsDialog.newInstance().show(ft, "RateUsDialogue")

            }
        }
    }
    /**
     * Only the drawer header's navBack view is handled; it opens the drawer when closed and closes
     * it when open.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.navBack -> {
                if (drawer_layout.isDrawerOpen(GravityCompat.START))
                    drawer_layout.closeDrawer(GravityCompat.START)
                else
                    drawer_layout.openDrawer(GravityCompat.START)
            }
            else -> {}
        }
    }
    /**
     * Order matters: adsManager is set before setupToolbarAndDrawer, whose observer may call it at
     * once if the LiveData already holds a value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_love_dashbord)
        // The progress dialog is shown here and is not dismissed anywhere in this class.
        ProgressDialogHelper.getInstance().show(this, "Processing files.")
        val fbInterstitialAdId = getString(R.string.fb_interstitial_ad)
        val interstitialAdId = getString(R.string.main_interstitial_ad_unit_id)
        val bannerAdId = getString(R.string.banner_ad_unit_id)
        val fbBannerAdId = getString(R.string.fb_banner_ad)
        adsManager = AdManager.getInstance(this@LoveDashbord)

        // Tab and pager are kept in step: selecting a tab moves the pager, and tab labels switch
        // between black when selected and black_60 when not.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    viewPagerMain?.setCurrentItem(tab.position)
                }
                tab?.view?.findViewById<TextView>(R.id.tvTab)?.setTextColor(
                    ContextCompat.getColor(
                        this@LoveDashbord,
                        R.color.black
                    )
                )
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.findViewById<TextView>(R.id.tvTab)?.setTextColor(
                    ContextCompat.getColor(
                        this@LoveDashbord,
                        R.color.black_60
                    )
                )
            }
        })
        pagerAdapter?.notifyDataSetChanged()
        pagerAdapter = MainPagerAdapter(supportFragmentManager, applicationContext)
        viewPagerMain.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild those fragments.
        viewPagerMain.offscreenPageLimit = 3
        viewPagerMain.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // Runs after the adapter is set, because it builds the tabs from the pager's adapter.
        tabLayout.setupWithViewPager(viewPagerMain)


        // Every emitted value triggers a banner load into adView, passing the value along with
        // both banner unit ids and the application context.
        authViewModel.getAuthFailure().observe(this, Observer {
                adsManager.showBanner(
                    adView as FrameLayout,  getString(
                        R.string.banner_ad_unit_id
                    ), getString(
                        R.string.fb_banner_ad
                    ), applicationContext, it, true)

        })
        
        // Called before drawer setup; its arguments and effect are defined in MessagingService.
        MessagingService.init(this)

        setupToolbarAndDrawer()
    }
    /**
     * Returning true makes the inflated toolbar menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_screen_toolbar_menu, menu)
        return true
    }
    /**
     * The home button toggles the drawer and the toolbar share item sends the same text as the
     * drawer entry; every id, matched or not, returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.toolbar_btnnshare -> {
                share("Hey! You want to see amazing WhatsApp Stickers?Checkout this App :\n\n https://play.google.com/store/apps/details?id=" + packageName, "Share App")
            }
            R.id.navBack -> {
                drawer_layout.closeDrawer(GravityCompat.START)
            }
            android.R.id.home -> {
                if (!drawer_layout.isDrawerOpen(GravityCompat.START))
                    drawer_layout.openDrawer(GravityCompat.START)
                else
                    drawer_layout.closeDrawer(GravityCompat.START)

            }
            else -> {
            }
        }
        return true
    }
}
