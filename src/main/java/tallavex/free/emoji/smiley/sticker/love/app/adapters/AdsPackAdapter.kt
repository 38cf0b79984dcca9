/*
 * Feeds a RecyclerView with sticker pack rows and inserts ad rows between them. setPacks rebuilds
 * the row list from a pack list. Each pack and each ad slot is wrapped in a ListItem whose view
 * type decides, in onCreateViewHolder, which layout and holder are built. Ad holders report loaded
 * ads back into adMap by row position, either through this adapter's NativeAdListener2 methods or
 * through lambdas. onBindViewHolder reads that map, so an AdMob row shows its cached ad when it is
 * rebound. The list starts empty until setPacks runs.
 */
package tallavex.free.emoji.smiley.sticker.love.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem
import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.NativeAdViewHolder2

class AdsPackAdapter(nativeAdId: String, itemClickCallback: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NativeAdListener2 {

    private val items = ArrayList<ListItem>()
    var callback = itemClickCallback
    /**
     * Keyed by adapter row position, with ad rows counted, not by pack index. Values are Any so
     * both kinds of ad holder can store entries here.
     */
    val adMap = HashMap<Int, Any>()

    fun setPacks(showAds: Boolean, packsList: ArrayList<Pack>, showNativeAds: Boolean, showFBAds: Boolean) {
        items.clear()
        // Stored ads belong to the old rows' positions.
        adMap.clear()
        for ((index, item) in packsList.withIndex()) {
            // An ad slot goes before the third pack and before every fourth pack
            if (showAds && showNativeAds && index != 0 && (index == 2 || index % 4 == 0)) {
                items.add(
                    if (showFBAds) NativeAdItem(
                        null
                    ) else UnifiedNativeAdItem(
                        null
                    )
                )
            }
            items.add(PackItem(item))
        }
        notifyDataSetChanged()
    }

    override fun onNativeAdEvent(nativeAd: UnifiedNativeAd, position: Int) {
        // Keeps the ad reported for a row so a later bind of that row can reuse it.
        adMap[position] = nativeAd
    }

    override fun onPositionEvent(position: Int) {
        adMap.remove(position)
        // Rebinds every row after the entry is dropped.
        notifyDataSetChanged()
    }

    private class UnifiedNativeAdItem(var nativeAd: UnifiedNativeAd?) : ListItem() {
        override fun getViewType(): Int = ViewType.NATIVE_AD.ordinal

        override fun bind(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as AdmobNativeAdViewHolder).setData(nativeAd, pos)
        }

    }

    private class NativeAdItem(private val nativeAd: NativeAd?) : ListItem() {
        override fun getViewType(): Int = ViewType.FBNATIVE_AD.ordinal

        override fun bind(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as NativeAdViewHolder2).bind(nativeAd, pos)
        }
    }

    private class PackItem(private val pack: Pack) : ListItem() {
        override fun getViewType(): Int = ViewType.REAL_ITEM.ordinal

        override fun bind(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as PackViewHolder).bind(pack, pos)
        }
    }


    /**
     * The ordinals serve as the view type ids compared in onCreateViewHolder: NATIVE_AD is 0,
     * REAL_ITEM is 1 and FBNATIVE_AD is 2.
     */
    enum class ViewType {
        NATIVE_AD, REAL_ITEM, FBNATIVE_AD
    }

    class PackViewHolder(itemView: View, val callback: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        fun bind(g: Pack?, h: Int) {
            if (g != null) {
                itemView.findViewById<TextView>(ViewIds.tvPackTitle).text = g.packName
                itemView.findViewById<TextView>(ViewIds.tvPackDetaile).text = ""
                Glide.with(itemView.context).load(g.packPic1)
                    .placeholder(R.drawable.sticker_place_holder)
                    .into(itemView.findViewById<ImageView>(ViewIds.ivCoverPic))
                Glide.with(itemView.context).load(g.packPic2)
                    .placeholder(R.drawable.sticker_place_holder)
                    .into(itemView.findViewById<ImageView>(ViewIds.ivIcon))
                // The row and its get-more text report the same click: the pack, the row position
                // captured at bind time, and -1.
                itemView.setOnClickListener { callback?.onItemClick(g, h, -1) }
                itemView.findViewById<TextView>(ViewIds.tvGetMore).setOnClickListener {
                    callback?.onItemClick(g, h, -1)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.count()
    }

    override fun getItemViewType(position: Int): Int {
        return (if (items[position].viewType == ViewType.REAL_ITEM.ordinal) {
            ViewType.REAL_ITEM
        } else if (items[position].viewType == ViewType.FBNATIVE_AD.ordinal) {
            ViewType.FBNATIVE_AD
        } else ViewType.NATIVE_AD).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = items[position]
        if (listItem is UnifiedNativeAdItem) {
            // Without a map entry, the item keeps the ad it already holds, which is null until one
            // is cached. The cast throws if the stored value is not a UnifiedNativeAd.
            if (adMap[position] != null)
                listItem.nativeAd = adMap[position] as UnifiedNativeAd
        } else if (listItem is NativeAdItem) {

        } else if (listItem is PackItem) {

        } else {
            return
        }
        listItem.bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.REAL_ITEM.ordinal) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.row_rectangle_pack_item, parent, false)
            // The holder gets callback's current value, so reassigning callback later affects only
            // holders created after that.
            PackViewHolder(view, callback)
        }else if(viewType==ViewType.FBNATIVE_AD.ordinal){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_rectangle_fb_ads_item, parent, false)
            // The Facebook holder gets the resolved string and two lambdas that add or remove its
            // row's entry in adMap. bind always hands it null, since setPacks builds every
            // NativeAdItem with null.
            NativeAdViewHolder2(
                view,  parent.context.getString(R.string.fb_native_ad),{ nativeAd, position ->
                    adMap[position]=nativeAd
                } ,{ position ->
                    adMap.remove(position)
                })
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_rectangle_native_ads_item, parent, false)
            // The AdMob holder gets the resource id unresolved and this adapter as its
            // NativeAdListener2.
            AdmobNativeAdViewHolder(view, R.string.main_native_id, this)
        }

    }

}
