/*
 * Recycler row for one wallpaper result: bind writes the hit's view, like and comment counts,
 * makes the wallpaper image clickable with the hit and its position, and loads the preview URL
 * with Picasso into a Target kept in a field. The Target puts the placeholder, loaded bitmap or
 * error drawable into the image view and hides the loading spinner once the load ends either way.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;
import tallavex.free.emoji.smiley.sticker.love.app.models.Hit;
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder
{
	private View view;
    private OnItemClickListener clickCallback;
    /** Held here because Picasso keeps a target only weakly; set again on each bind. */
    private Target target;

    public final void bind(final Hit hit, final int position) {
        // A null hit leaves the row unchanged, including its earlier click listener and image
        // request.
        if (hit!=null)
        {
        TextView textView = (TextView)this.view.findViewById(ViewIds.tvViews);
        // Each count is shown as the plain decimal text of its int value, for example 1520 becomes
        // "1520".
        textView.setText(String.valueOf(hit.getViews().intValue()));
        textView = (TextView)this.view.findViewById(ViewIds.tvLikes);
        textView.setText(String.valueOf(hit.getLikes().intValue()));
        textView = (TextView)this.view.findViewById(ViewIds.tvComments);
        textView.setText(String.valueOf(hit.getComments().intValue()));
        textView = (TextView)this.view.findViewById(ViewIds.tvComments);
        // Selecting the count views lets them scroll as a marquee when their layout ellipsizes
        // with marquee.
        textView.setSelected(true);
        textView = (TextView)this.view.findViewById(ViewIds.tvLikes);
        textView.setSelected(true);
        textView = (TextView)this.view.findViewById(ViewIds.tvViews);
        textView.setSelected(true);
        ((ImageView)this.view.findViewById(ViewIds.ivWallpaper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Taps are taken on the wallpaper image only, not the whole row; a null callback
                // makes them do nothing.
                OnItemClickListener callback = WallpaperViewHolder.this.getClickCallback();
                if (callback != null) {
                    // fills in the listener's default arguments
                    OnItemClickListener.OnItemClickListenerDefaults.onItemClick(callback, hit, position, 0, 4, null);
                }

            }
        });
        // A load still running for this row's earlier hit must not finish over the new one.
        if (target != null) Picasso.get().cancelRequest(target);
        RequestCreator requestCreator = Picasso.get().load(hit.getPreviewURL());
        requestCreator.placeholder(R.drawable.sticker_place_holder);
        requestCreator.error(R.drawable.error_placeholder);
        // The new Target is stored in the field before loading begins, so the next bind can cancel
        // this request.
        requestCreator.into(target = new Target() {
            @Override
            public void onPrepareLoad(Drawable drawable) {
                ((ImageView)WallpaperViewHolder.this.getView().findViewById(ViewIds.ivWallpaper)).setImageDrawable(drawable);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                ((ImageView)WallpaperViewHolder.this.getView().findViewById(ViewIds.ivWallpaper)).setImageBitmap(bitmap);
                ImageView wallpaperView = (ImageView)WallpaperViewHolder.this.getView().findViewById(ViewIds.ivWallpaper);
                // FIT_XY stretches the bitmap to fill the view exactly, ignoring its aspect ratio.
                wallpaperView.setScaleType(ImageView.ScaleType.FIT_XY);
                ProgressBar progressBar = (ProgressBar)WallpaperViewHolder.this.getView().findViewById(ViewIds.pbloading);
                progressBar.setVisibility(8);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable drawable) {
                // drawable is the error placeholder set above; the spinner is hidden on failure as
                // well as on success.
                ProgressBar progressBar = (ProgressBar)WallpaperViewHolder.this.getView().findViewById(ViewIds.pbloading);
                progressBar.setVisibility(8);
                ((ImageView)WallpaperViewHolder.this.getView().findViewById(ViewIds.ivWallpaper)).setImageDrawable(drawable);
            }
        });
        }

    }

    public final OnItemClickListener getClickCallback() {
        return this.clickCallback;
    }

    public final View getView() {
        return this.view;
    }

    public WallpaperViewHolder(View view, OnItemClickListener clickCallback) {
		super(view);
        this.view = view;
        this.clickCallback = clickCallback;
    }
}
