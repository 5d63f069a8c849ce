/*
 * Collects optional icon, title, message and button settings in public fields. build copies them
 * into a DialogParams and inflates R.layout.dialog. It fills each view whose setting is non-null,
 * hands the action button a ButtonClickListener built from those params, and wraps the view in a
 * non-cancelable AlertDialog stored on the params. Callers set fields, or call setButtonRes,
 * before build, then call show on the returned DialogParams. build sets messageRes and buttonText
 * to null itself, so those two branches are not taken for dialogs made here.
 */
package app.ui.base;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selbevo.sportsbuzz11.R;

public final class DialogBuilder {

    public final Context context;

    /**
     * Resource id for the title; if title is also set, its text is applied afterwards and replaces
     * this one.
     */
    public Integer titleRes;
    public String title;

    /**
     * Plain message text; if messageSpannable is also set, it is applied after this to the same
     * view and replaces it.
     */
    public String message;
    public Spannable messageSpannable;

    /**
     * When null, build hides the icon view instead of leaving it empty.
     */
    public Integer iconRes;

    public Integer buttonRes;

    /**
     * Copied into the params; ButtonClickListener receives the params object, which holds both
     * this listener and the created dialog.
     */
    public DialogParams.ButtonListener listener;

    public DialogBuilder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Boxes the id so that null can mean no button text, and returns this for chaining.
     */
    public final DialogBuilder setButtonRes(int buttonRes) {
        this.buttonRes = Integer.valueOf(buttonRes);
        return this;
    }

    public final DialogParams build() {
        // The second argument fills only the marker parameter, which the DialogParams constructor
        // ignores.
        DialogParams dialogParams = new DialogParams(context, null);
        dialogParams.iconRes = iconRes;
        dialogParams.titleRes = titleRes;
        dialogParams.title = title;
        dialogParams.messageRes = null;
        dialogParams.message = message;
        dialogParams.messageSpannable = this.messageSpannable;
        dialogParams.buttonRes = buttonRes;
        dialogParams.buttonText = null;
        dialogParams.buttonListener = listener;

        // Inflated with a null parent, so the root is attached to no container; the view goes to
        // the dialog builder below.
        final View dialogInflater = LayoutInflater.from(dialogParams.context).inflate(R.layout.dialog, null);

        if (dialogInflater != null) {
            if (dialogParams.iconRes != null) {
                ImageView imageView = dialogInflater.findViewById(R.id.img_icon);
                if (imageView != null) {
                    Integer num = dialogParams.iconRes;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(num);
                    imageView.setImageResource(num);
                }
            } else dialogInflater.findViewById(R.id.img_icon).setVisibility(View.GONE);

            // Title and message each have a resource branch followed by a string branch, and the
            // later branch overwrites the view text. A string title therefore wins over titleRes,
            // and a spannable message wins over a plain one.
            if (dialogParams.titleRes != null) {
                TextView title = dialogInflater.findViewById(R.id.tv_title);
                if (title != null) {
                    Integer num = dialogParams.titleRes;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(num);
                    title.setText(num);
                }
            }

            if (dialogParams.title != null) {
                TextView title = dialogInflater.findViewById(R.id.tv_title);
                if (title != null) title.setText(dialogParams.title);
            }

            if (dialogParams.messageRes != null) {
                TextView message = dialogInflater.findViewById(R.id.tv_message);
                if (message != null) {
                    Integer num = dialogParams.messageRes;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(num);
                    message.setText(num);
                }
            }

            if (dialogParams.message != null) {
                TextView message = dialogInflater.findViewById(R.id.tv_message);
                if (message != null) {
                    String str = dialogParams.message;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                    message.setText(str);
                }
            }

            if (dialogParams.messageSpannable != null) {
                TextView message = dialogInflater.findViewById(R.id.tv_message);
                if (message != null) message.setText(dialogParams.messageSpannable);
            }

            if (dialogParams.buttonRes != null) {
                TextView button = dialogInflater.findViewById(R.id.btn_action);
                if (button != null) {
                    Integer num = dialogParams.buttonRes;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(num);
                    button.setText(num);
                }
            }
            if (dialogParams.buttonText != null) {
                TextView button = dialogInflater.findViewById(R.id.btn_action);
                if (button != null) button.setText(dialogParams.buttonText);
            }

            // The click handler is attached whenever the button view exists, even if no button
            // text was set.
            View buttonTitle = dialogInflater.findViewById(R.id.btn_action);
            if (buttonTitle != null) buttonTitle.setOnClickListener(new ButtonClickListener(dialogParams));

        }

        // Non-cancelable dialog showing the inflated custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogParams.context);
        builder.setView(dialogInflater);
        builder.setCancelable(false);
        // Stored on the params before returning, because DialogParams.show only displays a dialog
        // that is non-null.
        dialogParams.dialog = builder.create();

        return dialogParams;
    }
}
