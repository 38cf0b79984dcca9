/*
 * Row model for the adapters: it binds itself to a holder and reports its view type.
 */
package tallavex.free.emoji.smiley.sticker.love.app.items;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItem {
    public abstract void bind(RecyclerView.ViewHolder holder, int position);

    public abstract int getViewType();
}
