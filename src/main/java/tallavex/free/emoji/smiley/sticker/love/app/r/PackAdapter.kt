/*
 * Feeds a RecyclerView with pack rows from an API response and puts native ad slots between them.
 * setPacks rebuilds the row list and appendPacks adds pages at its end. Each ListItem reports its
 * view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder lets the item
 * bind itself. Ads loaded by the holders come back either through this adapter as
 * NativeAdListener2 (AdMob) or through lambdas (Facebook). They are kept in nativeAds keyed by
 * adapter position, so that map only stays valid while rows keep their positions.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.models.response.ApiResponse
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem
import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.NativeAdViewHolder2
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class PackAdapter(
    nativeAdId: String,
    private val packClickCallback: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    NativeAdListener2 {
    /**
     * Rows in display order, with pack rows and empty ad slots mixed; an index here is the adapter
     * position used as the key in nativeAds.
     */
    private val items = ArrayList<ListItem>()

    /**
     * Kept from setPacks so that appendPacks follows the same settings; appendPacks flips
     * preferFacebook for each page.
     */
    private var adsEnabled = true
    private var preferFacebook = true

    /**
     * Called back by the AdmobNativeAdViewHolder that receives this adapter as its listener; the
     * stored ad is handed to the AdItem at the next bind of that position.
     */
    override fun onNativeAdEvent(nativeAd: UnifiedNativeAd, position: Int) {
        nativeAds[position] = nativeAd
    }

    /**
     * Drops the stored ad for a position; unlike PackListAdapter, this requests no redraw.
     */
    override fun onPositionEvent(position: Int) {
        removeNativeAd(position)
    }

    /**
     * Replaces all rows, and ads go in only when both ads and insertAds are true. Example with 9
     * packs: slots go before indices 2, 4 and 8, giving P0 P1 ad P2 P3 ad P4 P5 P6 P7 ad P8, which
     * is 12 rows. A pack's adapter position is therefore its index plus the number of slots before
     * it.
     */
    fun setPacks(
        ads: Boolean,
        packsList: ArrayList<ApiResponse.Datum>,
        insertAds: Boolean,
        preferFacebook: Boolean
    ) {
        this.adsEnabled = ads
        this.preferFacebook = preferFacebook
        items.clear()
        // Stored ads belong to the old rows' positions.
        nativeAds.clear()
        packsList.forEachIndexed { index, datum ->
            if (ads) {
                // An ad slot goes before the third pack and before every fourth one
                if (insertAds && index != 0 && (index == 2 || index % 4 == 0)) {
                    items.add(if (preferFacebook) FbAdItem(null) else AdItem(null))
                }
            }
            Log.d("api_response", datum.id.toString())
            // A pack is added only if no equal item is already in the list, as decided by the
            // equals that PackItem inherits.
            if (items.contains(PackItem(datum)).not()) {
                items.add(PackItem(datum))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Adds a page after the current rows without clearing, so earlier rows and their stored ads
     * keep their positions. The index restarts at 0 for each page, so a slot goes before the 5th,
     * 9th and later packs of each page and never before its first. Unlike setPacks, there is no
     * slot before index 2 and no duplicate check.
     */
    fun appendPacks(packsList: ArrayList<ApiResponse.Datum>) {
        // Alternate the ad network with every appended page
        preferFacebook = !preferFacebook
        packsList.forEachIndexed { index, datum ->
            if (adsEnabled) {
                if (index != 0 && index % 4 == 0) {
                    items.add(if (preferFacebook) FbAdItem(null) else AdItem(null))
                }
            }
            items.add(PackItem(datum))
        }
        notifyDataSetChanged()

    }

    private fun removeNativeAd(position: Int) {
        nativeAds.remove(position)
    }

    override fun getItemCount(): Int = if (items.isEmpty()) 0
    else items.size

    /**
     * Maps the item's type number back to the enum; any number other than REAL_ITEM or FBNATIVE_AD
     * is treated as an AdMob slot.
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
     * Each item casts the holder to its own holder class, which works because getItemViewType and
     * onCreateViewHolder pair items and holders by the same ViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is PackItem -> item.bind(holder, position)
            is AdItem -> {
                // An AdMob slot takes the ad stored at its position if one has arrived, and
                // otherwise keeps the ad it already holds, which is null for a fresh slot. The
                // cast expects an AdMob ad here, since Facebook ads share the same map.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when {
            viewType == ViewType.REAL_ITEM.ordinal -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_item_gif, parent, false)
                PackRowHolder(
                    view,
                    packClickCallback
                )
            }
            viewType == ViewType.FBNATIVE_AD.ordinal -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_native_fb_item, parent, false)
                // The Facebook holder reports an ad with its position, or a position to drop,
                // through these two lambdas, which write into the same nativeAds map as the AdMob
                // path.
                NativeAdViewHolder2(view, parent.context.getString(R.string.fb_native_ad),
                    { nativeAd: NativeAd, position: Int ->
                        nativeAds[position] = nativeAd
                    }, { pos: Int ->
                        nativeAds.remove(pos)
                    })
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_native_ad_item, parent, false)
                // Passing this adapter as listener routes AdMob results to onNativeAdEvent and
                // onPositionEvent.
                AdmobNativeAdViewHolder(view, R.string.main_native_id, this)
            }
        }


    private class PackItem(private val datum: ApiResponse.Datum?) : ListItem() {
        override fun getViewType(): Int = ViewType.REAL_ITEM.ordinal

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PackRowHolder).bindPack(datum, position)
        }
    }

    private class AdItem(private var nativeAd: UnifiedNativeAd?) : ListItem() {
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

    class PackRowHolder(
        private val rowView: View,
        private val callback: OnItemClickListener?
    ) : RecyclerView.ViewHolder(rowView) {
        /**
         * A null datum leaves the row untouched, including any image and click listener from an
         * earlier bind of this recycled view. Otherwise a click sends the data and the position as
         * it was at bind time.
         */
        fun bindPack(datum: ApiResponse.Datum?, position: Int) {
            datum?.let { data ->
                Glide.with(rowView.context)
                    .load(data.images.previewGif.url)
                    .placeholder(R.drawable.ic_launcher)
                    .into(itemView.findViewById<ImageView>(ViewIds.itemCatImageView))

                itemView.setOnClickListener {
                    clickCallback?.onItemClick(data, position, -1)
                }
            }
        }

        val clickCallback: OnItemClickListener?
            get() = callback
    }

    /**
     * The ordinals are the view-type numbers used by ListItem, getItemViewType and
     * onCreateViewHolder, so reordering the entries changes those numbers everywhere at once.
     */
    enum class ViewType {
        NATIVE_AD,
        REAL_ITEM,
        FBNATIVE_AD
    }

    // Loaded ads by adapter position; holds both AdMob and Facebook ads
    val nativeAds = HashMap<Int, Any>()
}
