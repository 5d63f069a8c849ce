/*
 * Shares an image of the team preview together with a text message. Once the preview has been laid
 * out, it draws the preview into an offscreen bitmap over a background chosen by sport, saves that
 * bitmap through JsonUtils.saveBitmap and shares the returned Uri. If saving yields no Uri, it
 * falls back to copying the preview's on-screen pixels with PixelCopy, on API 26 and up only. The
 * copy then goes to BitmapShareLambda along with the Uri holder, the activity and the message.
 */
package app.matchdetails.delay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.support.BitmapCopyListener;
import app.ui.support.JsonUtils;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct;

public final class ShareTeamClickListener implements View.OnClickListener {
    public final TeamPreviewAct teamPreview;

    @Override
    public final void onClick(View view) {
        TeamPreviewAct this_run = this.teamPreview;
        TeamPreviewAct.Companion companion = TeamPreviewAct.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        // A width of zero means the preview has not been laid out yet and there is nothing to
        // draw, so the tap is ignored.
        if (((FrameLayout) this_run.findCachedView(R.id.fl_player_role_preview_list)).getWidth() > 0) {
            MatchModel matchModel = this_run.matchModel;
            String shortName = matchModel != null ? matchModel.getShortName() : null;
            // The message has three arguments: the short name or an empty string, the game
            // category, and a store link built from this app's package name.
            String string = this_run.getString(R.string.share_team_message, new Object[]{shortName == null ? "" : shortName, this_run.gameCategory, "https://play.google.com/store/apps/details?id=" + this_run.getPackageName()});
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026ARE_APP_URL\n            )");
            // Holds the saved Uri. The same holder is handed to BitmapShareLambda on the fallback
            // path.
            kotlin.jvm.internal.Ref.ObjectRef uriRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            Context ctx = this_run.getApplicationContext();
            Iterable iterable = kotlin.collections.CollectionsKt.listOf((FrameLayout) this_run.findCachedView(R.id.fl_player_role_preview_list));
            String gameCategory = this_run.gameCategory;
            // Stays 0 for a category with no case below. setBackgroundResource treats 0 as no
            // background.
            Number bgResId = 0;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameCategory, "gameCategory");
            // Matching is case-sensitive, so "cricket" matches no case and keeps 0. A null
            // gameCategory has already thrown in the check above.
            switch (gameCategory) {
                case "BASEBALL":
                    bgResId = R.drawable.ic_baseball_bg_preview;
                    break;
                case "KABADDI":
                    bgResId = R.drawable.ic_kabaddi_bg_preview;
                    break;
                case "FOOTBALL":
                    bgResId = R.drawable.ic_football_bg_preview;
                    break;
                case "BASKETBALL":
                    bgResId = R.drawable.ic_basketball_bg_preview;
                    break;
                case "CRICKET":
                    bgResId = R.drawable.ic_preview_cricket;
                    break;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "frameLayouts");
            FrameLayout frameLayout = new FrameLayout(ctx);
            // Both start at 1 so the composed layout is at least 1x1 even if every child measures
            // zero.
            int maxHeight = 1;
            int maxWidth = 1;
            if (bgResId != null) {
                frameLayout.setBackgroundResource(bgResId.intValue());
            }
            frameLayout.setDrawingCacheEnabled(true);
            // Draw each preview child into its own bitmap and stack them on one layout
            for (View child : (Iterable<View>) iterable) {
                child.setDrawingCacheEnabled(true);
                child.buildDrawingCache();
                // Each child is drawn into a new ARGB_8888 bitmap of its measured size.
                // createBitmap throws IllegalArgumentException if the measured height is zero.
                Bitmap drawingCache = Bitmap.createBitmap(child.getMeasuredWidth(), child.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                child.draw(new Canvas(drawingCache));
                ImageView teamView = new ImageView(ctx);
                teamView.setImageBitmap(drawingCache);
                // The images stack at the top-left corner of one FrameLayout, drawn over the sport
                // background.
                frameLayout.addView(teamView);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
            // Mode 0 is UNSPECIFIED. Measuring and laying out to the largest child size must
            // happen before buildDrawingCache, so the cache has a non-zero size.
            frameLayout.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, 0), View.MeasureSpec.makeMeasureSpec(maxHeight, 0));
            frameLayout.layout(0, 0, maxWidth, maxHeight);
            frameLayout.buildDrawingCache();
            Uri uri = JsonUtils.saveBitmap(ctx, frameLayout.getDrawingCache());
            // The child caches are released once the composed bitmap has been saved.
            for (View child : (Iterable<View>) iterable) {
                child.destroyDrawingCache();
            }
            uriRef.element = uri;
            if (uri == null) {
                // Fall back to copying the on-screen pixels, available from API 26
                if (Build.VERSION.SDK_INT < 26) {
                    return;
                }
                FrameLayout frameLayout3 = (FrameLayout) this_run.findCachedView(R.id.fl_player_role_preview_list);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout3, "fl_player_role_preview_list");
                BitmapShareLambda bitmapShareLambda = new BitmapShareLambda(uriRef, this_run, string);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameLayout3, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "activity");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmapShareLambda, "callback");
                Window window = this_run.getWindow();
                if (window != null) {
                    // The destination bitmap has the preview's on-screen size, and the source
                    // rectangle covers that same area in window coordinates, so pixels copy
                    // one-to-one.
                    Bitmap bitmap = Bitmap.createBitmap(frameLayout3.getWidth(), frameLayout3.getHeight(), Bitmap.Config.ARGB_8888);
                    int[] locationOfViewInWindow = new int[2];
                    frameLayout3.getLocationInWindow(locationOfViewInWindow);
                    try {
                        // The result arrives asynchronously through BitmapCopyListener, on a
                        // Handler bound to the looper of the thread running onClick.
                        PixelCopy.request(window, new Rect(locationOfViewInWindow[0], locationOfViewInWindow[1], locationOfViewInWindow[0] + frameLayout3.getWidth(), locationOfViewInWindow[1] + frameLayout3.getHeight()), bitmap, new BitmapCopyListener(bitmapShareLambda, bitmap), new Handler());
                    } catch (IllegalArgumentException iae) {
                        // If request rejects its arguments, the stack trace is printed and nothing
                        // is shared.
                        iae.printStackTrace();
                    }
                }
            } else {
                // Saving succeeded, so the saved image is shared directly and PixelCopy is not
                // used.
                JsonUtils.shareImage(uri, string, this_run);
            }
        }
    }

    public ShareTeamClickListener(TeamPreviewAct teamPreviewAct) {
        this.teamPreview = teamPreviewAct;
    }
}
