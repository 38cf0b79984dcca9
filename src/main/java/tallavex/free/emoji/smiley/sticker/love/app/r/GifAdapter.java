/*
 * Shows local GIF file paths, one LocalImageViewHolder per path from setFiles. A click asks the
 * AdManager for an interstitial, shows it when the result is positive, and then opens
 * ShowGifActivity on the clicked file in either case. The path list stays null until setFiles
 * runs, and while it is null the item count is zero.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

import tallavex.free.emoji.smiley.sticker.love.app.AdManager;
import tallavex.free.emoji.smiley.sticker.love.app.ShowGifActivity;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.LocalImageViewHolder;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public final class GifAdapter extends RecyclerView.Adapter<LocalImageViewHolder> {
    private ArrayList<String> files;

    public final AdManager getAdsManager() {
        return this.adsManager;
    }

    private AdManager adsManager;

    public void onBindViewHolder(final LocalImageViewHolder holder, int position) {
        // A new click listener is made on every bind so it can reach this holder's view for the
        // launch context.
        OnItemClickListener onItemClick = new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, final int index, int extra) {
                GifAdapter.this.getAdsManager().requestInterstitial(new AdManager.AdResultListener() {
                    @Override
                    public final void onResult(boolean result) {
                        // The launch below runs inside the ad request's callback, so the GIF opens
                        // only once the request has reported a result.
                        if (result) {
                            GifAdapter.this.getAdsManager().showInterstitial("", "", Boolean.TRUE, Boolean.TRUE);
                        }

                        ShowGifActivity.Companion companion = ShowGifActivity.Companion;
                        // The holder reports the clicked file's path as the item.
                        ArrayList<String> list = getFiles(GifAdapter.this);
                        File file = new File((String) item);
                        Context context = holder.getView().getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "holder.view.context");
                        companion.start(file, context);
                    }
                });
            }
        };
        ArrayList<String> fileList = this.files;
        // Binding with no list set throws a NullPointerException; while the list is null
        // getItemCount reports zero rows.
        if (fileList == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String fileName = fileList.get(position);
        Intrinsics.checkNotNullExpressionValue(fileName, "packsList!!.get(position)");
        holder.bind(fileName, onItemClick);
    }

    public LocalImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(packItemView, "packItemView");
        return new LocalImageViewHolder(packItemView);
    }


    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public final void setFiles(ArrayList<String> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public GifAdapter(AdManager adsManager) {
        Intrinsics.checkNotNullParameter(adsManager, "adsManager");
        this.adsManager = adsManager;
    }

    /**
     * Static accessor through which the inner callback reads the path list.
     */
    public static final ArrayList getFiles(GifAdapter $this) {
        return $this.files;
    }
}
