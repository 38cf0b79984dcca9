/*
 * Recycler row that shows one locally stored image: bind loads the file at the given path into the
 * ivIcon view through Picasso and attaches an ItemClickListener carrying that same path, so a tap
 * reports which file was shown.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public final class LocalImageViewHolder extends RecyclerView.ViewHolder
{
	private View view;

    /**
     * s is read as a file-system path; each bind replaces both the image request and the click
     * listener, so a recycled row reports only its newest path.
     */
    public final void bind(final String s, final OnItemClickListener itemClickCallback) {
		RequestCreator requestCreator = Picasso.get().load(new File(s));
        requestCreator.placeholder(R.drawable.sticker_place_holder);
        requestCreator.into((ImageView)this.view.findViewById(ViewIds.ivIcon));
        ((ImageView)this.view.findViewById(ViewIds.ivIcon)).setOnClickListener(new ItemClickListener(itemClickCallback, s));
    }

    public final View getView() {
        return this.view;
    }

    public LocalImageViewHolder(View view) {
		super(view);
        this.view = view;
    }
}
