/*
 * Lists sticker packs as rows with four preview images each, mixing ad rows in at fixed pack
 * indices. setPacks builds ListItems for packs and ad slots. getItemViewType and
 * onCreateViewHolder turn each item into a layout and holder, and onBindViewHolder lets the item
 * bind itself. Ad holders report ads into adMap by row position, and AdMob rows read their ad back
 * from it at bind time.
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

class PackAdapter2(nativeAdId: String, packClickCallback: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NativeAdListener2 {
    private val items = ArrayList<ListItem>()
    var callback = packClickCallback
    /**
     * Filled by the ad holders' callbacks. Only AdMob rows read it, in onBindViewHolder.
     */
    val adMap = HashMap<Int, Any>()


    fun setPacks(showAds: Boolean, packsList: ArrayList<Pack>, showNativeAds: Boolean, showFBAds: Boolean) {
        items.clear()
        // Stored ads belong to the old rows' positions.
        adMap.clear()
        for ((index, item) in packsList.withIndex()) {
            // An ad slot goes before the third pack and before every fourth pack
            if (showAds && showNativeAds && index != 0 && (index == 2 || index % 4 == 0)) {
                // A single ad kind is used for every slot in this call. Each slot starts with no
                // ad.
                items.add(if (showFBAds) NativeAdItem(null) else UnifiedNativeAdItem(null))
            }
            items.add(PackItem(item))
        }
        notifyDataSetChanged()
    }

    override fun onNativeAdEvent(nativeAd: UnifiedNativeAd, position: Int) {
        adMap[position] = nativeAd
    }

    override fun onPositionEvent(position: Int) {
        // Only drops the entry. Rows already on screen are not rebound here, and an item that
        // already copied the ad keeps it.
        adMap.remove(position)
    }

    private class NativeAdItem(private val nativeAd: NativeAd?) : ListItem() {
        override fun getViewType(): Int = ViewType.FBNATIVE_AD.ordinal

        override fun bind(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as NativeAdViewHolder2).bind(nativeAd, pos)
        }
    }

    /**
     * nativeAd is a var so onBindViewHolder can fill it from adMap. Once set, it stays set even if
     * the map entry is later removed.
     */
    private class UnifiedNativeAdItem(var nativeAd: UnifiedNativeAd?) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as AdmobNativeAdViewHolder).setData(nativeAd, pos)
        }

        override fun getViewType(): Int = ViewType.NATIVE_AD.ordinal
    }


    private class PackItem(private val pack: Pack) : ListItem() {
        override fun getViewType(): Int = ViewType.REAL_ITEM.ordinal

        override fun bind(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as PackViewHolder).bind(pack, pos)
        }
    }

    /**
     * The ordinals are the view type ids, so reordering the constants changes which id maps to
     * which layout.
     */
    enum class ViewType {
        NATIVE_AD, REAL_ITEM, FBNATIVE_AD
    }

    private class PackViewHolder(itemView: View, val callback: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        fun bind(g: Pack?, h: Int) {
            // A null pack leaves the recycled row showing its previous content. Otherwise the name
            // and four images are loaded, and Glide shows the placeholder until each image
            // arrives.
            if (g != null) {
                itemView.findViewById<TextView>(ViewIds.tvPackName).text = g.packName
                Glide.with(itemView.context).load(g.packPic1)
                    .placeholder(R.drawable.sticker_place_holder)
                    .into(itemView.findViewById<ImageView>(ViewIds.ivPIcon1))

                Glide.with(itemView.context).load(g.packPic2)
                    .placeholder(R.drawable.sticker_place_holder)
                    .into(itemView.findViewById<ImageView>(ViewIds.ivPIcon2))

                Glide.with(itemView.context).load(g.packPic3)
                    .placeholder(R.drawable.sticker_place_holder)
                    .into(itemView.findViewById<ImageView>(ViewIds.ivPIcon3))

                Glide.with(itemView.context).load(g.packPic4)
                    .placeholder(R.drawable.sticker_place_holder)
                    .into(itemView.findViewById<ImageView>(ViewIds.ivPIcon4))

                // Only the whole row is clickable. It reports the pack, the position captured at
                // bind time, and -1.
                itemView.setOnClickListener { callback?.onItemClick(g, h, -1) }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.count()
    }

    /**
     * Any type other than REAL_ITEM or FBNATIVE_AD is reported as NATIVE_AD.
     */
    override fun getItemViewType(position: Int): Int = (if (items[position].viewType == ViewType.REAL_ITEM.ordinal) {
        ViewType.REAL_ITEM
    } else if (items[position].viewType == ViewType.FBNATIVE_AD.ordinal) {
        ViewType.FBNATIVE_AD
    } else ViewType.NATIVE_AD).ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val listItem = items[position]
        if (listItem is UnifiedNativeAdItem) {
            // Copies a cached ad into the item. The cast throws if the stored value is not a
            // UnifiedNativeAd.
            if (adMap[position] != null)
                listItem.nativeAd = adMap[position] as UnifiedNativeAd
            val nativeAdViewHolder = holder as AdmobNativeAdViewHolder
        } else if (listItem is NativeAdItem) {

        } else if (listItem is PackItem) {

        } else {
            // Any other ListItem subtype is left unbound.
            return
        }
        listItem.bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.REAL_ITEM.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_simple_child_ited, parent, false)
            // callback is read now, so later reassignment reaches only holders created afterwards.
            PackViewHolder(view, callback)
        } else if (viewType == ViewType.FBNATIVE_AD.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_simple_child_fb_ad_ited, parent, false)
            // The lambdas store or remove this row's ad in adMap. NativeAdItem still binds null,
            // because setPacks builds it without an ad.
            NativeAdViewHolder2(
                view, parent.context.getString(R.string.fb_native_ad), { nativeAd, position ->
                    adMap[position] = nativeAd
                }, { position ->
                    adMap.remove(position)
                })
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_simple_child_native_ad_ited, parent, false)
            // Receives the raw resource id and this adapter as the listener behind onNativeAdEvent
            // and onPositionEvent.
            AdmobNativeAdViewHolder(view, R.string.main_native_id, this)
        }

    }
}
