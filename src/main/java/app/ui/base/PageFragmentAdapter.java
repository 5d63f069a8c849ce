/*
 * Feeds a pager from two parallel lists: position n returns the n-th fragment and the n-th title.
 * The page count comes from the fragment list alone. Both lists must stay the same length and in
 * matching order, or getPageTitle can throw for positions past the end of the title list.
 */
package app.ui.base;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class PageFragmentAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<Fragment> mFragmentList;
    public final ArrayList<String> mFragmentTitleList;

    public PageFragmentAdapter(
        FragmentManager fm,
        ArrayList<Fragment> mFragmentList,
        ArrayList<String> mFragmentTitleList
    ) {
        // The flag 1 is forwarded unchanged to FragmentStatePagerAdapter, and both lists are kept
        // by reference rather than copied.
        super(fm, 1);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fm, "fm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mFragmentList, "mFragmentList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mFragmentTitleList, "mFragmentTitleList");
        this.mFragmentList = mFragmentList;
        this.mFragmentTitleList = mFragmentTitleList;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
