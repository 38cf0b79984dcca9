/*
 * Shows sticker packs from the fragment arguments in a two-column grid, and opens a pack's detail
 * screen when one is tapped, sometimes after a full-screen ad. setArguments reads the pack list
 * and category name. onCreateView builds the adapter, observes the view model's auth status and
 * auth result, and sets up the grid and scroll listener. The auth status sets isLoaded, which is
 * passed to the adapter on every refresh, while a true auth result creates the interstitial that
 * onItemClick checks. A "more packs" button shows at the end of the list and hands the same list
 * and category to LoadMoreActivity.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.activity.LoadMoreActivity
import tallavex.free.emoji.smiley.sticker.love.app.activity.PackDeatileInfo
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.r.PackAdapter2
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel

class PackListFragment : Fragment(), OnItemClickListener {
    var interstitialAd: InterstitialAd? = null
    /**
     * Holds the latest non-null auth status; it starts false, so the adapter gets false until the
     * observer first delivers a value.
     */
    var isLoaded= false

    private fun openPackDetail(item: Any?) {
            val intent = Intent(attachedContext, PackDeatileInfo::class.java)
            // The cast throws if the tapped item is null or anything other than a Pack.
            intent.putExtra("pack", item as Pack)
            startActivity(intent)
    }

    val viewModel: AuthViewModel by viewModel()


    var adapter: PackAdapter2? = null
        private set
    var packs: ArrayList<Pack>? = null
        private set
    var categoryName: String? = null
        private set


    fun clearCache() {
        cache?.clear()
    }



    var attachedContext: Context? = null
        private set

    /**
     * The ad path is taken only for even counts other than 2: adCount 4 gives 4 % 2 == 0 and 4 !=
     * 2, so it tries the ad, while 2 or 3 open the detail screen at once.
     */
    override fun onItemClick(item: Any?, adCount: Int, position: Int) {
        if (adCount!= 2 && adCount % 2==0){
            // If no auth result has ever been true, interstitialAd is still null and the detail
            // screen opens directly, as it also does when the ad has not finished loading.
            if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
// Show the ad
                interstitialAd?.show()
                // The listener is attached after show(), and the detail screen opens only in
                // onInterstitialDismissed, after a reload has been started for the next qualifying
                // tap.
                interstitialAd?.setAdListener(object :InterstitialAdListener{
                    override fun onInterstitialDismissed(ad: Ad) {
                        interstitialAd?.loadAd()
                        openPackDetail(item)
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        interstitialAd?.loadAd()

                    }

                    override fun onAdLoaded(ad: Ad) {

                    }

                    override fun onAdClicked(ad: Ad) {
                    }

                    override fun onLoggingImpression(ad: Ad) {
                    }

                    override fun onInterstitialDisplayed(ad: Ad) {

                    }
                })
            }else{
                openPackDetail(item)
            }
        }else{
            openPackDetail(item)
        }
    }

    private var cache: HashMap<Any, Any>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    /**
     * Assigning fragment.arguments in newInstance runs this override, so packs and categoryName
     * are filled before any view exists. At that point adapter is null and the refresh is skipped.
     * It only takes effect when arguments are replaced after onCreateView.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        packs = if (args != null) {
            args.getParcelableArrayList("packList")
        } else {
            null
        }
        categoryName = if (args != null) {
            args.getString("categoryName")
        } else {
            null
        }
        adapter?.updatePacks(isLoaded,packs)

    }
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_main_screen, container, false)
    // Observe authentication status
    viewModel.authStatus.observe(viewLifecycleOwner) { isAuthenticated ->
      if (isAuthenticated != null) {
        isLoaded = isAuthenticated
        adapter?.updatePacks(isLoaded,packs)
      }
    }
      // Each true result builds a new InterstitialAd from attachedContext and replaces any earlier
      // one, which then goes unreferenced here.
      viewModel.authResult.observe(viewLifecycleOwner) { isAuthenticated ->
          if (isAuthenticated == true) {
              interstitialAd = InterstitialAd(attachedContext, getString(R.string.fb_interstitial_ad))
              interstitialAd?.loadAd()
          }
      }
       adapter = PackAdapter2(getString(R.string.main_native_id),this)
      adapter!!.setCallback(this)
      adapter?.updatePacks(isLoaded,packs)
      val gridLayoutManager = GridLayoutManager(activity, 2)

      // A REAL_ITEM takes one of the grid's two columns, and every other view type spans both, so
      // it fills a whole row.
      gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() { // Set span size for each view type
          override fun getSpanSize(position: Int): Int {
              return when (adapter?.getItemViewType(position)) {
                  PackAdapter2.ViewType.REAL_ITEM.ordinal ->1
                  else -> 2
              }
          }
      }
      view.findViewById<RecyclerView>(ViewIds.rvPackList).layoutManager = gridLayoutManager
      view.findViewById<RecyclerView>(ViewIds.rvPackList).adapter = adapter
      // Visibility changes only when the scroll state changes, so the button keeps its layout
      // visibility until the user first scrolls.
      view.findViewById<RecyclerView>(ViewIds.rvPackList).addOnScrollListener(ButtonVisibilityListener(view))
      view.findViewById<Button>(ViewIds.btnMorePacks).setOnClickListener {
          val intent = Intent(attachedContext, LoadMoreActivity::class.java)
          // The list is the one read in setArguments; if the arguments held no list, the extra is
          // null.
          intent.putParcelableArrayListExtra("packList", packs)
          intent.putExtra("categoryName", categoryName)
          startActivity(intent)
      }


    return view
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

    // Shows the "more packs" button only once the list is scrolled to its end
    internal class ButtonVisibilityListener(private val view: View) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // canScrollVertically(1) is false once no content remains below, which is what reveals
            // the button.
            if (!recyclerView.canScrollVertically(1)) {
                // RecyclerView is at the end of the list
                view.findViewById<Button>(ViewIds.btnMorePacks).visibility = View.VISIBLE
            } else {
                // RecyclerView is not at the end of the list
                view.findViewById<Button>(ViewIds.btnMorePacks).visibility = View.GONE
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
    companion object {
        @JvmStatic
        fun newInstance(position: Int, categoryName: String, packList: ArrayList<Pack>): Fragment {
            val fragment = PackListFragment()
            val args = Bundle()

            args.putInt("position", position)
            args.putString("categoryName", categoryName)
            args.putParcelableArrayList("packList", packList)
            fragment.arguments = args
            return fragment
        }
    }
}
