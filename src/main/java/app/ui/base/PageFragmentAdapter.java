package app.ui.base;

import java.util.ArrayList;

import v.m.b.c0;
import v.m.b.k0;

public final class PageFragmentAdapter extends k0 {

    public final ArrayList<v.m.b.m> mFragmentList;
    public final ArrayList<String> mFragmentTitleList;

    /**
     * Both lists are kept by reference and must stay index-aligned. If the title list is shorter,
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public PageFragmentAdapter(
        c0 fm,
        ArrayList<v.m.b.m> mFragmentList,
        ArrayList<String> mFragmentTitleList
    ) {
        super(fm, 1);
        z1.v.b.h.g(fm, "fm");
        z1.v.b.h.g(mFragmentList, "mFragmentList");
        z1.v.b.h.g(mFragmentTitleList, "mFragmentTitleList");
        this.mFragmentList = mFragmentList;
        this.mFragmentTitleList = mFragmentTitleList;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public v.m.b.m getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
