/*
 * Click handler that opens the CanHub image cropper from an AddComplaintFragment with a fixed 16:9
 * rectangular crop. The result comes back to the fragment under request code 203.
 */
package app.complaint;

import android.content.Context;
import android.view.View;

import com.canhub.cropper.CropImageView;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import kotlin.jvm.internal.Intrinsics;

public final class CropImageClickListener implements View.OnClickListener {
    public final AddComplaintFragment fragment;

    public CropImageClickListener(AddComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultZero = AddComplaintFragment.defaultZero;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // The options turn off the guideline overlay, use a rectangular frame, and lock the ratio
        // so the frame is always 16 units wide for every 9 high.
        CropImageOptions imagePickerBuilder = new CropImageOptions();
        imagePickerBuilder.guidelines = CropImageView.Guidelines.OFF;
        imagePickerBuilder.cropShape = CropImageView.CropShape.RECTANGLE;
        imagePickerBuilder.aspectRatioX = 16; imagePickerBuilder.aspectRatioY = 9; imagePickerBuilder.fixAspectRatio = true;
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // No source URI is passed to CropImageContractOptions. Because the intent is started with
        // startActivityForResult, the fragment's onActivityResult must handle request code 203 to
        // receive the cropped image.
        this.fragment.startActivityForResult(new CropImageContract().createIntent(requireContext, new CropImageContractOptions(null, imagePickerBuilder)), 203);
    }
}
