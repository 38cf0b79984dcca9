/*
 * Holds one image URL from the parsed response; @Keep preserves its name under shrinking.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models.response

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String
)
