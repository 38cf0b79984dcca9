/*
 * Top-level Gson mapping for a response that holds a hits array and two totals, where each array
 * element becomes a Hit.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class WallpaperModel {

    /**
     * Stays null when the JSON has no hits key, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("hits")
    private ArrayList<Hit> hits = null;
    /**
     * Boxed, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("totalHits")
    private Integer totalHits;

    public ArrayList<Hit> getHits() {
        return hits;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalHits() {
        return totalHits;
    }

    public void setHits(ArrayList<Hit> hits) {
        this.hits = hits;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalHits(Integer totalHits) {
        this.totalHits = totalHits;
    }
}
