/*
 * Drives a vertical home list of sticker pack categories. updateItems flattens a list of
 * ParentModel categories into row items: a category strip first, then one row per category styled
 * by its catType, with optional native ad slots between them. Each row item reports a view type
 * and binds itself to the matching holder, and each category holder builds a horizontal child
 * adapter that receives the adapter-wide loaded, adsEnabled and showNativeAds flags. Native ads
 * arriving through NativeAdListener2 are cached by adapter position and pushed into ad rows at
 * bind time. Taps pass through requestInterstitial, which may show an interstitial, before
 * PackDeatileInfo or LoadMoreActivity starts.
 */
package tallavex.free.emoji.smiley.sticker.love.app.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.activity.LoadMoreActivity
import tallavex.free.emoji.smiley.sticker.love.app.activity.PackDeatileInfo
import tallavex.free.emoji.smiley.sticker.love.app.u.ItemType
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem
import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

/**
 * Implements OnItemClickListener and NativeAdListener2 itself, so it can be handed to child
 * adapters and ad holders as their callback.
 */
class PackCategoryAdapter(val adsManager: AdManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    OnItemClickListener, NativeAdListener2 {

    /**
     * Flat row model rebuilt by updateItems; index i here is adapter position i.
     */
    private val itemsList = ArrayList<ListItem>()
    /**
     * Native ads keyed by adapter position, not by item, so a cached ad belongs to whatever row
     * occupies that position.
     */
    private val nativeAds = HashMap<Int, com.google.android.gms.ads.formats.UnifiedNativeAd?>()
    /**
     * Only assigned in onCreateViewHolder, so startPackDetail works only after at least one holder
     * has been created.
     */
    lateinit var context: Context
    /**
     * Holds the loading flag last passed to updateItems and is forwarded unchanged to every child
     * adapter.
     */
    var loaded = true
        private set
    var adsEnabled = false
        private set
    var showNativeAds = true
        private set

    /**
     * Ordinals of NATIVE_AD and CATEGORY_ITEM serve as view type ints alongside ItemType ordinals;
     * see getItemViewType for how shared values resolve.
     */
    enum class PackViewType {
        NATIVE_AD,
        SIMPLE_ITEM,
        CARD_BG_ITEM,
        RECTANGLE_ITEM,
        CATEGORY_ITEM
    }

    /**
     * The activity starts inside the requestInterstitial callback, so navigation waits for that
     * callback; it starts whether or not ready is true.
     */
    private fun openPackListWithAd(list: ArrayList<Pack?>?, categoryName: String, context: Context) {
        adsManager.requestInterstitial { ready ->
            if (ready) {
                adsManager.showInterstitial("", "", showNativeAds, true)
            }
            val intent = Intent(context, LoadMoreActivity::class.java)
            intent.putParcelableArrayListExtra("packList", list)
            intent.putExtra("categoryName", categoryName)
            context.startActivity(intent)
        }
    }

    /**
     * id is not used; only packItem reaches the detail screen.
     */
    private fun openPackWithAd(id: Int, packItem: Pack) {
        adsManager.requestInterstitial { ready ->
            if (ready) {
                adsManager.showInterstitial("", "", showNativeAds, true)
            }
            startPackDetail(packItem)
        }
    }

    /**
     * The Pack travels as the "pack" extra, so it must be storable in an Intent.
     */
    private fun startPackDetail(packItem: Pack) {
        val intent = Intent(context, PackDeatileInfo::class.java).apply {
            putExtra("pack", packItem)
        }
        context.startActivity(intent)
    }

    /**
     * SimpleItem, RectangleItem and CardBgItem each cast the holder to their own holder class, so
     * getItemViewType and onCreateViewHolder must map their view type to that class or the cast
     * throws.
     */
    private class SimpleItem(private val category: ParentModel) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CategoryHolder).bind(category, position)
        }

        override fun getViewType(): Int = ItemType.SIMPLE_ITEM.ordinal
    }

    private class RectangleItem(private val category: ParentModel) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as RectangleCategoryHolder).bind(category, position)
        }

        override fun getViewType(): Int = ItemType.RECTANGLE_ITEM.ordinal
    }

    private class CardBgItem(private val category: ParentModel) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CardCategoryHolder).bind(category, position)
        }

        override fun getViewType(): Int = ItemType.CARD_BG_ITEM.ordinal
    }

    /**
     * Wraps the whole category list in one row; bindCategories receives the list plus this row's
     * adapter position.
     */
    private class CategoryListItem(private val categoryList: ArrayList<ParentModel>) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CategoryListHolder).bindCategories(categoryList, position)
        }

        override fun getViewType(): Int = PackViewType.CATEGORY_ITEM.ordinal
    }

    /**
     * Inner so it shares the adapter instance; nativeAd starts null and is replaced from the
     * nativeAds cache on each bind.
     */
    private inner class NativeAdItem(private var nativeAd: com.google.android.gms.ads.formats.UnifiedNativeAd?) : ListItem() {
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AdmobNativeAdViewHolder).setData(nativeAd, position)
        }

        override fun getViewType(): Int = PackViewType.NATIVE_AD.ordinal

        /**
         * Called from onBindViewHolder just before bind so the row shows the ad currently cached
         * for its position, or null.
         */
        fun setNativeAd(nativeAd: com.google.android.gms.ads.formats.UnifiedNativeAd?) {
            this.nativeAd = nativeAd
        }
    }

    /**
     * Clears and rebuilds itemsList and overwrites the three flags, so earlier rows are dropped. A
     * null items leaves the list empty.
     */
    fun updateItems(ads: Boolean, loading: Boolean, items: ArrayList<ParentModel>?, adsEnabledRemote: Boolean, showAdsRemote: Boolean) {
        itemsList.clear()
        adsEnabled = adsEnabledRemote
        loaded = loading
        showNativeAds = showAdsRemote
        // the category strip is the first row
        if (items != null) {
            // Row 0 is the category strip, so every category row is shifted one position down.
            itemsList.add(0, CategoryListItem(items))
        }

        items?.forEachIndexed { index, category ->
            // a native ad slot before every seventh category when ads are on
            if (ads && adsEnabledRemote && index != 0 && index % 7 == 0 && !showAdsRemote) {
                // Only added when ads and adsEnabledRemote are true and showAdsRemote is false.
                // With 15 categories, slots go before indices 7 and 14: strip at 0, categories 0
                // to 6 at 1 to 7, ad at 8, categories 7 to 13 at 9 to 15, ad at 16, category 14 at
                // 17, giving 18 rows.
                itemsList.add(NativeAdItem(null))
            }

            // Any catType other than the three listed falls back to the simple layout.
            val item: ListItem = when (category.catType) {
                ItemType.SIMPLE_ITEM -> SimpleItem(category)
                ItemType.CARD_BG_ITEM -> CardBgItem(category)
                ItemType.RECTANGLE_ITEM -> RectangleItem(category)
                else -> SimpleItem(category)
            }
            itemsList.add(item)
        }
    }

    /**
     * Caches the ad for the position so later rebinds of that row reuse it instead of waiting for
     * another event.
     */
    override fun onNativeAdEvent(nativeAd: com.google.android.gms.ads.formats.UnifiedNativeAd, position: Int) {
        nativeAds[position] = nativeAd
    }

    /**
     * Drops the cached ad and asks RecyclerView to rebind, so the row is bound again with a null
     * ad.
     */
    override fun onPositionEvent(position: Int) {
        nativeAds.remove(position)
        notifyItemChanged(position)
    }

    /**
     * The adapter itself also acts as a pack click target, opening the detail screen like the
     * holders do.
     */
    override fun onItemClick(pack: Any?, position: Int, value: Int) {
        openPackWithAd(position, pack as Pack)
    }

    override fun getItemCount(): Int = itemsList.size

    /**
     * Branches are tested in order and the first match wins, so if an ItemType ordinal equals a
     * PackViewType ordinal the earlier branch decides. Any unmatched value falls back to
     * NATIVE_AD.
     */
    override fun getItemViewType(position: Int): Int {
        val type: Enum<*> = when {
            itemsList[position].viewType == PackViewType.NATIVE_AD.ordinal -> PackViewType.NATIVE_AD
            itemsList[position].viewType == ItemType.SIMPLE_ITEM.ordinal -> ItemType.SIMPLE_ITEM
            itemsList[position].viewType == ItemType.RECTANGLE_ITEM.ordinal -> ItemType.RECTANGLE_ITEM
            itemsList[position].viewType == ItemType.CARD_BG_ITEM.ordinal -> ItemType.CARD_BG_ITEM
            itemsList[position].viewType == PackViewType.CATEGORY_ITEM.ordinal -> PackViewType.CATEGORY_ITEM
            else -> PackViewType.NATIVE_AD
        }
        return type.ordinal
    }

    /**
     * Ad rows get their cached ad set right before binding; other rows bind directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        itemsList[position].let {
            if (it is NativeAdItem) {
                // A position with no cached ad yields null here.
                it.setNativeAd(nativeAds[position])
            }
            it.bind(holder, position)
        }
    }

    /**
     * Also captures parent.context into the adapter-wide context used by startPackDetail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val nativeId = context.getString(R.string.fb_native_ad)
        return when (viewType) {
            // The when is matched in order like getItemViewType, so shared ordinal values resolve
            // to the first matching holder.
            ItemType.SIMPLE_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_parent, parent, false)
                CategoryHolder(view)
            }

            ItemType.RECTANGLE_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_parent, parent, false)
                RectangleCategoryHolder(view)
            }

            PackViewType.CATEGORY_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_parent, parent, false)
                CategoryListHolder(view)
            }

            ItemType.CARD_BG_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_bg_parent, parent, false)
                CardCategoryHolder(view)
            }

            // The ad holder gets this adapter as its listener, which is how onNativeAdEvent and
            // onPositionEvent are reachable.
            PackViewType.NATIVE_AD.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_parent_native_ad_item, parent, false)
                AdmobNativeAdViewHolder(view, R.string.main_native_id, this)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_parent_native_ad_item, parent, false)
                AdmobNativeAdViewHolder(view, R.string.main_native_id, this)
            }
        }
    }

    /**
     * Row for SIMPLE_ITEM categories: title, horizontal PackAdapter2 child list, and a more icon
     * plus see-more text that open the full list.
     */
    inner class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnItemClickListener {
        private val titleView: TextView = itemView.findViewById(ViewIds.tvCategoryTitle)
        val moreImage: ImageView = itemView.findViewById(ViewIds.ivMore)
        private val seeMoreView: TextView = itemView.findViewById(ViewIds.tvSeeMore)
        private val childRecycler: RecyclerView = itemView.findViewById(ViewIds.rv_child)

        fun bind(category: ParentModel?, position: Int) {
            val packList = category!!.children
            val title = category.title
            titleView.text = title
            val nativeId = titleView.context.getString(R.string.main_native_id)
            // A fresh child adapter is made on every bind, so recycled holders never keep a
            // previous category's packs.
            val adapter = PackAdapter2(nativeId, this)
            adapter.callback = this
            adapter.setPacks(loaded, packList, adsEnabled, showNativeAds)
            childRecycler.layoutManager = LinearLayoutManager(childRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            childRecycler.adapter = adapter
            // Holders are recycled and bind runs again, so old listeners are removed first;
            // otherwise each rebind would stack another listener.
            childRecycler.clearOnScrollListeners()
            childRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollHorizontally(1) is false at the right end, so the more icon appears
                    // only there. It updates only on scroll state changes, so before any scroll it
                    // keeps its previous visibility.
                    if (!recyclerView.canScrollHorizontally(1)) {
                        moreImage.visibility = View.VISIBLE
                    } else {
                        moreImage.visibility = View.GONE
                    }
                }
            })

            moreImage.setOnClickListener {
                openPackListWithAd(packList, title, moreImage.context)
            }

            // Reuses the icon's click handler so both views run the same interstitial and
            // navigation path.
            seeMoreView.setOnClickListener {
                moreImage.performClick()
            }
        }

        override fun onItemClick(pack: Any?, position: Int, value: Int) {
            openPackWithAd(position, pack as Pack)
        }
    }

    /**
     * Same as CategoryHolder but fills the horizontal list through AdsPackAdapter.
     */
    inner class RectangleCategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnItemClickListener {
        private val titleView: TextView = itemView.findViewById(ViewIds.tvCategoryTitle)
        val moreImage: ImageView = itemView.findViewById(ViewIds.ivMore)
        private val seeMoreView: TextView = itemView.findViewById(ViewIds.tvSeeMore)
        private val childRecycler: RecyclerView = itemView.findViewById(ViewIds.rv_child)

        fun bind(category: ParentModel?, position: Int) {
            val packList = category!!.children
            val title = category.title
            titleView.text = title
            val nativeId = titleView.context.getString(R.string.main_native_id)
            val adapter = AdsPackAdapter(nativeId, this)
            adapter.callback = this
            adapter.setPacks(loaded, category.children, adsEnabled, showNativeAds)
            childRecycler.layoutManager = LinearLayoutManager(childRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            childRecycler.adapter = adapter

            childRecycler.clearOnScrollListeners()
            childRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    moreImage.visibility = if (!recyclerView.canScrollHorizontally(1)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            })

            moreImage.setOnClickListener {
                openPackListWithAd(packList, title, moreImage.context)
            }
            seeMoreView.setOnClickListener {
                moreImage.performClick()
            }
        }

        override fun onItemClick(pack: Any?, position: Int, value: Int) {
            openPackWithAd(position, pack as Pack)
        }
    }

    /**
     * Card row with a Glide-loaded cover, tagline and a see-more button; packs use PackAdapter
     * with the adapter-wide flags.
     */
    inner class CardCategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnItemClickListener {
        private val titleView: TextView = itemView.findViewById(ViewIds.tvCategoryTitle)
        val seeMoreButton: TextView = itemView.findViewById(ViewIds.btnSeeMore)
        private val descriptionView: TextView = itemView.findViewById(ViewIds.tvCategoryDesc)
        private val coverImage: ImageView = itemView.findViewById(ViewIds.catCoverImg)
        private val childRecycler: RecyclerView = itemView.findViewById(ViewIds.rv_child)

        fun bind(category: ParentModel?, position: Int) {
            val packList = category!!.children
            val title = category.title
            titleView.text = title
            // The orange rounded drawable is shown as placeholder until coverImg loads.
            descriptionView.text = category.tagLine

            (Glide.with(coverImage.context).load(category.coverImg).placeholder(R.drawable.bg_rounded_orange) as RequestBuilder<*>)
                .into(coverImage)

            val nativeId = titleView.context.getString(R.string.main_native_id)
            val adapter = PackAdapter(nativeId, this)
            adapter.setCallback(this)
            adapter.setPacks(loaded, category.children, adsEnabled, showNativeAds)
            childRecycler.layoutManager = LinearLayoutManager(childRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            childRecycler.adapter = adapter

            childRecycler.clearOnScrollListeners()
            childRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    seeMoreButton.visibility = if (!recyclerView.canScrollHorizontally(1)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            })

            seeMoreButton.setOnClickListener {
                openPackListWithAd(packList, title, seeMoreButton.context)
            }
        }

        /**
         * value of -1 opens the tapped pack; any other value only shows a short toast and opens
         * nothing.
         */
        override fun onItemClick(pack: Any?, position: Int, value: Int) {
            if (value != -1) {
                Toast.makeText(itemView.context, "Add mee", Toast.LENGTH_SHORT).show()
            } else {
                openPackWithAd(position, pack as Pack)
            }
        }
    }

    /**
     * Category strip row: a horizontal CategoryAdapter over every category, where tapping one
     * opens its packs in LoadMoreActivity.
     */
    inner class CategoryListHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnItemClickListener {
        private val moreImage: ImageView = itemView.findViewById(ViewIds.ivMore)
        private val titleView: TextView = itemView.findViewById(ViewIds.tvCategoryTitle)
        private val childRecycler: RecyclerView = itemView.findViewById(ViewIds.rv_child)

        fun bindCategories(catList: ArrayList<ParentModel>, position: Int) {
            // Reads the children of the category at this row's adapter position, which the more
            // icon then opens.
            val categoryList = catList[position].children
            titleView.text = "Categoreis"
            titleView.visibility = View.VISIBLE

            val nativeId = titleView.context.getString(R.string.main_native_id)
            val adapter = CategoryAdapter(nativeId, this)
            adapter.setCallback(this)
            // The child adapter receives the full catList, not categoryList, and no showNativeAds
            // flag.
            adapter.updatePacks(loaded, catList, adsEnabled)
            childRecycler.layoutManager = LinearLayoutManager(childRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            childRecycler.adapter = adapter

            childRecycler.clearOnScrollListeners()
            childRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    moreImage.visibility = if (!recyclerView.canScrollHorizontally(1)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            })

            moreImage.setOnClickListener {
                openPackListWithAd(categoryList, "Categoreis", moreImage.context)
            }
        }

        /**
         * category must be a ParentModel or the cast throws; its children and title go straight to
         * LoadMoreActivity.
         */
        override fun onItemClick(category: Any?, position: Int, imagePosition: Int) {
            val parentModel = category as ParentModel
            openPackListWithAd(parentModel.children, parentModel.title, itemView.context)
        }
    }
}
