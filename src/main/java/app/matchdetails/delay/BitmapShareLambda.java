/*
 * Takes a Bitmap and saves it through JsonUtils.saveBitmap with the activity's application
 * context. It stores the returned Uri in the shared ObjectRef, then shares that Uri together with
 * shareText through JsonUtils.shareImage, and returns Unit.
 */
package app.matchdetails.delay;

import android.graphics.Bitmap;
import android.net.Uri;

import app.ui.support.JsonUtils;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct;

public final class BitmapShareLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.internal.Ref.ObjectRef<Uri> imageUri;
   public final TeamPreviewAct activity;
   public final String shareText;

   public BitmapShareLambda(kotlin.jvm.internal.Ref.ObjectRef<Uri> imageUri, TeamPreviewAct activity, String shareText) {
      super(1);
      this.imageUri = imageUri;
      this.activity = activity;
      this.shareText = shareText;
   }

   @Override
   public Object invoke(Object value) {
      Bitmap bitmap = (Bitmap) value;
      // The Uri is written into the shared reference before sharing, so other code holding the
      // same ObjectRef can read it afterwards.
      this.imageUri.element = JsonUtils.saveBitmap(this.activity.getApplicationContext(), bitmap);
      JsonUtils.shareImage(this.imageUri.element, this.shareText, this.activity);
      return kotlin.Unit.INSTANCE;
   }
}
