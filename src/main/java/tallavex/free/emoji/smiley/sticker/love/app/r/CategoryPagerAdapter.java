/*
 * Turns a list of StickerCategoryModel entries into pager pages, each a PackListFragment built
 * from the entry's position, category name and pack list. setCategories swaps in a new list and
 * tells the pager to refresh.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import tallavex.free.emoji.smiley.sticker.love.app.gif.PackListFragment;
import tallavex.free.emoji.smiley.sticker.love.app.models.StickerCategoryModel;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<StickerCategoryModel> categories;

    public CategoryPagerAdapter(FragmentManager childFragmentManager, int behavior) {
        super(childFragmentManager);
    }


    @Override
    public int getCount() {
        // With no list set the pager has zero pages, so there is no page to build.
        if (categories == null)
            return 0;
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {

        return PackListFragment.newInstance(position, categories.get(position).getCategoryName(), categories.get(position).getPackList());
    }

    public void setCategories(ArrayList<StickerCategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }
}
