/*
 * Lists up to six Pack rows and, when ads are enabled, one native ad slot placed before the third
 * pack. updatePacks rebuilds the ListItem list; each item's view type picks a PackViewHolder or a
 * NativeAdViewHolder in onCreateViewHolder, and onBindViewHolder lets the item bind itself to that
 * holder. Ads are looked up by adapter position in nativeAds, and onPositionChanged drops the
 * entry for a position and redraws every row. Holders receive the click callback and ad unit id
 * when created, so setCallback affects only holders made afterwards.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import tallavex.free.emoji.smiley.sticker.love.app.items.ListItem;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;
import tallavex.free.emoji.smiley.sticker.love.app.s.PositionListener;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.NativeAdViewHolder;
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.PackViewHolder;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public final class PackAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PositionListener {
    private ArrayList<ListItem> items;
    private OnItemClickListener callback;
    /**
     * Keyed by adapter position; updatePacks leaves this map alone, so an entry follows the slot
     * rather than the item.
     */
    private HashMap<Integer, UnifiedNativeAd> nativeAds;
    private String nativeAdId;

    /**
     * Ordinals double as view type numbers, 0 for ads and 1 for packs; onCreateViewHolder and both
     * item classes depend on them.
     */
    public enum ViewType {
        NATIVE_AD, REAL_ITEM //order is extremely important
    }

    @Override
    public void onPositionChanged(int position) {
        nativeAds.remove(position);
        notifyDataSetChanged();
    }


    public final void updatePacks(boolean showAds, ArrayList<Pack> packsList) {
        items.clear();
        // A null list is treated like an empty one and leaves zero rows.
        if (packsList != null) {
            int idx = 0;
            Iterator<Pack> iterator = packsList.iterator();

            // Only the first six packs are shown, with an ad slot before the third one
            while (iterator.hasNext()) {
                Pack pack = iterator.next();

                // With eight packs and showAds true, indices 0 and 1 add a row each, index 2 adds
                // the ad and then its pack, 3 to 5 add a row each, and 6 and 7 add nothing: seven
                // items with the ad at position 2. With showAds false the same input gives six
                // rows.
                if (idx < 6) {
                    if (showAds && idx == 2) {
                        // The ad item starts empty; its ad is filled in from nativeAds at bind
                        // time.
                        items.add(new NativeAdItem(null));
                    }
                    items.add(new PackItem(pack));
                }
                idx++;
            }
        }

        notifyDataSetChanged();
    }


    public int getItemViewType(int position) {
        ViewType type;
        ListItem listItem = items.get(position);
        // Anything that is not a pack row maps to the ad type.
        if (listItem.getViewType() == ViewType.REAL_ITEM.ordinal()) {
            type = PackAdapter2.ViewType.REAL_ITEM;
        } else {
            type = PackAdapter2.ViewType.NATIVE_AD;
        }

        return type.ordinal();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;

        if(viewType == ViewType.REAL_ITEM.ordinal()) {
            View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack, parent, false);
            Intrinsics.checkNotNullExpressionValue(packItemView, "packItemView");

            viewHolder = new PackViewHolder(packItemView, callback);
        } else {
            View adItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
            Intrinsics.checkNotNullExpressionValue(adItemView, "packItemView");

            // The adapter hands itself to the holder as its PositionListener, along with the ad
            // unit id given to the constructor.
            viewHolder = new NativeAdViewHolder(adItemView, this.nativeAdId, (PositionListener) this);
        }



        return viewHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ListItem listItem = items.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "itemsList.get(position)");

        // Before binding, an ad item takes the ad stored for its position, replacing whatever it
        // held, or null when nothing is stored.
        if (listItem instanceof PackAdapter2.NativeAdItem) {
            ((PackAdapter2.NativeAdItem) listItem).setNativeAd(nativeAds.get(position));
        }

        // Each item casts the holder to its own holder class, so a mismatch between view type and
        // holder throws ClassCastException.
        listItem.bind(holder, position);
    }


    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }


    public final void setCallback(OnItemClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // onCreateViewHolder passes the callback in, so only holders created after this call get
        // the new one.
        this.callback = callback;
    }

    /**
     * Both arguments must be non-null; the lists start empty, so the adapter shows nothing until
     * updatePacks runs.
     */
    public PackAdapter2(String nativeAdId, OnItemClickListener packClickCallback) {
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        Intrinsics.checkNotNullParameter(packClickCallback, "packClickCallback");
        this.nativeAdId = nativeAdId;
        this.callback = packClickCallback;
        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    private static final class NativeAdItem extends ListItem {
        private UnifiedNativeAd nativeAd;

        @Override
        public final void bind(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ((NativeAdViewHolder) holder).bind(nativeAd, position);
        }

        @Override
        public int getViewType() {
            return PackAdapter2.ViewType.NATIVE_AD.ordinal();
        }

        public final void setNativeAd(UnifiedNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        public NativeAdItem(UnifiedNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    private static final class PackItem extends ListItem {
        private Pack pack;

        @Override
        public final void bind(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            PackViewHolder viewHolder = (PackViewHolder) holder;
            viewHolder.bind(pack, position);
        }

        @Override
        public int getViewType() {
            return PackAdapter2.ViewType.REAL_ITEM.ordinal();
        }

        public PackItem(Pack pack) {
            this.pack = pack;
        }
    }

}
