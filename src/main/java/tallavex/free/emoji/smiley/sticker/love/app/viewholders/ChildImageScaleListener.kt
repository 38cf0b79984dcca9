/*
 * Hierarchy listener that makes any ImageView added to a watched ViewGroup adjust its bounds and
 * fill it with CENTER_CROP scaling; other children and removals are left alone.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ChildImageScaleListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        try {
            if (child is ImageView) {
                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
