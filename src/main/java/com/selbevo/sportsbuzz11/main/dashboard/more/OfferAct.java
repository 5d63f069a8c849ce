/*
 * Opens the offer list fragment in fm_container of the act_offer layout when the base activity
 * calls init. openFragment forwards its flags and bundle to the base loadFragment.
 */
package com.selbevo.sportsbuzz11.main.dashboard.more;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selbevo.sportsbuzz11.R;

import app.ui.base.BaseActivity;
import app.complaint.OfferListFragment;

public final class OfferAct extends BaseActivity {

    public final String className;

    public OfferAct() {
        super();
        className = OfferAct.class.getSimpleName();
    }

    /**
     * Passes the arguments on to loadFragment, with the animate flag moved after the bundle.
     */
    public final void openFragment(Fragment frg, boolean canReplace, boolean addToBackStack, boolean animate, Bundle bundle) {
        loadFragment(frg, R.id.fm_container, canReplace, addToBackStack, bundle, animate);
    }

    @Override
    public String getScreenName() {
        return className;
    }

    @Override
    public void init() {
        // The first fragment neither replaces nor joins the back stack; it is animated and gets an
        // empty bundle.
        openFragment(new OfferListFragment(), false, false, true, new Bundle());
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_offer;
    }
}
