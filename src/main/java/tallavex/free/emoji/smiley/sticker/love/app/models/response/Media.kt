/*
 * One media result: its id and the image renditions parsed into Images.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models.response

import androidx.annotation.Keep

@Keep
data class Media(
    val id: String,
    val images: Images
)
