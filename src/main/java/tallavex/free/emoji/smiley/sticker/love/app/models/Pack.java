/*
 * Holds one pack record (a name, an id, a data version, a tray image, four picture strings and a
 * URL) and lets it pass between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order. CREATOR rebuilds a Pack through the Parcel constructor, which reads the
 * fields back in that same order. Any field that is added or moved must be changed in both places,
 * or the values shift into the wrong fields.
 */
package tallavex.free.emoji.smiley.sticker.love.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Pack implements Parcelable {
    /**
     * The Android framework looks up this static CREATOR to rebuild Pack objects from a Parcel.
     * newArray returns a typed array of the requested size with null entries.
     */
    public static final Creator<Pack> CREATOR = new Creator<Pack>() {
        @Override
        public Pack createFromParcel(Parcel in) {
            return new Pack(in);
        }

        @Override
        public Pack[] newArray(int size) {
            return new Pack[size];
        }
    };
    String packName;
    String packPic1;
    String packPic2;
    String packPic3;
    String packPic4;
    String packUrl;
    String treyImage;
    int packId;
    int dataVersion;

    /**
     * Reads two ints and then seven strings in this order: packId, dataVersion, packName,
     * treyImage, packPic1 to packPic4, packUrl. Because the seven strings share one type,
     * reordering them here or in writeToParcel misassigns values with no error.
     */
    public Pack(Parcel in) {
        packId = in.readInt();
        dataVersion = in.readInt();
        packName = in.readString();
        treyImage = in.readString();
        packPic1 = in.readString();
        packPic2 = in.readString();
        packPic3 = in.readString();
        packPic4 = in.readString();
        packUrl = in.readString();
    }

    /**
     * treyImage is not among the parameters, so it stays null until setTreyImage is called.
     */
    public Pack(String packName, String packPic1, String packPic2, String packPic3, String packPic4, String packUrl, int packId, int dataVersion) {
        this.packName = packName;
        this.packPic1 = packPic1;
        this.packPic2 = packPic2;
        this.packPic3 = packPic3;
        this.packPic4 = packPic4;
        this.packUrl = packUrl;
        this.packId = packId;
        this.dataVersion = dataVersion;
    }

    public Pack() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public int getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }

    public String getPackPic1() {
        return packPic1;
    }

    public String getPackPic2() {
        return packPic2;
    }

    public String getPackPic3() {
        return packPic3;
    }

    public String getPackPic4() {
        return packPic4;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getTreyImage() {
        return treyImage;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPackPic1(String packPic1) {
        this.packPic1 = packPic1;
    }

    public void setPackPic2(String packPic2) {
        this.packPic2 = packPic2;
    }

    public void setPackPic3(String packPic3) {
        this.packPic3 = packPic3;
    }

    public void setPackPic4(String packPic4) {
        this.packPic4 = packPic4;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setTreyImage(String treyImage) {
        this.treyImage = treyImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packId);
        dest.writeInt(dataVersion);
        dest.writeString(packName);
        dest.writeString(treyImage);
        dest.writeString(packPic1);
        dest.writeString(packPic2);
        dest.writeString(packPic3);
        dest.writeString(packPic4);
        dest.writeString(packUrl);
    }
}
