/*
 * Opens the help screens at the first page of a chosen category and builds each page. FAQ pages
 * get a FaqFragment and the other categories a plain HelpFragment, each fed an ItemModel that
 * knows its category, item id and place within the category.
 */
package com.fenrevik.jigsaw.help;

import android.app.Activity;

import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import java.util.ArrayList;

import guide.FaqFragment;
import guide.HelpFragment;
import guide.HelpHost;
import model.ItemModel;

import sound.BgmTrack;

public class HelpActivity extends HelpHost {

    public enum HelpCategory {
        OPERATION,
        PUZZLE_TYPE,
        FAQ
    }

    /**
     * Page counts per category come from the help_items_count array, and a running sum turns them
     * into each category's first page. For example, counts {4, 3, 5} give starts {0, 4, 7}, so FAQ
     * opens at page 7. category.ordinal() indexes that array, so the enum order must match the
     * array order.
     */
    public static void open(Activity activity, HelpCategory category) {
        int[] pagesByCategory = activity.getResources().getIntArray(R.array.help_items_count);
        int[] helpCategoryIndex = new int[pagesByCategory.length];
        helpCategoryIndex[0] = 0;
        for (int i = 1; i < pagesByCategory.length; i++) {
            helpCategoryIndex[i] = helpCategoryIndex[i - 1] + pagesByCategory[i - 1];
        }
        HelpHost.startHelp(activity,
                helpCategoryIndex[category.ordinal()],
                (activity instanceof PuzzleActivity) ? BgmTrack.BgmCategory.PUZZLE : BgmTrack.BgmCategory.OTHER,
                HelpActivity.class
        );
    }

    @Override
    protected HelpFragment createPage(int index) {
        // itemsByCategory and categoryIndex come from HelpHost; index must be within this
        // category's id list, whose size becomes the page total passed to the model.
        ArrayList<Integer> ids = itemsByCategory.get(categoryIndex);
        int totalPagesPerCategory = ids.size();
        int itemId = ids.get(index);
        ItemModel model = new ItemModel(
                this,
                categoryIndex,
                itemId,
                categoryCount,
                index,
                totalPagesPerCategory
        );

        HelpFragment item;
        if (categoryIndex == HelpCategory.FAQ.ordinal()) {
            item = FaqFragment.newInstance();
        }
        else {
            item = HelpFragment.newInstance();
        }
        item.setItemModel(model);
        return item;
    }
}
