/*
 * Plain holder for one image's URLs and counters. It has no JSON annotations and no empty
 * constructor, so it is filled all at once by its constructor. The counters are primitive ints, so
 * they are never null.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models;

import androidx.annotation.Keep;

@Keep
public class Wallpaper {
    String webformatUrl;
    String largeImageUrl;
    String userImageUrl;
    String previewUrl;
    String pageUrl;
    int views;
    int comments;
    int favorites;
    int downloads;
    int likes;

    /**
     * The parameter order differs from the field order: largeImageUrl, pageUrl, webformatUrl,
     * userImageUrl, previewUrl, then likes, views, comments, favorites, downloads. The five
     * strings share one type and the five ints share another, so swapped arguments still compile
     * and land in the wrong field. Passing a null Integer for any int parameter throws
     * NullPointerException on unboxing.
     */
    public Wallpaper(String largeImageUrl, String pageUrl, String webformatUrl, String userImageUrl, String previewUrl, int likes, int views, int comments, int favorites, int downloads) {
        this.largeImageUrl = largeImageUrl;
        this.pageUrl = pageUrl;
        this.webformatUrl = webformatUrl;
        this.userImageUrl = userImageUrl;
        this.previewUrl = previewUrl;
        this.likes = likes;
        this.views = views;
        this.comments = comments;
        this.favorites = favorites;
        this.downloads = downloads;
    }

    public int getComments() {
        return comments;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getFavorites() {
        return favorites;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public int getLikes() {
        return likes;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public int getViews() {
        return views;
    }

    public String getWebformatUrl() {
        return webformatUrl;
    }

    /**
     * Setters store values unchecked, so negative counts are accepted.
     */
    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setWebformatUrl(String webformatUrl) {
        this.webformatUrl = webformatUrl;
    }
}
