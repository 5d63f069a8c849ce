/*
 * Shows the complaint list fragment inside container_complaint of the act_complaints_and_feedback
 * layout when the base activity calls init.
 */
package com.selbevo.sportsbuzz11.main.dashboard.more;

import com.selbevo.sportsbuzz11.R;

import app.ui.base.BaseActivity;
import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag;

/**
 * Hosts the complaint screens in container_complaint, starting with the list.
 */
public final class ComplaintsFeedbackAct extends BaseActivity {

    /**
     * Set once in the constructor to the simple class name and returned by getScreenName.
     */
    public final String className;

    public ComplaintsFeedbackAct() {
        super();
        className = ComplaintsFeedbackAct.class.getSimpleName();
    }

    @Override
    public String getScreenName() {
        return className;
    }

    @Override
    public void init() {
        loadFragment(new ComplaintListFrag(), R.id.container_complaint);
    }

    @Override
    public String getLogTag() {
        // Returns null, so this screen supplies no log tag of its own.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_complaints_and_feedback;
    }
}
