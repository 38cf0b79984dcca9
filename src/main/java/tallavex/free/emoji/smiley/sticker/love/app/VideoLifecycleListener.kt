/*
 * Video lifecycle callbacks for native ad media, where the end event only calls the superclass.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import com.google.android.gms.ads.VideoController

class VideoLifecycleListener : VideoController.VideoLifecycleCallbacks() {

    override fun onVideoEnd() {
        super.onVideoEnd()
    }

}
