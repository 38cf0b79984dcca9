/*
 * Whenever an ImageView is added to the watched container, it keeps its bounds and centre-crops to
 * fill the view. Removals are ignored, and any exception while adjusting the child is swallowed.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageScaleListener :  ViewGroup.OnHierarchyChangeListener{
    override fun onChildViewRemoved(p0: View?, p1: View?) {
    }

    override fun onChildViewAdded(parent: View?, child: View) {
        try {
            if (child is ImageView) {
                child.setAdjustViewBounds(true)
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        } catch (e: Exception) {
        }
    }
}
