/*
 * Opens the cropper library's crop screen on click, set up for a fixed square, oval crop with no
 * guidelines.
 */
package app.deposit.view;

import android.content.Context;
import android.view.View;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

/**
 * Implementation class for View.OnClickListener interface.
 * Starts image cropping without guidelines, with an oval crop shape
 * and a 1:1 aspect ratio.
 * */
public final class CropImageClickListener implements View.OnClickListener {

    public final ProfileFragment2 fragment;

    public CropImageClickListener(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CropImageOptions create = new CropImageOptions();
        create.guidelines = CropImageView.Guidelines.OFF;
        create.cropShape = CropImageView.CropShape.OVAL;
        // A fixed 1:1 ratio keeps the frame square, so the oval shape is a circle.
        create.aspectRatioX = 1; create.aspectRatioY = 1; create.fixAspectRatio = true;
        Context requireContext = fragment.requireContext();
        // The result returns to the fragment's onActivityResult under request code 203, and null
        // is passed as the image uri.
        fragment.startActivityForResult(new CropImageContract().createIntent(requireContext, new CropImageContractOptions(null, create)), 203);
    }
}
