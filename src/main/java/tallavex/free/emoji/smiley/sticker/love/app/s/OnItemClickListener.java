/*
 * Declares an item-click callback that carries the clicked object, its position and a view id,
 * plus a static helper that fills in a default view id before calling it.
 */
package tallavex.free.emoji.smiley.sticker.love.app.s;

public interface OnItemClickListener  {

    void onItemClick(Object object, int position, int viewId);

    final class OnItemClickListenerDefaults {
        /**
         * Only a null handler is accepted; any other handler throws UnsupportedOperationException.
         * Example: mask 5 gives viewId -1, while mask 2 keeps the passed viewId.
         */
        public static void onItemClick(OnItemClickListener instance, Object object, int position, int viewId, int mask, Object handler) {
            if (handler == null) {
                // viewId falls back to -1 when bit 4 of the mask is set
                int resolvedViewId;
                if ((mask & 4) != 0) {
                    resolvedViewId = -1;
                } else {
                    resolvedViewId = viewId;
                }
                instance.onItemClick(object, position, resolvedViewId);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onItemClick");
        }
    }
}
