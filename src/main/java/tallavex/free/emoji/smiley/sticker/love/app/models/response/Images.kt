/*
 * Groups the renditions of one media item. @SerializedName maps the snake_case JSON keys, while
 * original and downsized match their keys directly.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Images(
    val original: Image,
    @SerializedName("downsized_large")
    val downsizedLarge: Image,
    @SerializedName("fixed_width_small")
    val fixedWidthSmall: Image,
    @SerializedName("preview_gif")
    val previewGif: Image,
    val downsized: Image
)
