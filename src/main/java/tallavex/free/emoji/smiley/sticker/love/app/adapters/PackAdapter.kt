/*
 * Shows sticker packs in a RecyclerView, optionally with native ad rows mixed in between them.
 * setPacks builds a flat list of row items, and each item knows its own view type and how to bind
 * itself. getItemViewType, onCreateViewHolder and onBindViewHolder all dispatch on that type.
 * Loaded ads are kept in a map keyed by row position. The NativeAdListener2 callbacks and the
 * lambdas given to NativeAdViewHolder2 fill and clear that map, and an AdMob row copies its ad
 * from it at bind time. Pack rows report clicks to the OnItemClickListener their holder was
 * created with.
 */
package tallavex.free.emoji.smiley.sticker.love.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd

import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem
import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.NativeAdViewHolder2
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class PackAdapter(
        nativeAdId: String,
        private var packClickCallback: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NativeAdListener2 {
    /**
     * Rows in display order, mixing pack and ad items; only setPacks rebuilds it.
     */
    private val items = ArrayList<ListItem>()
    /**
     * Loaded ads by row position, not pack index; the values are Any because both AdMob ads and
     * the ads from the NativeAdViewHolder2 lambdas are stored here.
     */
    val nativeAds = HashMap<Int, Any>()

    /**
     * Only holders created after this call get the new callback, since onCreateViewHolder hands
     * the callback to each PackViewHolder once.
     */
    fun setCallback(callback: OnItemClickListener) {
        packClickCallback = callback
    }

    /**
     * Rebuilds the item list, inserting ad slots between packs when ads are enabled.
     */
    fun setPacks(
            showAds: Boolean,
            packsList: ArrayList<Pack>,
            interleaveAds: Boolean,
            useFbAds: Boolean
    ) {
        items.clear()
        // Stored ads belong to the old rows' positions.
        nativeAds.clear()
        packsList.forEachIndexed { pos, pack ->
            if (showAds && interleaveAds) {
                // Adds an ad row before the pack at index 2 and before every multiple of 4 from 4
                // on. For example, 5 packs give P0 P1 Ad P2 P3 Ad P4, which is 7 rows, so row
                // positions stop matching pack indexes.
                if (pos != 0 && (pos == 2 || pos % 4 == 0)) {
                    items += if (useFbAds) FbAdItem(null) else NativeAdItem(null)
                }
            }
            items += PackItem(pack)
        }
        notifyDataSetChanged()
    }

    override fun onNativeAdEvent(nativeAd: UnifiedNativeAd, position: Int) {
        // Stores the ad under the row position the holder reported, so later binds of that AdMob
        // row pick it up.
        nativeAds[position] = nativeAd
    }

    /**
     * Drops the ad stored for that row and redraws the whole list.
     */
    override fun onPositionEvent(position: Int) {
        nativeAds.remove(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when {
            items.isEmpty() -> 0
            else -> items.size
        }
    }

    enum class ViewType {
        NATIVE_AD, REAL_ITEM, FBNATIVE_AD
    }

    /**
     * Any item type other than a pack or an FB ad falls back to the AdMob native ad type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].viewType == ViewType.REAL_ITEM.ordinal -> ViewType.REAL_ITEM
            items[position].viewType == ViewType.FBNATIVE_AD.ordinal -> ViewType.FBNATIVE_AD
            else -> ViewType.NATIVE_AD
        }.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = items[position]
        // An AdMob row takes the ad stored for its position if there is one and otherwise keeps
        // its current ad. Items of any other unknown kind are left unbound.
        when (listItem) {
            is NativeAdItem -> if (nativeAds[position] != null) listItem.nativeAd =
                (nativeAds[position] as UnifiedNativeAd)
            is FbAdItem -> {
            }
            is PackItem -> {
            }
            else -> {
                return
            }
        }
        listItem.bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.REAL_ITEM.ordinal) {
            val packView =
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_card_bg_item, parent, false)
            // The callback is captured here, so a later setCallback does not reach this holder.
            PackViewHolder(packView, packClickCallback)
        } else if (viewType == ViewType.FBNATIVE_AD.ordinal) {
            val fbNativeView = LayoutInflater.from(parent.context).inflate(R.layout.row_card_bg__fb_ad_item, parent, false)
            // The two lambdas let this holder store its ad in nativeAds under the row position and
            // remove it again.
            NativeAdViewHolder2(
                    fbNativeView,
                    parent.context.getString(R.string.fb_native_ad), { ad, position -> nativeAds[position] = ad }, { position -> nativeAds.remove(position) }
            )
        } else {
            val nativeView =
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_card_bg__native_ad_item, parent, false
                            )
            // Passes this adapter as the holder's NativeAdListener2.
            AdmobNativeAdViewHolder(
                    nativeView, R.string.main_native_id, this
            )
        }
    }

    private inner class NativeAdItem(var nativeAd: UnifiedNativeAd?) : ListItem() {
        override fun bind(holder1: RecyclerView.ViewHolder, position: Int) {
            // The cast holds only because getViewType maps this item to the view type whose holder
            // is AdmobNativeAdViewHolder.
            val holder = holder1 as AdmobNativeAdViewHolder
            holder.setData(nativeAd, position)
        }

        override fun getViewType(): Int = ViewType.NATIVE_AD.ordinal
    }

    private class FbAdItem(val nativeAd: NativeAd?) : ListItem() {
        override fun bind(holder1: RecyclerView.ViewHolder, position: Int) {
            val holder = holder1 as NativeAdViewHolder2
            holder.bind(nativeAd, position)
        }

        override fun getViewType(): Int = ViewType.FBNATIVE_AD.ordinal
    }

    private class PackItem(val pack: Pack) : ListItem() {
        override fun getViewType(): Int = ViewType.REAL_ITEM.ordinal

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            // A holder of any other kind is skipped without binding.
            if (holder is PackViewHolder) holder.bindPack(pack, position)
        }
    }

    class PackViewHolder(itemView: View, val callback: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null pack leaves the row's text, image and listeners as earlier binds set them.
         */
        fun bindPack(pack: Pack?, position: Int) {
            if (pack != null) {
                itemView.findViewById<TextView>(ViewIds.tvPackName).text = pack.packName
                Glide.with(itemView.context)
                        .load(pack.packPic1)
                        .placeholder(R.drawable.sticker_place_holder)
                        .into(itemView.findViewById<ImageView>(ViewIds.ivPIcon1))
                // A button click passes the button's view id as the third argument and a row click
                // passes -1, so the listener can tell them apart. Both pass the position captured
                // at bind time.
                itemView.findViewById<CardView>(ViewIds.cardBtnAddMe)
                        .setOnClickListener {
                            callback?.onItemClick(pack, position, itemView.findViewById<CardView>(ViewIds.cardBtnAddMe)
                                    .id
                            )
                        }
                itemView.setOnClickListener {
                    callback?.onItemClick(pack, position, -1)
                }
            }
        }
    }
}
