/*
 * Holds one image result as Gson reads it from a JSON object. Each field carries @SerializedName
 * with its exact JSON key, and @Expose so that it is included when Gson is set to use only exposed
 * fields. The counts, sizes and ids are numbers, while the URLs, tags, type and user are strings.
 * A native ad object can also be attached through setNativeAd, apart from the JSON data. @Keep
 * stops the shrinker from removing or renaming the class or its members, which Gson reaches only
 * by reflection.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models;

import androidx.annotation.Keep;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Hit {

    /**
     * Every numeric field is a boxed Integer rather than an int, so a key that is absent from the
     * JSON, or set to null there, leaves the field null. Unboxing it, as in int n =
     * hit.getComments(), then throws NullPointerException.
     */
    @Expose
    @SerializedName("comments")
    private Integer comments;
    @Expose
    @SerializedName("downloads")
    private Integer downloads;
    @Expose
    @SerializedName("favorites")
    private Integer favorites;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("imageHeight")
    private Integer imageHeight;
    @Expose
    @SerializedName("imageSize")
    private Integer imageSize;
    @Expose
    @SerializedName("imageWidth")
    private Integer imageWidth;
    @Expose
    @SerializedName("largeImageURL")
    private String largeImageURL;
    @Expose
    @SerializedName("likes")
    private Integer likes;
    @Expose
    @SerializedName("pageURL")
    private String pageURL;
    @Expose
    @SerializedName("previewHeight")
    private Integer previewHeight;
    @Expose
    @SerializedName("previewURL")
    private String previewURL;
    @Expose
    @SerializedName("previewWidth")
    private Integer previewWidth;
    @Expose
    @SerializedName("tags")
    private String tags;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("userImageURL")
    private String userImageURL;
    @Expose
    @SerializedName("views")
    private Integer views;
    @Expose
    @SerializedName("webformatHeight")
    private Integer webformatHeight;
    @Expose
    @SerializedName("webformatURL")
    private String webformatURL;
    @Expose
    @SerializedName("webformatWidth")
    private Integer webformatWidth;
    private UnifiedNativeAd nativeAd;

    /**
     * Getters return the stored value as it is, null included, and none of them supplies a
     * default.
     */
    public Integer getComments() {
        return comments;
    }

    public Integer getDownloads() {
        return downloads;
    }

    public Integer getFavorites() {
        return favorites;
    }

    public Integer getId() {
        return id;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageSize() {
        return imageSize;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public String getLargeImageURL() {
        return largeImageURL;
    }

    public Integer getLikes() {
        return likes;
    }

    /**
     * Returns null until setNativeAd stores an ad on this instance.
     */
    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public String getPageURL() {
        return pageURL;
    }

    public Integer getPreviewHeight() {
        return previewHeight;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public Integer getPreviewWidth() {
        return previewWidth;
    }

    /**
     * Returns the tags string exactly as stored, with no splitting or trimming.
     */
    public String getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserImageURL() {
        return userImageURL;
    }

    public Integer getViews() {
        return views;
    }

    public Integer getWebformatHeight() {
        return webformatHeight;
    }

    public String getWebformatURL() {
        return webformatURL;
    }

    public Integer getWebformatWidth() {
        return webformatWidth;
    }

    /**
     * Setters assign without checks, so null or negative values are stored as given and later
     * returned by the matching getter.
     */
    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    public void setFavorites(Integer favorites) {
        this.favorites = favorites;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageSize(Integer imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setLargeImageURL(String largeImageURL) {
        this.largeImageURL = largeImageURL;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    /**
     * Stores the given ad reference, and passing null detaches it.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public void setPreviewHeight(Integer previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewURL(String previewURL) {
        this.previewURL = previewURL;
    }

    public void setPreviewWidth(Integer previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserImageURL(String userImageURL) {
        this.userImageURL = userImageURL;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public void setWebformatHeight(Integer webformatHeight) {
        this.webformatHeight = webformatHeight;
    }

    public void setWebformatURL(String webformatURL) {
        this.webformatURL = webformatURL;
    }

    public void setWebformatWidth(Integer webformatWidth) {
        this.webformatWidth = webformatWidth;
    }
}
