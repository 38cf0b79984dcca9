/*
 * Shows pack entries and native ad slots together in one RecyclerView list. setHits rebuilds the
 * list and puts empty ad items at fixed slots, picking Facebook or AdMob items. insertAds adds
 * slots to a list that already exists. Each item reports its view type, onCreateViewHolder builds
 * the matching holder, and the item casts that holder back when bound. Ads loaded by the holders
 * are kept in adsByPosition by adapter position, and AdMob items receive them on bind.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import tallavex.free.emoji.smiley.sticker.love.app.models.Hit
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem
import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.NativeAdViewHolder2
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.WallpaperViewHolder
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class MixedItemAdapter(
        nativeAdId: String,
        private val packClickCallback: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NativeAdListener2 {
    private var useFbAds = false
    private var showAds = true
    private val items =
            ArrayList<ListItem>()

    /**
     * Slots are checked against each hit's own index, not its place in the list, so an ad goes
     * before hits 2, 6, 10 and so on. For example, seven hits give hit0, hit1, ad, hit2 to hit5,
     * ad, hit6. The argument only chooses Facebook over AdMob items; whether slots are added at
     * all depends on the showAds field. Null hits leave the list empty.
     */
    fun setHits(hits: ArrayList<Hit?>?,showAds:Boolean) {
        items.clear()
        useFbAds=showAds
        if (hits != null) {
            for ((index, hit) in hits.withIndex()) {

                if(this.showAds && isPositionForAD(index)){
                    items.add(if (useFbAds) FbAdItem(null as NativeAd?) else NativeAdItem(null))
                }
                items.add(PackItem(hit))
            }
        }
        notifyDataSetChanged()
    }
    /**
     * A false argument changes nothing. New slots use whichever ad network the last setHits call
     * chose.
     */
    fun insertAds(showAds:Boolean) {
        if(showAds){
        // From the last row back, so each insert leaves the indexes still to visit in place.
        for (index in items.indices.reversed()) {

            if(isPositionForAD(index)){
                items.add(index, if (useFbAds) FbAdItem(null as NativeAd?) else NativeAdItem(null))
            }

        }
        notifyDataSetChanged()
    }
    }

    /**
     * Maps an adapter position to a loaded ad. AdMob ads arrive through onNativeAdEvent and
     * Facebook ads through the lambdas given to NativeAdViewHolder2, and both are removed by
     * position. Only AdMob slots read values back, in onBindViewHolder.
     */
    val adsByPosition =
            HashMap<Int, Any>()

    // Ad slots are index 2 and then every fourth index from 6 onwards.
    private fun isPositionForAD(position: Int):Boolean {
        // Indexes 0 to 4 are never slots, except 2. Index 10 is a slot because (10 - 2) % 4 == 0,
        // while 8 is not.
        return if(position==2) {
            true
        }else if (position > 4) {
            (position - 2) % 4 == 0
        } else {
            false
        }
    }

    override fun onNativeAdEvent(nativeAd: UnifiedNativeAd, position: Int) {
        adsByPosition[position] = nativeAd
    }

    override fun onPositionEvent(position: Int) {
        adsByPosition.remove(position)
    }

    enum class ViewType {
        NATIVE_AD,
        REAL_ITEM,
        FBNATIVE_AD
    }

    override fun getItemCount(): Int {
        if (items.isEmpty()) {
            return 0
        }
        return items.size
    }

    /**
     * Any item type other than REAL_ITEM or FBNATIVE_AD is handled as an AdMob slot.
     */
    override fun getItemViewType(position: Int): Int {
        return (if (items[position].viewType == ViewType.REAL_ITEM.ordinal) {
            ViewType.REAL_ITEM
        } else if (items[position].viewType == ViewType.FBNATIVE_AD.ordinal) {
            ViewType.FBNATIVE_AD
        } else {
            ViewType.NATIVE_AD
        }).ordinal
    }


    /**
     * An AdMob slot picks up the cached ad for its position, if there is one, before binding. Pack
     * and Facebook items bind as they are, and any other ListItem subclass is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is NativeAdItem) {
            if (adsByPosition[position] != null)
                item.setNativeAd(adsByPosition[position] as UnifiedNativeAd)
        } else if (item is FbAdItem || item is PackItem) {

        } else {
            return
        }

        item.bind(holder, position)
    }


    /**
     * The view type decides the layout and the holder class. Each item's bind casts the holder to
     * the class made here, so the two must stay paired. The AdMob holder gets this adapter as its
     * listener, so its events reach onNativeAdEvent and onPositionEvent.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ViewType.REAL_ITEM.ordinal) {
            holder = WallpaperViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper,parent,false) ,
                    packClickCallback
            )
        } else if (viewType == ViewType.FBNATIVE_AD.ordinal) {
            holder = NativeAdViewHolder2(
                    LayoutInflater.from(parent.context).inflate(R.layout.row_native_fb_item,parent,false) ,
                    parent.context.getString(R.string.fb_native_ad),
                    { nativeAd: NativeAd, position: Int ->  adsByPosition[position] = nativeAd },
                    { position: Int ->  adsByPosition.remove(position) }
            )
        } else {
            holder = AdmobNativeAdViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.row_native_ad_item,parent,false) ,
                    R.string.main_native_id,
                    this
            )
        }

        return holder
    }

    /**
     * setHits and insertAds always create this with a null ad, and nothing here sets one later.
     * Its holder gets the placement string and the adsByPosition callbacks instead.
     */
    private class FbAdItem(private var nativeAd: NativeAd?) : ListItem() {
        public override fun getViewType(): Int {
            return ViewType.FBNATIVE_AD.ordinal
        }

        public override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as NativeAdViewHolder2).bind(
                    nativeAd,
                    position
            )
        }

    }

    private class PackItem(private val hit: Hit?) : ListItem() {
        public override fun getViewType(): Int {
            return ViewType.REAL_ITEM.ordinal
        }

        public override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as WallpaperViewHolder).bind(hit, position)
        }
    }

    private class NativeAdItem(private var nativeAd: UnifiedNativeAd?) : ListItem() {
        public override fun getViewType(): Int {
            return ViewType.NATIVE_AD.ordinal
        }

        public override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AdmobNativeAdViewHolder).setData(nativeAd, position)
        }

        fun setNativeAd(nativeAd: UnifiedNativeAd?) {
            this.nativeAd = nativeAd
        }
    }


}
