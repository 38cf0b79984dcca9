/*
 * Runs the main sticker screen: it loads sticker categories through the view model, turns them
 * into rows for a vertical RecyclerView, and manages the navigation drawer, banner and native ads,
 * and a rate-us prompt on back. onCreate sets the layout, shows a progress dialog, gets the
 * AdManager, builds the adapter, wires observers and the toolbar, then calls loadCategories. Each
 * category load rebuilds categoryList from the database snapshot, then itemList from categoryList,
 * and hands itemList to the adapter. Every path through a load ends by dismissing the shared
 * progress dialog, except the failure callback.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.notifications.firebase.services.MessagingService

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.browse
import org.jetbrains.anko.share
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.BaseAppActivity
import tallavex.free.emoji.smiley.sticker.love.app.ProgressDialogHelper
import tallavex.free.emoji.smiley.sticker.love.app.RateUsDialog
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.adapters.PackCategoryAdapter
import tallavex.free.emoji.smiley.sticker.love.app.adapters.ParentModel
import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants
import tallavex.free.emoji.smiley.sticker.love.app.u.ItemType
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.models.StickerCategoryModel
import tallavex.free.emoji.smiley.sticker.love.app.di.DatabaseProvider
import tallavex.free.emoji.smiley.sticker.love.app.utility.NetworkUtils
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel

class DashbordActivity : AppCompatActivity(), View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Rows handed to the adapter, one ParentModel per category, rebuilt from categoryList on each
     * non-empty snapshot.
     */
    val itemList: ArrayList<ParentModel> = ArrayList()
    lateinit var parentAdapter: PackCategoryAdapter
    /**
     * Network state recorded after each successful snapshot and passed to the adapter with the
     * items.
     */
    var connected = true
    lateinit var adsManager: AdManager
    lateinit var recyclerView: RecyclerView
    private val settingsRepository: DatabaseProvider by inject()
    val stickerViewModel: AuthViewModel by viewModel<AuthViewModel>()
    val categoryList: ArrayList<StickerCategoryModel> = ArrayList()
    /**
     * Passed unchanged to the adapter together with cacheValid and adEnabled; nothing in this
     * class writes to these three flags after they are initialised.
     */
    var pendingLoad = false
        private set
    var cacheValid = true
        private set
    var adEnabled = AppConstants.isFlagOne()
        private set

    /**
     * --------- Housekeeping ---------
     */

    private fun renderNativeAd(nativeAd: NativeAd) {
        // Detach any views this ad was registered with before, so that it is bound only to the
        // layout inflated below.
        nativeAd.unregisterView()
        val inflater = LayoutInflater.from(this)
        val rlNativeAd = findViewById<RelativeLayout>(ViewIds.rlNativeAd)

        // Add the Ad view into the ad container.
        val adView = inflater.inflate(R.layout.item_drawer_fb_native_ad, rlNativeAd, false)
        // The layout is inflated with attachToRoot false and then added by hand to the
        // NativeAdLayout, so the ad row sits inside that container and not directly in rlNativeAd.
        findViewById<NativeAdLayout>(ViewIds.nativeFbAdview).addView(adView)
        // Create native UI using the ad metadata.
        // Set the AdChoices icon
        val adChoicesView =
            AdOptionsView(this, nativeAd, findViewById<NativeAdLayout>(ViewIds.nativeFbAdview))

        // Add the AdChoices icon
        adView.findViewById<LinearLayout>(ViewIds.llAdChoiceContainer).removeAllViews()
        // The container is emptied first, so each render leaves exactly one AdChoices icon, placed
        // at index 0.
        val llAdChoiceContainer =
            adView.findViewById<LinearLayout>(ViewIds.llAdChoiceContainer)
        llAdChoiceContainer.addView(adChoicesView, 0)
        val nativeAdTitle = adView.findViewById<TextView>(ViewIds.tvAdTitle)
        nativeAdTitle.text = nativeAd.advertiserName
        val nativeAdBody = adView.findViewById<TextView>(ViewIds.tvAdBody)
        nativeAdBody.text = nativeAd.adBodyText
        val nativeAdCallToAction = adView.findViewById<TextView>(ViewIds.btnAdCallToAction)
        // The call-to-action view is hidden when the ad has no call to action; its text is still
        // set either way.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
        nativeAdCallToAction.text = nativeAd.adCallToAction

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and the call-to-action are registered as clickable; the body text, media
        // and icon do not start the ad click.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            adView, adView.findViewById<MediaView>(ViewIds.fb_ad_media), adView.findViewById<CircleImageView>(ViewIds.ivAdIcon), clickableViews
        )
    }

    /**
     * Must run after setContentView, because it looks up the toolbar, drawer header and menu
     * views; it also starts the native ad pipeline.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(getString(R.string.app_name))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer_icon)
        // The header's back view uses this activity's onClick, which toggles the drawer.
        findViewById<NavigationView>(ViewIds.nav_view).getHeaderView(0).findViewById<View>(R.id.navBack).setOnClickListener(this)
        setupNavigationMenu()
        // A native ad is requested each time authPending emits true; false values do nothing.
        stickerViewModel.authPending.observe(this, { aBoolean: Boolean ->
            if (aBoolean) {

                // Each emission builds a new NativeAd, and it is rendered only from onAdLoaded, so
                // a failed load leaves the drawer ad slot as it was.
                val nativeAd = NativeAd(
                    this,
                    getString(R.string.fb_native_ad)
                )

                val nativeAdListener = object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad?) {
                        // Native ad finished downloading all assets
                    }

                    override fun onError(ad: Ad?, adError: AdError?) {
                        // Native ad failed to load
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        // Native ad is loaded and ready to be displayed
                        renderNativeAd(nativeAd)
                    }

                    override fun onAdClicked(ad: Ad?) {
                        // Native ad clicked
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        // Native ad impression
                    }
                }

                // Request an ad
                nativeAd.setAdListener(nativeAdListener)
                // The listener is set before loadAd so that the load callback reaches onAdLoaded.
                nativeAd.loadAd()

            }
        })
    }

    /**
     * ---------Recycler View Adpater--------
     */
    private fun initRecyclerView() {
        // Only sets the fields; the layout manager and adapter are attached to the RecyclerView
        // later, in onDataChange.
        recyclerView = findViewById<RecyclerView>(ViewIds.rv_parent)
        parentAdapter = PackCategoryAdapter(adsManager)
    }


    /**
     * Called on start and from the refresh button. Each call may replace categoryList and itemList
     * and pushes the result to the adapter.
     */
    private fun loadCategories() {
        // The no-internet state appears only when there is no network and the data-loaded flag has
        // never been set. For example, a first launch offline stops here, but once one snapshot
        // has loaded and set the flag, an offline launch still goes on to authenticate.
        if (!NetworkUtils.isNetworkAvailable(this) && !stickerViewModel.hasKey(AppConstants.getDataLoadedKey())) {
            showNoInternetState(false)
            ProgressDialogHelper.getInstance().dismiss()
            return
        } else {
            // The listener handles the database result; the trailing lambda is a second failure
            // path that also shows the auth-failure panel and points its update button at the
            // app's store page.
            stickerViewModel.authenticate( object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    ProgressDialogHelper.getInstance().dismiss()
                    // A cancelled read hides the no-internet panel and shows the auth-failure
                    // panel instead.
                    findViewById<LinearLayout>(ViewIds.noInternetContainer).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.authFailContainer).visibility = View.VISIBLE
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Ignores results that arrive while the activity is finishing, so no views or
                    // adapter are touched then.
                    if (isFinishing) return
                    showNoInternetState(true)
                    // Records that data has loaded once; from then on, loadCategories goes ahead
                    // even when offline.
                    stickerViewModel.setKeyValue(AppConstants.getDataLoadedKey(),true)

                    // Old entries are dropped only when the snapshot holds at least one category.
                    if (dataSnapshot.childrenCount > 0) {
                        if (!categoryList.isEmpty()) categoryList.clear()
                        itemList.clear()
                    }
                    // Each child of the snapshot becomes one StickerCategoryModel. Kotlin's
                    // toString on a null value gives "null", so a missing categoryName or
                    // categoryIcon is stored as that text.
                    for (category in dataSnapshot.children) {
                        val scm = StickerCategoryModel()
                        scm.categoryName = category.child("categoryName").value.toString() + ""
                        scm.categoryIcon = category.child("categoryIcon").value.toString() + ""

                        // The cover image falls back to the category icon when catCoverImg is
                        // absent or null. For example, a node with only categoryIcon set gets the
                        // same string as both icon and cover.
                        if (!category.child("catCoverImg").exists()) {
                            scm.catCoverImg = category.child("categoryIcon").value.toString() + ""
                        } else
                        {
                            if (category.child("catCoverImg").value!=null){
                                scm.catCoverImg = category.child("catCoverImg").value.toString() + ""
                                Log.d(
                                    "CategoryTYpe",
                                    "Cover Image " + scm.catCoverImg
                                )
                            }else
                                scm.catCoverImg = category.child("categoryIcon").value.toString() + ""

                        }
                        // catType defaults to the SIMPLE_ITEM constant name when missing or null.
                        // It is later passed to ItemType.valueOf; a stored value that matches no
                        // constant name is shown as SIMPLE_ITEM too.
                        if (category.child("catType").exists()){
                            if (category.child("catType").value!=null){
                                scm.catType= category.child("catType").value.toString()+""
                                Log.d(
                                    "CategoryTYpe",
                                    "Type " + scm.catType
                                )
                            }else
                                scm.catType=ItemType.SIMPLE_ITEM.toString()


                        }else
                            scm.catType=ItemType.SIMPLE_ITEM.toString()

                        // A tagLine that is absent or null becomes an empty string, never the text
                        // "null".
                        if (category.child("tagLine").exists()){
                            if (category.child("tagLine").value!=null){
                                scm.tagLine= category.child("tagLine").value.toString()+""
                                Log.d(
                                    "CategoryTYpe",
                                    "tagLine " + scm.tagLine
                                )
                            }else
                                scm.tagLine=""


                        }else
                            scm.tagLine=""
                        // Each pack under packList is read with getValue into a Pack and appended
                        // in snapshot order.
                        val packList1 = category.child("packList")
                        for (pack in packList1.children)
                            if (pack != null)
                                scm.packList.add(pack.getValue(Pack::class.java))

                        categoryList.add(scm)
                    }

                    // Each category's packs are copied into a fresh list, so a ParentModel does
                    // not share the model's packList instance.
                    for (category in categoryList) {
                        val list: ArrayList<Pack> = ArrayList()
                        list.addAll(category.packList)
                        // A catType that matches no ItemType constant makes valueOf throw, which
                        // runCatching turns into SIMPLE_ITEM.
                        itemList.add(
                            ParentModel(
                                category.categoryName, list, category.categoryIcon, category.catCoverImg
                                , runCatching { ItemType.valueOf(category.catType) }.getOrDefault(ItemType.SIMPLE_ITEM),category.tagLine
                            )
                        )
                    }

                    // The layout manager and adapter are set again on every snapshot; the adapter
                    // instance stays the same one built in initRecyclerView.
                    recyclerView.layoutManager = LinearLayoutManager(
                        this@DashbordActivity, LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.adapter = parentAdapter
                    // Uses the application context so that the check does not hold on to this
                    // activity.
                    connected = NetworkUtils.isNetworkAvailable(applicationContext)

                    // With no categories, the empty-list panel is shown and its button opens the
                    // app's store page; the adapter is not updated in that case.
                    if (itemList.size > 0) {
                        parentAdapter.updateItems(
                            pendingLoad, cacheValid, itemList, connected, adEnabled
                        )
                    } else {
                        findViewById<LinearLayout>(ViewIds.emptyListContainer).visibility = View.VISIBLE
                        findViewById<Button>(ViewIds.btnUpdateAppp).setOnClickListener {
                            this@DashbordActivity.browse("https://play.google.com/store/apps/details?id=" + packageName)
                        }
                    }

                    // Closes the dialog opened in onCreate once the snapshot has been applied.
                    ProgressDialogHelper.getInstance().dismiss()
                }
            },{
                // The second failure path hides the no-internet panel, shows the auth-failure
                // panel, and points its update button at the app's store page.
                findViewById<LinearLayout>(ViewIds.noInternetContainer).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.authFailContainer).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.btnUpdateApp).setOnClickListener {
                    this@DashbordActivity.browse("https://play.google.com/store/apps/details?id=" + packageName)
                }
            })

        }


    }

    /**
     * -------- Navigation Drawer --------
     */

    private fun setupNavigationMenu() {
        // Each drawer entry's action view has a text and an icon filled in here. The !! means
        // every listed item must have an action view with a tvMenu and an ivMenuIcon child, or
        // this throws.
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_wallpaper).actionView!!.findViewById<TextView>(R.id.tvMenu).text =
            getString(R.string.wallpapers)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_wallpaper).actionView!!.findViewById<ImageView>(R.id.ivMenuIcon)
            .setImageResource(R.drawable.ic_wallpapers)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_share).actionView!!.findViewById<TextView>(R.id.tvMenu).text =
            getString(R.string.share)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_share).actionView!!.findViewById<ImageView>(R.id.ivMenuIcon)
            .setImageResource(R.drawable.ic_share_24dp)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_rate_us).actionView!!.findViewById<TextView>(R.id.tvMenu).text =
            getString(R.string.rate_us)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_rate_us).actionView!!.findViewById<ImageView>(R.id.ivMenuIcon)
            .setImageResource(R.drawable.ic_rateus_24dp)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_privacy_policy).actionView!!.findViewById<TextView>(R.id.tvMenu)
            .text = getString(R.string.privacy_policy)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.nav_privacy_policy).actionView!!.findViewById<ImageView>(R.id.ivMenuIcon)
            .setImageResource(R.drawable.ic_privacypolicy)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.how_to_usee).actionView!!.findViewById<TextView>(R.id.tvMenu).text =
            getString(R.string.how_to_use)
        findViewById<NavigationView>(ViewIds.nav_view).menu.findItem(R.id.how_to_usee).actionView!!.findViewById<ImageView>(R.id.ivMenuIcon)
            .setImageResource(R.drawable.ic_how_to_use)
        // Routes menu selections to onNavigationItemSelected in this activity.
        findViewById<NavigationView>(ViewIds.nav_view).setNavigationItemSelectedListener(this)
    }

    /**
     * Listeners
     */
    override fun onBackPressed() {
        // Back closes an open drawer first. It leaves the screen only once a rating has been
        // recorded; otherwise it shows the rate-us dialog.
        if (findViewById<DrawerLayout>(ViewIds.drawer_layout).isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
        } else if (settingsRepository.getDatabase().isRatingApplied()) {
            super.onBackPressed()
        } else {
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            // Any earlier rate-us dialog with the same tag is removed in the same transaction, so
            // repeated back presses show only one.
            val previous = fm.findFragmentByTag("RateUsDialogue")
            if (previous != null) {
                ft.remove(previous)
            }
            // Adding the transaction to the back stack lets a later back press pop the dialog.
            ft.addToBackStack(null)
            RateUsDialog.newInstance().show(ft, "RateUsDialogue")
        }
    }



    /**
     * With hasData true, both the no-internet and auth-failure panels are hidden. With false, a
     * toast appears and the no-internet panel is shown, while the auth-failure panel is left as it
     * was.
     */
    private fun showNoInternetState(hasData: Boolean) {
        if (hasData)
        {
            findViewById<LinearLayout>(ViewIds.noInternetContainer).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.authFailContainer).visibility = View.GONE

        }
        else
        {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            findViewById<LinearLayout>(ViewIds.noInternetContainer).visibility = View.VISIBLE
        }
    }

    var loadingDialog: BaseAppActivity? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashbord)
        // The progress dialog opened here is dismissed by loadCategories on offline, success and
        // cancelled paths.
        ProgressDialogHelper.getInstance().show(this, "Loading stickers....")

        val fbKey: String = getString(R.string.fb_interstitial_ad)
        val adMobKey: String = getString(R.string.main_interstitial_ad_unit_id)
        val bannerAdmobKey: String = getString(R.string.banner_ad_unit_id)
        val bannerFacebookKey: String = getString(R.string.fb_banner_ad)
        // adsManager must be set before initRecyclerView, because the adapter is built with it.
        adsManager = AdManager.getInstance(this)

        initRecyclerView()

        // Each authFailure emission is passed as an argument to showBanner, which places a banner
        // in the layoutAd frame using the banner unit ids.
        stickerViewModel.authFailure.observe(this, {

            adsManager.showBanner(
                findViewById<View>(ViewIds.layoutAd) as FrameLayout,
                getString(R.string.banner_ad_unit_id),
                getString(R.string.fb_banner_ad),
                applicationContext, it, true
            )
        })


        MessagingService.init(this)
        // setupToolbar also wires the drawer menu and the native-ad observer.
        setupToolbar()
        // The first load runs at creation; the refresh button below repeats the same call,
        // including the offline check.
        loadCategories()
        findViewById<Button>(ViewIds.btnRefresh).setOnClickListener { loadCategories() }
    }

    /**
     * Inflates the toolbar menu whose share item is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_screen_toolbar_menu, menu)
        return true
    }


    /**
     * Returns true for every item, so the selection is always treated as handled, including ids
     * not listed.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The wallpaper entry only closes the drawer, so the user stays on this screen.
            R.id.nav_wallpaper -> findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
            R.id.nav_privacy_policy -> {
                val privacyPolicyLink = "https://privacy-policy.example/home"
                browse(privacyPolicyLink)
            }
            // Rate-us and share both build the store link from packageName, so the link always
            // matches the installed package.
            R.id.nav_rate_us -> browse("https://play.google.com/store/apps/details?id=" + packageName)
            R.id.nav_share -> share(
                "Hey! You want to see amazing WhatsApp Stickers?Checkout this App :\n\n https://play.google.com/store/apps/details?id=" + packageName,
                "Share App"
            )
            R.id.how_to_usee -> startActivity(Intent(this, UsageActivity::class.java))

        }
        return true
    }

    /**
     * Share opens the system share sheet through Anko. Home opens the drawer when it is closed;
     * any other home or navBack case closes it.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId == R.id.toolbar_btnnshare) {
            share(
                "Hey! You want to see amazing WhatsApp Stickers?Checkout this App :\n\n https://play.google.com/store/apps/details?id=" + packageName,
                "Share App"
            )
        } else if (itemId == R.id.navBack || itemId == android.R.id.home) {
            // The home button toggles the drawer, the back item only closes it
            if (itemId == android.R.id.home && !findViewById<DrawerLayout>(ViewIds.drawer_layout).isDrawerOpen(Gravity.START)) findViewById<DrawerLayout>(ViewIds.drawer_layout).openDrawer(Gravity.START) else findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
        }
        // Every item is reported as handled, so no option press reaches the superclass.
        return true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Unlike the options path, a click on navBack toggles the drawer: it closes it when
            // open and opens it when closed.
            R.id.navBack -> if (findViewById<DrawerLayout>(ViewIds.drawer_layout).isDrawerOpen(Gravity.START)) findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START) else findViewById<DrawerLayout>(ViewIds.drawer_layout).openDrawer(Gravity.START)
        }
    }


}
