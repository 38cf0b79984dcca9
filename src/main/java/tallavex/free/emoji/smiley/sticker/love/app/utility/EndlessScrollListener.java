/*
 * Requests the next page of a list when a downward scroll brings the last items into view. Further
 * requests are then blocked until the item count grows past the total seen before.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private boolean loading = true;
    private int previousTotal = 0;
    int visibleThreshold = 0;

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            int childCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // loading is cleared only once the item count rises above the last recorded total,
            // that is, after a requested page has arrived.
            if (this.loading && totalItemCount > this.previousTotal) {
                this.loading = false;
                this.previousTotal = totalItemCount;
            }
            // Example: 20 items, 5 attached children and first visible position 15 give 20 - 5 =
            // 15 <= 15 + 0, so the next page is requested.
            if (!this.loading && totalItemCount - childCount <= firstVisibleItem + this.visibleThreshold) {
                onLoadMore();
                this.loading = true;
            }
        }
    }
}
