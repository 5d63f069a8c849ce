package app.home.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that hands every click on its view straight to the owning fragment's
 * dismiss(), with no other work.
 */
public final class OwnerClickListener implements View.OnClickListener {
    public final ContestFragmentBase owner;

    public OwnerClickListener(ContestFragmentBase contestFragmentBase) {
        this.owner = contestFragmentBase;
    }

    @Override
    public final void onClick(View view) {
        ContestFragmentBase contestFragmentBase = this.owner;
        Intrinsics.checkNotNullParameter(contestFragmentBase, "this$0");
        contestFragmentBase.dismiss();
    }
}
