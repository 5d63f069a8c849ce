/*
 * Lets the user write a complaint with a title, a description and an optional image, and checks
 * the image before keeping it. loadData binds the views and listeners, and updateSubmitButton sets
 * the submit button's enabled state from the two text fields. A cropped image comes back through
 * onActivityResult. It is copied into the cache, re-encoded as a smaller JPEG under the cache's
 * images folder, and checked for size and MIME type. On success it is stored in selectedImage and
 * a preview is shown. Views are found through findCachedView, whose cache is emptied whenever the
 * view hierarchy is destroyed.
 */
package app.complaint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImage;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.more.response.ResAddComplaint;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;

import app.analytics.LogUtils;
import app.more.ui.viewmodel.ComplaintViewState;
import app.ui.base.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.LazyThreadSafetyMode;

import androidx.lifecycle.Observer;

public final class AddComplaintFragment extends BaseFragment {

  public static final int defaultZero = 0;

  public String logTag = LogUtils.getTag(AddComplaintFragment.class);

  /**
   * Maps view ids to views already found, so repeated lookups skip findViewById; entries are only
   * valid while the current view hierarchy lives.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  public final kotlin.Lazy viewModel$delegate;

  public final String screenName = AddComplaintFragment.class.getSimpleName();
  public final Observer<Boolean> enabledObserver;

  public final Observer<ResAddComplaint> submitObserver;

  public File selectedImage;

  public AddComplaintFragment() {
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
    // NONE mode adds no locking, so the view model must be read on the main thread; it is resolved
    // on the first getValue call, which happens in loadData.
    this.viewModel$delegate =
            kotlin.LazyKt.lazy(mode, new ComplaintViewModelLazy(this, null, null));
    this.enabledObserver = new LoadingStateObserver(this);
    this.submitObserver = new ComplaintResponseObserver(this);

  }

  // Submit is enabled only when both title and description are filled in.
  public static final void updateSubmitButton(AddComplaintFragment fragment) {
    TextView submitButton = (TextView) fragment.findCachedView(R.id.btn_submit);
    EditTextLayout titleLayout = (EditTextLayout) fragment.findCachedView(R.id.edt_title);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleLayout, "edt_title");
    // isBlank treats whitespace-only text as empty, so a title of three spaces still leaves the
    // button disabled.
    boolean enabled = !kotlin.text.StringsKt.isBlank(titleLayout.getText()) && !kotlin.text.StringsKt.isBlank(((EditText) fragment.findCachedView(R.id.edt_description)).getText().toString());
    submitButton.setEnabled(enabled);
  }

  public View findCachedView(int id) {
    Map<Integer, View> cache = this.viewCache;
    View view = cache.get(id);
    // Misses are not cached: a null result, either before the view exists or for an id absent from
    // the layout, is looked up again on the next call.
    if (view == null) {
      View root = getView();
      if (root != null) {
        view = root.findViewById(id);
        if (view != null) {
          cache.put(id, view);
          return view;
        }
      }
      view = null;
    }
    return view;

  }

  public final String getMimeType(File file) {
    String mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
    // An extension MimeTypeMap does not know, or a path with no extension, gives an empty string
    // instead of null; for example "photo.jpg" gives "image/jpeg" and "photo" gives "".
    return mimeType == null ? "" : mimeType;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      // 203: result of the crop screen, 204: crop failed
      if (requestCode == 203) {
        String message = null;
        FileOutputStream stream = null;
        // A missing extra, or one of another type, leaves result null, which ends the success
        // branch without doing anything.
        Parcelable parcelableExtra = data != null ? data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
        CropImage.ActivityResult result = (CropImage.ActivityResult) (parcelableExtra instanceof CropImage.ActivityResult ? parcelableExtra : null);
        String errorMessage = "";
        // Only RESULT_OK (-1) continues. Of the other codes only 204 shows an error, so a
        // cancelled crop does nothing, and the error text falls back to an empty string.
        if (resultCode != -1) {
          if (resultCode == 204) {
            Exception error = result != null ? result.getError() : null;
            if (error != null) {
              message = error.getMessage();
            }

            this.showErrorMessage(message != null ? message : errorMessage);
          }
        } else {
          Uri uri;
          File imgFile;
          if (result != null && (uri = result.getUriContent()) != null) {
            Context context = this.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            imgFile = MatchDetailModule.Companion.copyUriToCache(uri, context, "complaint");
          } else {
            return;
          }
          Context fragmentContext = this.getActivity();
          Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
          String separator = File.separator;
          // The compressed copy keeps the cached file's name but goes under <cache>/images/, so a
          // cached file named a.jpg is written to <cache>/images/a.jpg.
          String compressedPath = new StringBuilder().append(fragmentContext.getCacheDir().getPath())
                  .append(separator).append("images").append(separator).append(imgFile.getName()).toString();
          // The images folder is created first because FileOutputStream cannot open a file whose
          // parent directory is missing.
          File parentFile = new File(compressedPath).getParentFile();
          if (!parentFile.exists()) {
            parentFile.mkdirs();
          }

          try {
            stream = new FileOutputStream(compressedPath);
            // Decodes with downsampling toward 612 by 816 pixels to limit memory, then writes the
            // bitmap as JPEG at quality 80.
            id.zelory.compressor.UtilKt.decodeSampledBitmapFromFile(imgFile, 612, 816).compress(format, 80, stream);
          } catch (Throwable e) {
            if (stream != null) {
              stream.flush();
              stream.close();
            }
            throw e;
          }
          stream.flush();
          stream.close();

          File compressedFile = new File(compressedPath);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compressedFile, "compressedFile");
          String mimeType = this.getMimeType(compressedFile);
          Boolean failure = Boolean.FALSE;
          kotlin.Pair validation;
          // Files above 2 MB are rejected.
          if (compressedFile.length() / 1048576.0D > 2.0D) {
            validation = new kotlin.Pair<>(failure, this.getString(R.string.validation_message_max_2mb_file));
          } else {
            String currentMimeType = this.getMimeType(compressedFile);
            // Both MIME values are computed from the same file, so the image fails here exactly
            // when getMimeType returns an empty string for it.
            if (kotlin.text.StringsKt.isBlank(currentMimeType.length() == 0 && !kotlin.text.StringsKt.isBlank(mimeType) ? "image/" + mimeType : currentMimeType)) {
              validation = new kotlin.Pair<>(failure, "Invalid Image");
            } else {
              validation = new kotlin.Pair<>(Boolean.TRUE, null);
            }
          }

          // The pair holds a pass flag first and an error message second; the message is null only
          // on success.
          if (!(Boolean) validation.getFirst()) {
            String validationMessage = (String) validation.getSecond();
            this.showErrorMessage(validationMessage != null ? validationMessage : errorMessage);
          } else {
            // selectedImage keeps the compressed file, while the preview below loads the
            // uncompressed cached copy before the image card is made VISIBLE (0).
            this.selectedImage = compressedFile;
            AppCompatImageView complaintImage = (AppCompatImageView) this.findCachedView(R.id.img_complaint);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(complaintImage, "img_complaint");
            MatchDetailModule.Companion.loadImageWithPlaceholder(complaintImage, imgFile.getPath(), null, 0, true);
            ((CardView) this.findCachedView(R.id.cv_image)).setVisibility(0);
          }
        }
      }
    } catch (Throwable thrown) {
      // rethrow lets checked exceptions from the file stream escape this override unchanged,
      // without being wrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  @Override
  public String getLogTag() {
    return this.logTag;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing drops views from the destroyed hierarchy so that a recreated view never receives
    // stale references.
    this.viewCache.clear();
  }

  /**
   * Needs the root view to exist, because each call here dereferences a findCachedView result, and
   * that result is null before the view exists.
   */
  @Override
  public void loadData() {
    ((AppCompatTextView) this.findCachedView(R.id.txt_title))
            .setText(this.getString(R.string.complaints_and_feedback));
    ((AppCompatImageView) this.findCachedView(R.id.iv_back))
            .setOnClickListener(new BackClickListener(this));
    ((EditTextLayout) this.findCachedView(R.id.edt_title)).setOnStateChangedListener(new TitleChangeListener(this));
    TextView descriptionView = (EditText) this.findCachedView(R.id.edt_description);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(descriptionView, "edt_description");
    descriptionView.addTextChangedListener(new DescriptionTextWatcher(this));
    ((TextView) this.findCachedView(R.id.btn_submit)).setOnClickListener(new SubmitComplaintClickListener(this));
    ((ConstraintLayout) this.findCachedView(R.id.ll_complaint_image)).setOnClickListener(new CropImageClickListener(this));
    ((ComplaintViewState) this.viewModel$delegate.getValue()).loadingState.observe(this, this.enabledObserver);
  }

  @Override
  public void clearViewCache() {
    this.viewCache.clear();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.frag_add_complaint;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
