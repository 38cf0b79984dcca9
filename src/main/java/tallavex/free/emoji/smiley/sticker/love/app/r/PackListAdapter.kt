/*
 * Shows a list of Pack objects in a RecyclerView and puts AdMob or Facebook native ad slots
 * between them. setPacks builds the row list, each ListItem gives its view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder lets the item bind itself.
 * Ads loaded by the holders come back through this adapter as NativeAdListener2 or through
 * lambdas. They are stored in nativeAds by adapter position, which is why setPacks empties that
 * map whenever the rows are rebuilt.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem
import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.NativeAdViewHolder2
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.PackViewHolder
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class PackListAdapter(private val nativeAdId: String, packClickCallback: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), NativeAdListener2 {
    /**
     * Read only in onCreateViewHolder, so setCallback affects only holders created after the call;
     * existing PackViewHolders keep the callback they were built with.
     */
    private var clickCallback: OnItemClickListener? = packClickCallback
    private val items = ArrayList<ListItem>()
    fun setCallback(packClickCallback: OnItemClickListener) {
        clickCallback = packClickCallback
    }

    /**
     * Removal also redraws all rows, so the slot at this position is bound again without a stored
     * ad.
     */
    private fun removeNativeAd(position: Int) {
        nativeAds.remove(position)
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows; a null list leaves the adapter empty, and a slot needs both insertAds and
     * insertNativeAd2. Example with 5 packs: slots go before indices 2 and 4, giving P0 P1 ad P2
     * P3 ad P4, which is 7 rows. Ad keys in nativeAds are therefore these adapter positions, not
     * pack indices.
     */
    fun setPacks(
        insertAds: Boolean,
        list: ArrayList<Pack>?,
        insertNativeAd2: Boolean,
        preferFacebook: Boolean
    ) {
        items.clear()
        // Stored ads belong to the old rows' positions.
        nativeAds.clear()
        list?.let {
            it.forEachIndexed { index, pack ->
                if (insertAds) {
                    // An ad slot goes before every second pack
                    if (index != 0 && index % 2 == 0 && insertNativeAd2) {
                        items.add(if (preferFacebook) FbAdItem(null) else AdItem(null))
                    }
                }
                items.add(PackItem(pack))
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0
        else items.size
    }

    /**
     * Any type number other than REAL_ITEM or FBNATIVE_AD falls back to an AdMob slot.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        val viewType = when {
            item.viewType == ViewType.REAL_ITEM.ordinal -> ViewType.REAL_ITEM
            item.viewType == ViewType.FBNATIVE_AD.ordinal -> ViewType.FBNATIVE_AD
            else -> ViewType.NATIVE_AD
        }
        return viewType.ordinal
    }

    /**
     * Pack rows and Facebook slots bind directly. An AdMob slot first takes the ad stored at its
     * position, cast to the AdMob type, because both networks share nativeAds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].also { item ->
            when (item) {
                is PackItem -> item.bind(holder, position)
                is AdItem -> {
                    if (nativeAds.get(position) != null) {
                        item.setNativeAd(nativeAds[position] as UnifiedNativeAd)
                    }
                    item.bind(holder, position)
                }
                is FbAdItem -> {
                    item.bind(holder, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when {
            viewType == ViewType.REAL_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pack, parent, false)
                PackViewHolder(
                    view,
                    clickCallback
                )
            }
            // AdMob holders report back through onNativeAdEvent and onPositionEvent because this
            // adapter is passed as their listener.
            viewType == ViewType.NATIVE_AD.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_native_ad_item, parent, false)
                AdmobNativeAdViewHolder(view, R.string.main_native_id, this)
            }
            else -> {
                // Any other type, FBNATIVE_AD included, gets the Facebook holder with the
                // constructor's nativeAdId, and its lambdas store or remove entries in nativeAds
                // by position.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_native_fb_item, parent, false)
                NativeAdViewHolder2(
                    view,
                    nativeAdId,
                    { nativeAd: NativeAd, position: Int ->
                        nativeAds[position] = nativeAd
                    },
                    { pos: Int ->
                        nativeAds.remove(pos)
                    }
                )
            }
        }

    private class PackItem(private val pack: Pack?) : ListItem() {
        override fun getViewType(): Int = ViewType.REAL_ITEM.ordinal
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PackViewHolder).bind(pack, position)
        }
    }

    /**
     * An inner class, unlike the other items, so it holds a reference to this adapter. An ad set
     * in onBindViewHolder stays with the item until the next setPacks replaces it.
     */
    private inner class AdItem(private var nativeAd: UnifiedNativeAd?) : ListItem() {
        override fun getViewType(): Int = ViewType.NATIVE_AD.ordinal
        fun setNativeAd(nativeAd: UnifiedNativeAd?) {
            this.nativeAd = nativeAd
        }

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AdmobNativeAdViewHolder).setData(nativeAd, position)
        }
    }

    private class FbAdItem(private val nativeAd: NativeAd?) : ListItem() {
        override fun getViewType(): Int = ViewType.FBNATIVE_AD.ordinal
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as NativeAdViewHolder2).bind(nativeAd, position)
        }
    }

    /**
     * Ordinals double as view-type numbers in ListItem, getItemViewType and onCreateViewHolder, so
     * the entry order fixes those numbers.
     */
    enum class ViewType {
        NATIVE_AD,
        REAL_ITEM,
        FBNATIVE_AD
    }

    // Loaded ads by adapter position; holds both AdMob and Facebook ads
    val nativeAds = HashMap<Int, Any>()

    /**
     * Stores the ad without a redraw, so it reaches the slot only at the next bind of that
     * position.
     */
    override fun onNativeAdEvent(nativeAd: UnifiedNativeAd, position: Int) {
        nativeAds[position] = nativeAd
    }

    override fun onPositionEvent(position: Int) {
        removeNativeAd(position)
    }
}
