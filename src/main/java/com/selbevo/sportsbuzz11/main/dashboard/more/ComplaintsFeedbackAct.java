package com.selbevo.sportsbuzz11.main.dashboard.more;

import com.selbevo.sportsbuzz11.R;

import app.ui.base.BaseActivity;

/**
 * Screen with no setup of its own: init is empty, so everything it shows comes from its layout.
 */
public final class ComplaintsFeedbackAct extends BaseActivity {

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
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_complaints_and_feedback;
    }
}
