/*
 * Recycler row for a sticker pack: bind writes the pack name and loads four preview pictures with
 * Glide, then makes the whole row clickable so a tap passes the pack and its position to the click
 * callback.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public final class PackViewHolder extends RecyclerView.ViewHolder
{
	private View view;
    private OnItemClickListener clickCallback;

    public final void bind(final Pack pack, final int position) {
        // A null pack skips all binding, leaving the row's previous name, images and click
        // listener in place.
        if (pack!=null)
        {
        ((TextView)this.itemView.findViewById(ViewIds.tvPackName)).setText(pack.getPackName());
        // Each picture is a separate Glide request tied to the row's context, with the placeholder
        // shown until it finishes.
        Glide.with(this.view.getContext()).load(pack.getPackPic1()).placeholder(R.drawable.sticker_place_holder).into((ImageView)this.itemView.findViewById(ViewIds.ivPIcon1));
        Glide.with(this.view.getContext()).load(pack.getPackPic2()).placeholder(R.drawable.sticker_place_holder).into((ImageView)this.itemView.findViewById(ViewIds.ivPIcon2));
        Glide.with(this.view.getContext()).load(pack.getPackPic3()).placeholder(R.drawable.sticker_place_holder).into((ImageView)this.itemView.findViewById(ViewIds.ivPIcon3));
        Glide.with(this.view.getContext()).load(pack.getPackPic4()).placeholder(R.drawable.sticker_place_holder).into((ImageView)this.itemView.findViewById(ViewIds.ivPIcon4));
        // The listener captures this bind's pack and position, and each bind replaces the previous
        // listener.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnItemClickListener callback = PackViewHolder.this.getClickCallback();
                // The callback is read at click time and may be null, in which case taps are
                // ignored.
                if (callback != null) {
                    // fills in the listener's default arguments
                    OnItemClickListener.OnItemClickListenerDefaults.onItemClick(callback, pack, position, 0, 4, null);
                }

            }
        });
        }

    }

    public final OnItemClickListener getClickCallback() {
        return this.clickCallback;
    }

    public PackViewHolder(View view, OnItemClickListener clickCallback) {
		super(view);
        this.view = view;
        this.clickCallback = clickCallback;
    }
}
