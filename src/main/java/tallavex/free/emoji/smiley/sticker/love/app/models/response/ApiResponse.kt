package tallavex.free.emoji.smiley.sticker.love.app.models.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A GIPHY list response: the page's items and where the page stands in the whole list.
 */
@Keep
data class ApiResponse(
    val data: ArrayList<Datum>?,
    val pagination: Pagination?
) {
    /** One GIPHY item, the shape of Media. */
    @Keep
    data class Datum(
        val id: String,
        val images: Images
    )

    @Keep
    data class Pagination(
        @SerializedName("total_count")
        val totalCount: Int?,
        val count: Int?,
        val offset: Int?
    )
}
