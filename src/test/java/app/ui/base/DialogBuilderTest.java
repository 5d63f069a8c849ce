/*
 * Builds the app's dialog from a context themed with AppTheme, shows it under Robolectric, then
 * checks the title, message and icon views it filled from the builder's fields, and the action
 * button. The fields are set on the builder first. build() turns them into DialogParams. show()
 * runs before any view is looked up or isShowing is read.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's dialog: its layout from R, an AppCompat AlertDialog, shown under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBuilderTest {

    @Test
    public void buildsTheDialogFromItsLayoutAndTheButtonClosesItAndCallsTheListener() {
        // AppCompat dialogs need an AppCompat theme in their context, and the bare Robolectric
        // application has none, so AppTheme is wrapped around it.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        DialogBuilder builder = new DialogBuilder(context);
        builder.title = "Joined";
        builder.message = "plain";
        builder.messageSpannable = new android.text.SpannableString("You joined the contest");
        builder.setButtonRes(R.string.ok);
        // A one-element array lets the lambda set the flag, since a lambda may only capture
        // effectively final locals.
        final boolean[] clicked = {false};
        builder.listener = () -> clicked[0] = true;

        DialogParams params = builder.build();
        params.show();
        assertTrue(params.dialog.isShowing());

        assertEquals("Joined", ((TextView) params.dialog.findViewById(R.id.tv_title)).getText().toString());
        // a Spannable message is applied after the plain one and replaces it
        assertEquals("You joined the contest", ((TextView) params.dialog.findViewById(R.id.tv_message)).getText().toString());
        // no icon: the image takes no space
        assertEquals(View.GONE, params.dialog.findViewById(R.id.img_icon).getVisibility());

        // One click has to do two things, run the listener and dismiss the dialog, and the next
        // two asserts check each.
        params.dialog.findViewById(R.id.btn_action).performClick();
        assertTrue(clicked[0]);
        assertFalse(params.dialog.isShowing());
    }
}
