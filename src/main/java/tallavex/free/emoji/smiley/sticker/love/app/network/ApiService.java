/*
 * Declares the Retrofit endpoints the app calls. Three GET calls each send offset, api_key and
 * limit as query parameters and parse an ApiResponse. searchGifs sends whatever map it is given to
 * the path "api" and parses a WallpaperModel. DefaultImpls lets callers pass a bit mask in place
 * of some arguments, swapping in fixed values before it delegates to the interface method.
 */
package tallavex.free.emoji.smiley.sticker.love.app.network;

import java.util.Map;

import retrofit2.http.GET;

import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tallavex.free.emoji.smiley.sticker.love.app.models.WallpaperModel;
import tallavex.free.emoji.smiley.sticker.love.app.models.response.ApiResponse;

public interface ApiService {
    /**
     * Paths with a leading slash replace any path in the base URL and resolve against its host
     * root.
     */
    @GET("/v1/emoji")
    Call<ApiResponse> getEmoji(
        @Query("offset") int offset,
        @Query("api_key") String apiKey,
        @Query("limit") int limit
    );

    @GET("/v1/stickers/trending")
    Call<ApiResponse> getSticker(
        @Query("offset") int offset,
        @Query("api_key") String apiKey,
        @Query("limit") int limit
    );

    /**
     * This path has no leading slash, so it is appended to the base URL's own path.
     */
    @GET("api")
    Call<WallpaperModel> searchGifs(
        @QueryMap Map<String, String> params
    );

    @GET("/v1/text/trending")
    Call<ApiResponse> getText(
        @Query("offset") int offset,
        @Query("api_key") String apiKey,
        @Query("limit") int limit
    );

    // Fills in the default api key (mask bit 2) and limit (mask bit 4)
    final class DefaultImpls {
        /**
         * A non-null marker always throws. Otherwise mask 6 sets both defaults, so a call with
         * apiKey null and limit 0 sends the fixed key and limit=50. Offset is always forwarded as
         * given.
         */
        public static Call getEmoji(ApiService service, int offset, String apiKey, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEmoji");
            }
            return service.getEmoji(offset, (mask & 2) != 0 ? "YOUR_GIPHY_API_KEY" : apiKey, (mask & 4) != 0 ? 50 : limit);
        }

        /**
         * Follows the same mask and marker rules as getEmoji.
         */
        public static Call getSticker(ApiService service, int offset, String apiKey, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSticker");
            }
            return service.getSticker(offset, (mask & 2) != 0 ? "YOUR_GIPHY_API_KEY" : apiKey, (mask & 4) != 0 ? 50 : limit);
        }

        /**
         * Follows the same mask and marker rules as getEmoji.
         */
        public static Call getText(ApiService service, int offset, String apiKey, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getText");
            }
            return service.getText(offset, (mask & 2) != 0 ? "YOUR_GIPHY_API_KEY" : apiKey, (mask & 4) != 0 ? 50 : limit);
        }
    }
}
