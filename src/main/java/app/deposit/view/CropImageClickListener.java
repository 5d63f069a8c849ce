package app.deposit.view;

import android.content.Context;
import android.view.View;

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
        e.f.a.f.a create = e.f.a.f.a();
        create.c(CropImageView.Guidelines.OFF);
        create.b(CropImageView.CropShape.OVAL);
        create.a(1, 1);
        // Throws IllegalStateException if the fragment is detached when the click arrives.
        Context requireContext = fragment.requireContext();
        create.d(requireContext, fragment);
    }
}
