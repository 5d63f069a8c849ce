/*
 * Click listener that makes a view click act like a back press in the activity hosting the given
 * WebViewFragment. If the fragment is detached and getActivity returns null, the click does
 * nothing; a null owner fails the Intrinsics check first.
 */
package app.contest.leagues;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener2 implements View.OnClickListener {
    public final WebViewFragment owner;

    public BackClickListener2(WebViewFragment webViewFragment) {
        this.owner = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment webViewFragment = this.owner;
        int i = WebViewFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        ComponentActivity activity = webViewFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
