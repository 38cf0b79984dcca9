/*
 * Supplies the three fixed pages of the main pager, stickers, GIFs and wallpapers, with a title
 * for each position. getItem creates a new fragment each time the FragmentPagerAdapter asks for a
 * page.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import tallavex.free.emoji.smiley.sticker.love.app.gif.GifFragment;
import tallavex.free.emoji.smiley.sticker.love.app.gif.StickerCategoryFragment;
import tallavex.free.emoji.smiley.sticker.love.app.gif.WallpaperFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public int getCount() {
        return 3;
    }

    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Stickers";
            case 1:
                return "Gif's";
            case 2:
                return "Wallpapers";
        }


        // Positions outside 0 to 2 get the literal text null as their title.
        return "null";
    }

    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                return new StickerCategoryFragment();
            case 1:
            // Any position other than 0 and 2 falls through to the GIF page.
            default:
                return new GifFragment();
            case 2:
              return new WallpaperFragment();
        }
    }

    public MainPagerAdapter(FragmentManager supportFragmentManager, Context context) {
        super(supportFragmentManager);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null manager is turned into a NullPointerException here.
        if (supportFragmentManager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
    }

}
