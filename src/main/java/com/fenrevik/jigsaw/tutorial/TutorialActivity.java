/*
 * Shows a paged tutorial. The binding inherited from the superclass gets a pager adapter whose
 * pages are prompt fragments, one per position, and the number of pages comes from pageCount.
 */
package com.fenrevik.jigsaw.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import dialogs.PromptListener;
import ui.prompt.PromptDialogFragment;

public class TutorialActivity extends PromptListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.pager.setAdapter(new TutorialPagerAdapter(this));
    }

    private class TutorialPagerAdapter extends FragmentPagerAdapter {

        TutorialPagerAdapter(FragmentActivity activity) {
            super(activity.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new prompt fragment built from its zero-based position, so page 0
            // gets newInstance(0).
            return PromptDialogFragment.newInstance(position);
        }

    }

}
