package tallavex.free.emoji.smiley.sticker.love.app.r;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.q;

import h.d0.c.i_2;

import tallavex.free.emoji.smiley.sticker.love.app.gif.GifFragment;
import tallavex.free.emoji.smiley.sticker.love.app.gif.StickerCategoryFragment;
import tallavex.free.emoji.smiley.sticker.love.app.gif.WallpaperFragment;

public final class MainPagerAdapter extends q {
    /**
     * Fixed page count, which must agree with the cases in e and q.
     */
    public int c() {
        return 3;
    }

    /**
     * Positions outside 0 to 2 get the literal title "null".
     */
    public CharSequence e(int position) {
        switch (position) {
            case 0:
                return "Stickers";
            case 1:
                return "Gif's";
            case 2:
                return "Wallpapers";
        }


        return "null";
    }

    public Fragment q(int position) {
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

    public MainPagerAdapter(m_2 supportFragmentManager, Context context) {
        super(supportFragmentManager);
        i_2.c(context, "context");
        // A null manager stops construction here.
        if (supportFragmentManager == null) {
            i_2.f();
            throw null;
        }
    }

}
