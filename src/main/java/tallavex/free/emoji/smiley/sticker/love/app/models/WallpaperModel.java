package tallavex.free.emoji.smiley.sticker.love.app.models;

import androidx.annotation.Keep;

import d.b.d.v.a;
import d.b.d.v.c_2;

import java.util.ArrayList;

@Keep
public class WallpaperModel {

    /**
     * Explicitly null, not empty, so getHits returns null until set and callers must check before
     * iterating.
     */
    @a
    @c_2("hits")
    private ArrayList<Hit> hits = null;
    /**
     * Both counts are boxed and start as null.
     */
    @a
    @c_2("total")
    private Integer total;
    @a
    @c_2("totalHits")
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
