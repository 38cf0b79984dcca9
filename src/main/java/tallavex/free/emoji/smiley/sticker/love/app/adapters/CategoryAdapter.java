/*
 * Shows a list of category rows in a RecyclerView, one row per ParentModel handed to updatePacks.
 * Each row is wrapped in a ListItem whose view type picks, in onCreateViewHolder, either a
 * CategoryViewHolder that shows a title and icon and reports clicks, or an AdmobNativeAdViewHolder
 * that gets this adapter as its ad listener. Ads reported through onNativeAdEvent are cached by
 * adapter position in nativeAds and dropped again by onPositionEvent, which redraws the whole
 * list. Holders take the click callback when they are created, so setCallback only reaches rows
 * inflated after it runs.
 */
package tallavex.free.emoji.smiley.sticker.love.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem;
import tallavex.free.emoji.smiley.sticker.love.app.s.NativeAdListener2;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdListener2 {
    /**
     * Row models in display order, rebuilt in place by updatePacks, so an adapter position indexes
     * straight into this list.
     */
    private ArrayList<ListItem> items;
    private OnItemClickListener packClickCallback;
    /**
     * Ads are keyed by adapter position, not by item; updatePacks does not clear this map, so an
     * entry belongs to a slot and outlives a rebuild of the rows.
     */
    private HashMap<Integer, UnifiedNativeAd> nativeAds;


    /**
     * The ordinals are the integer view types, NATIVE_AD is 0 and REAL_ITEM is 1, so reordering
     * the constants changes which layout each number maps to.
     */
    public enum ViewType {
        NATIVE_AD, REAL_ITEM //order is extremely important
    }

    @Override
    public void onNativeAdEvent(UnifiedNativeAd nativeAd, int position) {
        nativeAds.put(position, nativeAd);
    }

    @Override
    public void onPositionEvent(int position) {
        // Dropping the cached ad and redrawing every row makes the ad slot at that position rebind
        // with a null ad.
        nativeAds.remove(position);
        notifyDataSetChanged();
    }

    public CategoryAdapter(String nativeAdId, OnItemClickListener packClickCallback) {
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        Intrinsics.checkNotNullParameter(packClickCallback, "packClickCallback");
        this.packClickCallback = packClickCallback;

        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    public final void updatePacks(boolean showAds, ArrayList<ParentModel> packsList, boolean firstTime) {
        Intrinsics.checkNotNullParameter(packsList, "packsList");
        // The rows are replaced wholesale, in packsList order, and each model becomes a PackItem;
        // an empty packsList leaves the adapter with zero rows.
        items.clear();
        for (ParentModel model : packsList) {
            items.add(new PackItem(model));
        }
        notifyDataSetChanged();
    }


    public int getItemViewType(int position) {
        ViewType type;
        ListItem listItem = items.get(position);
        // Any item whose type is not REAL_ITEM is treated as an ad slot, so only the two enum
        // ordinals are returned from here.
        if (listItem.getViewType() == ViewType.REAL_ITEM.ordinal()) {
            type = CategoryAdapter.ViewType.REAL_ITEM;
        } else {
            type = CategoryAdapter.ViewType.NATIVE_AD;
        }

        return type.ordinal();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;

        if (viewType == CategoryAdapter.ViewType.REAL_ITEM.ordinal()) {
            View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(packItemView, "packItemView");

            viewHolder = new CategoryAdapter.CategoryViewHolder(packItemView, packClickCallback);
        } else {
            // Every view type other than REAL_ITEM, including an unknown number, gets the ad
            // layout.
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_child_native_ad_ited, parent, false);
            Intrinsics.checkNotNullExpressionValue(view2, "view2");
            viewHolder = new AdmobNativeAdViewHolder(view2, R.string.main_native_id, this);
        }


        return viewHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ListItem listItem = items.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "itemsList.get(position)");

        // Ad slots take the ad cached for their position, or null when none is cached; pack rows
        // bind through PackItem.bind.
        if (listItem instanceof CategoryAdapter.NativeAdItem) {
            ((CategoryAdapter.NativeAdItem) listItem).setNativeAd(nativeAds.get(position));
        } else if (listItem instanceof PackItem) {
            listItem.bind(holder, position);
        }

    }


    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    public final void setCallback(OnItemClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.packClickCallback = callback;
    }

    private static final class PackItem extends ListItem {
        private ParentModel pack;

        @Override
        public final void bind(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // A holder of another type is left untouched instead of failing a cast.
            if (holder instanceof CategoryViewHolder) {
                ((CategoryViewHolder) holder).bindPack(pack, position);
            }
        }

        @Override
        public int getViewType() {
            return CategoryAdapter.ViewType.REAL_ITEM.ordinal();
        }

        public PackItem(ParentModel pack) {
            this.pack = pack;
        }
    }

    private static final class NativeAdItem extends ListItem {
        private UnifiedNativeAd nativeAd;

        @Override
        public final void bind(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ((AdmobNativeAdViewHolder) holder).setData(nativeAd, position);
        }

        @Override
        public int getViewType() {
            return CategoryAdapter.ViewType.NATIVE_AD.ordinal();
        }

        public final void setNativeAd(UnifiedNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener callback;
        /**
         * The same view that is passed to super, kept in its own field.
         */
        private View itemView;

        public final void bindPack(final ParentModel category, final int position) {
            // A null category leaves the recycled row showing whatever it was last bound to.
            if (category != null) {

                final View rowView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
                TextView titleView = (TextView) rowView.findViewById(ViewIds.tvTab);
                Intrinsics.checkNotNullExpressionValue(titleView, "itemView.tvTab");
                titleView.setText(category.getTitle());

                // Glide shows the placeholder drawable until the icon URL has loaded into the tab
                // icon view.
                com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(itemView.getContext())
                        .load(category.getIconUrl()).placeholder(R.drawable.sticker_place_holder);
                View iconRowView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(iconRowView, "itemView");
                request.into((ImageView) iconRowView.findViewById(ViewIds.tabIcon));


                // The listener captures this bind's category and position; the callback is read at
                // click time, and a null callback makes the click do nothing.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        OnItemClickListener listener = CategoryAdapter.CategoryViewHolder.this.getCallback();
                        if (listener != null) {
                            OnItemClickListener.OnItemClickListenerDefaults.onItemClick(listener, category, position, 0, 4, null);
                        }
                    }
                });
            }


        }

        public final OnItemClickListener getCallback() {
            return this.callback;
        }

        public CategoryViewHolder(View view, OnItemClickListener callback) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.itemView = view;
            this.callback = callback;
        }
    }
}
