/*
 * Submit handler for AddComplaintFragment that checks the trimmed title and description lengths,
 * shows an error for the first rule that fails, and sends a request only when all of them pass.
 * The request is a coroutine LiveData built from SubmitComplaintAction with the view model, the
 * selected image file, the title, the description and the complaint type. Its result reaches the
 * fragment's submitObserver, bound to the view lifecycle.
 */
package app.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.ComplaintType;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;

import java.io.File;
import java.util.Objects;

import app.more.ui.viewmodel.ComplaintViewState;
import app.complaint.state.SubmitComplaintAction;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitComplaintClickListener implements View.OnClickListener {
    public final AddComplaintFragment fragment;

    public SubmitComplaintClickListener(AddComplaintFragment addComplaintFragment) {
        this.fragment = addComplaintFragment;
    }

    @Override
    public final void onClick(View view) {
        // valid becomes true only when every check passes. At most one error is shown per tap,
        // checked in this order: title too long, title too short, description too long,
        // description too short.
        boolean valid = false;
        int defaultZero = AddComplaintFragment.defaultZero;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        EditTextLayout editTextLayout = (EditTextLayout) this.fragment.findCachedView(R.id.edt_title);
        Intrinsics.checkNotNullExpressionValue(editTextLayout, "edt_title");
        // The title is measured after kotlin.text.StringsKt.trim. Accepted lengths are 5 to 60.
        if (kotlin.text.StringsKt.trim(editTextLayout.getText()).toString().length() > 60) {
            this.fragment.showErrorMessage("Title can contain min 5 and max 60 characters");
        } else {
            EditTextLayout editTextLayout2 = (EditTextLayout) this.fragment.findCachedView(R.id.edt_title);
            Intrinsics.checkNotNullExpressionValue(editTextLayout2, "edt_title");
            // For example, "  Help  " trims to 4 characters and fails, while " Hello " trims to 5
            // and passes.
            if (kotlin.text.StringsKt.trim(editTextLayout2.getText()).toString().length() < 5) {
                this.fragment.showErrorMessage("Title can contain min 5 and max 60 characters");
            } else {
                // The description is accepted at 10 to 250 characters.
                if (kotlin.text.StringsKt.trim(((EditText) this.fragment.findCachedView(R.id.edt_description)).getText()).length() > 250) {
                    this.fragment.showErrorMessage("Description can contain min 10 and max 250 characters");
                } else {
                    // For example, "Bad app" has 7 characters and fails; anything from 10 to 250
                    // characters sets valid.
                    if (kotlin.text.StringsKt.trim(((EditText) this.fragment.findCachedView(R.id.edt_description)).getText()).length() < 10) {
                        this.fragment.showErrorMessage("Description can contain min 10 and max 250 characters");
                    } else {
                        valid = true;
                    }
                }
            }
        }
        if (valid) {
            // A checked rb_complaint selects Complaint; any other state, including no button
            // checked, submits Feedback.
            ComplaintType complaintType = ((RadioButton) this.fragment.findCachedView(R.id.rb_complaint)).isChecked() ? ComplaintType.Complaint : ComplaintType.Feedback;
            ComplaintViewState value = (ComplaintViewState) this.fragment.viewModel$delegate.getValue();
            AddComplaintFragment addComplaintFragment = this.fragment;
            EditTextLayout editTextLayout3 = (EditTextLayout) addComplaintFragment.findCachedView(R.id.edt_title);
            Intrinsics.checkNotNullExpressionValue(editTextLayout3, "edt_title");
            // The text is read and trimmed again, so the submitted values are the same ones just
            // measured.
            String title = kotlin.text.StringsKt.trim(editTextLayout3.getText()).toString();
            String description = kotlin.text.StringsKt.trim(((EditText) this.fragment.findCachedView(R.id.edt_description)).getText().toString()).toString();
            // Unlike the three checked values below, the image file is passed on without a null
            // check.
            File file = this.fragment.selectedImage;
            // Each of these checks throws before the request starts if its value is null.
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(complaintType, "type");
            // A new LiveData is built and observed on every valid tap. Its SubmitComplaintAction
            // block starts once an active observer is attached, and its results reach
            // submitObserver while the view lifecycle is at least started.
            androidx.lifecycle.CoroutineLiveDataKt.liveData(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, androidx.lifecycle.CoroutineLiveDataKt.DEFAULT_TIMEOUT, new SubmitComplaintAction(value, file, title, description, complaintType)).observe(addComplaintFragment.getViewLifecycleOwner(), addComplaintFragment.submitObserver);
        }
    }
}
