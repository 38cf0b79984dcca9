/*
 * Click handler that, when its view is tapped, hands the stored image path to the stored
 * OnItemClickListener through OnItemClickListenerDefaults.onItemClick; both values are fixed at
 * construction, so each bound view needs its own instance.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders;

import android.view.View;

import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener;

final class ItemClickListener implements View.OnClickListener
{
	final OnItemClickListener callback;
    final String imagePath;

    @Override
    public final void onClick(View it) {
        // fills in the listener's default arguments
        OnItemClickListener.OnItemClickListenerDefaults.onItemClick(this.callback, this.imagePath, 0, 0, 4, null);
    }

    ItemClickListener(OnItemClickListener callback, String imagePath) {
        this.callback = callback;
        this.imagePath = imagePath;
    }
}
