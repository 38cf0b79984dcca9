package tallavex.free.emoji.smiley.sticker.love.app.r;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h.d0.c.i_2;

import java.io.File;
import java.util.ArrayList;

import tallavex.free.emoji.smiley.sticker.love.app.AdManager;
import tallavex.free.emoji.smiley.sticker.love.app.ShowGifActivity;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;
import tallavex.free.emoji.smiley.sticker.love.app.viewholders.LocalImageViewHolder;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/**
 * Grid of local GIF file paths. Tapping one requests an interstitial and then opens the file.
 */
public final class GifAdapter extends RecyclerView.g_2<LocalImageViewHolder> {
    private ArrayList<String> files;

    public final AdManager getAdsManager() {
        return this.adsManager;
    }

    private AdManager adsManager;

    public void o(final LocalImageViewHolder holder, int position) {
        OnItemClickListener onItemClick = new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, final int index, int extra) {
                // The GIF opens whether or not an ad was available. The ad is shown first only
                // when result is true.
                GifAdapter.this.getAdsManager().requestInterstitial(new AdManager.AdResultListener() {
                    @Override
                    public final void onResult(boolean result) {
                        if (result) {
                            GifAdapter.this.getAdsManager().showInterstitial("", "", Boolean.TRUE, Boolean.TRUE);
                        }

                        ShowGifActivity.Companion companion = ShowGifActivity.Companion;
                        // The path is looked up at click time, by the index the holder reports, in
                        // whatever list is current then.
                        ArrayList<String> list = getFiles(GifAdapter.this);
                        File file = new File(list != null ? list.get(index) : null);
                        Context context = holder.getView().getContext();
                        i_2.b(context, "holder.view.context");
                        companion.start(file, context);
                    }
                });
            }
        };
        ArrayList<String> fileList = this.files;
        // Binding needs a non-null list from setFiles. f() returns 0 while files is null, so a
        // normal count does not lead here.
        if (fileList == null) {
            i_2.f();
            throw null;
        }

        String fileName = fileList.get(position);
        i_2.b(fileName, "packsList!!.get(position)");
        holder.bind(fileName, onItemClick);
    }

    public LocalImageViewHolder q(ViewGroup parent, int viewType) {
        i_2.c(parent, "parent");
        View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, parent, false);
        i_2.b(packItemView, "packItemView");
        return new LocalImageViewHolder(packItemView);
    }


    public int f() {
        return files == null ? 0 : files.size();
    }

    /**
     * Keeps the caller's list itself, then calls l().
     */
    public final void setFiles(ArrayList<String> files) {
        this.files = files;
        l();
    }

    public GifAdapter(AdManager adsManager) {
        i_2.c(adsManager, "adsManager");
        this.adsManager = adsManager;
    }

    /**
     * Static accessor for files, read by the click listener above.
     */
    public static final ArrayList getFiles(GifAdapter $this) {
        return $this.files;
    }
}
