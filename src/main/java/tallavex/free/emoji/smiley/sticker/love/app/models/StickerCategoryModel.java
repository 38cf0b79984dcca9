/*
 * Groups a category's name, icon, cover image, type and tag line with the list of Pack objects it
 * contains. Neither constructor takes a pack list, so a new model starts with a fresh empty list.
 * That list is filled through the reference returned by getPackList, or it is replaced through
 * setPackList.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class StickerCategoryModel {
    /**
     * Starts empty rather than null, so getPackList returns a non-null list unless setPackList is
     * given null.
     */
    ArrayList<Pack> packList = new ArrayList<>();
    String categoryName;
    String categoryIcon;
    String catCoverImg;
    String catType;
    String tagLine;

    public StickerCategoryModel() {
    }

    public StickerCategoryModel(String categoryName, String categoryIcon, String catCoverImg, String catType, String tagLine) {
        this.categoryName = categoryName;
        this.categoryIcon = categoryIcon;
        this.catCoverImg = catCoverImg;
        this.catType = catType;
        this.tagLine = tagLine;
    }

    public String getCatCoverImg() {
        return catCoverImg;
    }

    public String getCatType() {
        return catType;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the stored list itself, so adding to it changes this model.
     */
    public ArrayList<Pack> getPackList() {
        return packList;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setCatCoverImg(String catCoverImg) {
        this.catCoverImg = catCoverImg;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setPackList(ArrayList<Pack> packList) {
        this.packList = packList;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }
}
