package tallavex.free.emoji.smiley.sticker.love.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.j_2;

import h.d0.c.i_2;

import java.util.ArrayList;
import java.util.HashMap;

import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;
import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem;
import tallavex.free.emoji.smiley.sticker.love.app.listeners.NativeAdListener;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.AdmobNativeAdViewHolder;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/**
 * Lists category rows; each row is a ListItem whose view type is a ViewType ordinal. Native ads
 * are kept in a map keyed by adapter position, not inside the items.
 */
public final class CategoryAdapter extends RecyclerView.g_2<RecyclerView.d0> implements NativeAdListener {
    private ArrayList<ListItem> items;
    private OnItemClickListener packClickCallback;
    private HashMap<Integer, j_2> nativeAds;


    /**
     * Ordinals double as integer view-type codes: NATIVE_AD is 0 and REAL_ITEM is 1.
     */
    public enum ViewType {
        NATIVE_AD, REAL_ITEM //order is extremely important
    }

    /**
     * Stores the ad for this adapter position, replacing any earlier ad for the same position.
     */
    @Override
    public void onNativeAdEvent(j_2 nativeAd, int position) {
        nativeAds.put(position, nativeAd);
    }

    @Override
    public void onPositionEvent(int position) {
        nativeAds.remove(position);
        l();
    }

    public CategoryAdapter(String nativeAdId, OnItemClickListener packClickCallback) {
        i_2.c(nativeAdId, "nativeAdId");
        i_2.c(packClickCallback, "packClickCallback");
        this.packClickCallback = packClickCallback;

        // Starts empty, so the count is 0 until updatePacks fills it.
        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    public final void updatePacks(boolean showAds, ArrayList<ParentModel> packsList, boolean firstTime) {
        i_2.c(packsList, "packsList");
        // Replaces the whole list. Every model becomes a PackItem, so this path adds no ad rows.
        items.clear();
        for (ParentModel model : packsList) {
            items.add(new PackItem(model));
        }
    }


    public int i(int position) {
        ViewType type;
        // Any item whose type is not REAL_ITEM is reported as NATIVE_AD.
        ListItem listItem = items.get(position);
        if (listItem.getViewType() == ViewType.REAL_ITEM.ordinal()) {
            type = CategoryAdapter.ViewType.REAL_ITEM;
        } else {
            type = CategoryAdapter.ViewType.NATIVE_AD;
        }

        return type.ordinal();
    }

    public RecyclerView.d0 q(ViewGroup parent, int viewType) {
        i_2.c(parent, "parent");
        RecyclerView.d0 viewHolder;

        // Every view type other than REAL_ITEM gets the ad layout.
        if (viewType == CategoryAdapter.ViewType.REAL_ITEM.ordinal()) {
            View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_item, parent, false);
            i_2.b(packItemView, "packItemView");

            viewHolder = new CategoryAdapter.CategoryViewHolder(packItemView, packClickCallback);
        } else {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_child_native_ad_ited, parent, false);
            i_2.b(view2, "view2");
            // The adapter passes itself here, and it implements NativeAdListener.
            viewHolder = new AdmobNativeAdViewHolder(view2, R.string.main_native_id, this);
        }


        return viewHolder;
    }

    public void o(RecyclerView.d0 holder, int position) {
        i_2.c(holder, "holder");
        ListItem listItem = items.get(position);
        i_2.b(listItem, "itemsList.get(position)");

        // Ad items only receive the ad stored for this position, which is null if none is stored.
        // bind runs for pack items only.
        if (listItem instanceof CategoryAdapter.NativeAdItem) {
            ((CategoryAdapter.NativeAdItem) listItem).setNativeAd(nativeAds.get(position));
        } else if (listItem instanceof PackItem) {
            listItem.bind(holder, position);
        }

    }


    public int f() {
        // This is the same as items.size(); an empty list gives 0.
        return items.isEmpty() ? 0 : items.size();
    }

    /**
     * Only holders created after this call see the new callback, because each CategoryViewHolder
     * keeps the one it was given in q.
     */
    public final void setCallback(OnItemClickListener callback) {
        i_2.c(callback, "callback");
        this.packClickCallback = callback;
    }

    private static final class PackItem extends ListItem {
        private ParentModel pack;

        @Override
        public final void bind(RecyclerView.d0 holder, int position) {
            i_2.c(holder, "holder");
            // Holders of any other type are left unbound.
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
        private j_2 nativeAd;

        @Override
        public final void bind(RecyclerView.d0 holder, int position) {
            i_2.c(holder, "holder");
            ((AdmobNativeAdViewHolder) holder).setData(nativeAd, position);
        }

        @Override
        public int getViewType() {
            return CategoryAdapter.ViewType.NATIVE_AD.ordinal();
        }

        public final void setNativeAd(j_2 nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.d0 {
        private OnItemClickListener callback;
        private View itemView;

        public final void bindPack(final ParentModel category, final int position) {
            // A null category leaves the row as it was, so a recycled row keeps its earlier title,
            // icon and listener.
            if (category != null) {

                final View rowView = this.f;
                i_2.b(rowView, "itemView");
                TextView titleView = (TextView) rowView.findViewById(ViewIds.tvTab);
                i_2.b(titleView, "itemView.tvTab");
                titleView.setText(category.getTitle());

                com.bumptech.glide.i_2 request = (com.bumptech.glide.i_2) com.bumptech.glide.b_2.t(itemView.getContext())
                        .r(category.getIconUrl()).o0(R.drawable.sticker_place_holder);
                View iconRowView = this.f;
                i_2.b(iconRowView, "itemView");
                request.P0((ImageView) iconRowView.findViewById(ViewIds.tabIcon));


                // position is captured at bind time, so a click reports where the row was when it
                // was last bound.
                this.f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        OnItemClickListener listener = CategoryAdapter.CategoryViewHolder.this.getCallback();
                        // The holder's callback may be null, and a click then does nothing.
                        if (listener != null) {
                            OnItemClickListener.DefaultImpls.onItemClick$default(listener, category, position, 0, 4, null);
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
            i_2.c(view, "view");
            this.itemView = view;
            this.callback = callback;
        }
    }
}
