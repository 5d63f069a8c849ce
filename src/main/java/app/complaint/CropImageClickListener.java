package app.complaint;

import android.content.Context;
import android.view.View;

import com.canhub.cropper.CropImageView;

import com.canhub.cropper.CropImage;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the crop screen with guidelines hidden and a rectangular shape.
 */
public final class CropImageClickListener implements View.OnClickListener {
    public final AddComplaintFragment fragment;

    public CropImageClickListener(AddComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultZero = AddComplaintFragment.defaultZero;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        CropImage.ActivityBuilder imagePickerBuilder = CropImage.activity();
        imagePickerBuilder.setGuidelines(CropImageView.Guidelines.OFF);
        imagePickerBuilder.setCropShape(CropImageView.CropShape.RECTANGLE);
        imagePickerBuilder.setAspectRatio(16, 9);
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Passing the fragment routes the crop result back to the fragment, not to its activity.
        imagePickerBuilder.start(requireContext, this.fragment);
    }
}
