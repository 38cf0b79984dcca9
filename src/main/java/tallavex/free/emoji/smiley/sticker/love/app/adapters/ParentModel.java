/*
 * Holds one category's title, its Pack children, icon and cover image strings, ItemType and tag
 * line, each required non-null by the constructor. Equality, hashing and toString cover all six
 * fields, so two models built from equal values compare equal even when they are different
 * objects. getChildren returns the stored list itself, so changes made through it alter this
 * model's equality and hash.
 */
package tallavex.free.emoji.smiley.sticker.love.app.adapters;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import tallavex.free.emoji.smiley.sticker.love.app.u.ItemType;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;

public final class ParentModel {

    private final String title;

    public final ArrayList<Pack> getChildren() {
        return this.children;
    }

    private final ArrayList<Pack> children;

    public final String getIconUrl() {
        return this.iconUrl;
    }

    private String iconUrl;

    public final String getCoverImg() {
        return this.coverImg;
    }

    private String coverImg;

    public final ItemType getCatType() {
        return this.catType;
    }

    private ItemType catType;

    public final String getTagLine() {
        return this.tagLine;
    }

    private String tagLine;


    public final String getTitle() {
        return this.title;
    }

    public String toString() {
        return "ParentModel(title=" + this.title + ", children=" + this.children + ", iconUrl=" + this.iconUrl + ", coverImg=" + this.coverImg + ", catType=" + this.catType + ", tagLine=" + this.tagLine + ")";
    }

    public int hashCode() {
        // Folds the six fields in declaration order with a multiplier of 31, using 0 for a null
        // field; because an ArrayList hashes by its elements, adding a pack to children changes
        // the result.
        return (((((this.title != null ? this.title.hashCode() : 0) * 31 + (this.children != null ? this.children.hashCode() : 0)) * 31 + (this.iconUrl != null ? this.iconUrl.hashCode() : 0)) * 31 + (this.coverImg != null ? this.coverImg.hashCode() : 0)) * 31 + (this.catType != null ? this.catType.hashCode() : 0)) * 31 + (this.tagLine != null ? this.tagLine.hashCode() : 0);
    }

    public boolean equals(Object object) {
        // The same object returns true at once; otherwise the other object must be a ParentModel
        // whose six fields all match by null-tolerant equals, with children compared element by
        // element.
        if (this != object) {
            if (object instanceof ParentModel) {
                if (Intrinsics.areEqual(this.title, ((ParentModel) object).title) && Intrinsics.areEqual(this.children, ((ParentModel) object).children) && Intrinsics.areEqual(this.iconUrl, ((ParentModel) object).iconUrl) && Intrinsics.areEqual(this.coverImg, ((ParentModel) object).coverImg) && Intrinsics.areEqual(this.catType, ((ParentModel) object).catType) && Intrinsics.areEqual(this.tagLine, ((ParentModel) object).tagLine)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Every argument is checked before any field is set, so a null throws and no partly built
     * model escapes.
     */
    public ParentModel(String title, ArrayList<Pack> children, String iconUrl, String coverImg, ItemType catType, String tagLine) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(children, "children");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(coverImg, "coverImg");
        Intrinsics.checkNotNullParameter(catType, "catType");
        Intrinsics.checkNotNullParameter(tagLine, "tagLine");
        this.title = title;
        this.children = children;
        this.iconUrl = iconUrl;
        this.coverImg = coverImg;
        this.catType = catType;
        this.tagLine = tagLine;
    }
}
