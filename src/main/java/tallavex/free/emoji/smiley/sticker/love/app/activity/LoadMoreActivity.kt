/*
 * Lists the packs of one category, passed in the launching intent, in a two-column grid whose
 * adapter also places ads. LiveData flags from StatusViewModel drive the ads. pendingStatus
 * controls the banner, savedStatus and loadingStatus feed the adapter's native-ad switches, and
 * errorStatus starts an interstitial whose type comes from emptyStatus. Tapping a pack asks the
 * shared AdManager for an interstitial, shows it if one loaded, and then opens PackDeatileInfo
 * with that pack. Ad ids are read from string resources in onCreate, before any observer or click
 * can use them.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.android.synthetic.main.activity_more_packs.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.r.PackListAdapter
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.StatusViewModel

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class LoadMoreActivity : AppCompatActivity(), OnItemClickListener {
    val viewModel: StatusViewModel by viewModel()

    var packList: ArrayList<Pack>? = null
        private set
    var loadMoreEnabled: Boolean = true
        private set
    var interstitialAdUnitId: String = ""
        private set
    var interstitialAdId: String = ""
        private set

    var nativeAdAdapter: PackListAdapter? = null
        private set
    lateinit var adsManager: AdManager

    var nativeAdEnabled: Boolean = false
    var fbNativeAd: Boolean = false
    /**
     * Starts true and takes the latest emptyStatus value after an error status. Both the click
     * path and the error path pass it to showInterstitial.
     */
    var interstitialTypeFb: Boolean = true

    private fun startPackDetail(obj: Any?) {
        val intent = Intent(this, PackDeatileInfo::class.java).apply {
            putExtra("pack", obj as Pack)
        }
        startActivity(intent)
    }

    /**
     * The detail screen opens inside the ad callback whether or not an ad loaded, so navigation
     * waits for the ad request to finish. position and type are not used.
     */
    override fun onItemClick(obj: Any?, position: Int, type: Int) {
        adsManager.requestInterstitial(object : AdManager.AdResultListener {
            override fun onResult(isLoaded: Boolean) {
                if (isLoaded) {
                    adsManager.showInterstitial(interstitialAdUnitId, interstitialAdId, interstitialTypeFb, true)
                }
                startPackDetail(obj)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_packs)
        adsManager = AdManager.getInstance(this)
        interstitialAdId = getString(R.string.fb_interstitial_ad)
        interstitialAdUnitId = getString(R.string.main_interstitial_ad_unit_id)

        // Stays null if the launching intent has no "packList" extra, and the null is then handed
        // to the adapter.
        this.packList = intent?.getParcelableArrayListExtra("packList")
        viewModel.pendingStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // The raw Boolean, which may be null, is passed on as the banner's switch.
                adsManager.showBanner(layoutAd as FrameLayout,
                    getString(R.string.banner_ad_unit_id),
                    getString(R.string.fb_banner_ad),
                    this@LoadMoreActivity.applicationContext,
                    t,
                    true)
            }
        })
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            // The title comes from the "categoryName" extra, and is null if that extra is absent.
            setTitle(intent?.getStringExtra("categoryName"))
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_back_arrow_white_36dp)
        }
        viewModel.savedStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                t?.let {
                    nativeAdEnabled = it
                    // A new loadingStatus observer is added for each non-null savedStatus value,
                    // in addition to the one registered below. Each of them reapplies the packs
                    // using the current nativeAdEnabled.
                    viewModel.loadingStatus.observe(this@LoadMoreActivity, object : Observer<Boolean> {
                        override fun onChanged(t: Boolean) {
                            nativeAdAdapter?.setPacks(nativeAdEnabled, packList, loadMoreEnabled, t)
                        }
                    })
                }
            }
        })
        viewModel.errorStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    // Clearing earlier observers first means repeated true error values still
                    // leave a single emptyStatus observer, so each emptyStatus change shows at
                    // most one interstitial.
                    viewModel.emptyStatus.removeObservers(this@LoadMoreActivity)
                    viewModel.emptyStatus.observe(this@LoadMoreActivity, object : Observer<Boolean> {
                        override fun onChanged(t: Boolean) {
                            interstitialTypeFb = t
                            adsManager.showInterstitial(interstitialAdUnitId, interstitialAdId, interstitialTypeFb, true)
                        }
                    })
                }
            }
        })
        // The adapter is built after the observers are registered. LiveData delivers values only
        // once the activity is started, so the safe calls find it set by then.
        nativeAdAdapter = PackListAdapter(getString(R.string.fb_native_ad), this)
        nativeAdAdapter?.setCallback(this)
        viewModel.loadingStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                fbNativeAd = t
                // The adapter always gets loadMoreEnabled as true, because this class never
                // reassigns it.
                nativeAdAdapter?.setPacks(nativeAdEnabled, packList, loadMoreEnabled, fbNativeAd)
            }
        })
        // Two columns, each adapter item taking one cell.
        rvPackList.layoutManager = GridLayoutManager(this, 2)
        rvPackList.adapter = nativeAdAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow closes the screen. true is returned for every item, so no
        // selection reaches the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
