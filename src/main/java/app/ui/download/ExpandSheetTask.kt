/*
 * Fully opens the download fragment's bottom sheet by taking the BottomSheetBehavior from its
 * parent's CoordinatorLayout params, expanding it and clearing the sheet parent's background.
 */
package app.ui.download

import android.graphics.Color
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandSheetTask(private val host: DownloadFragment, private val bottomSheet: View) : Runnable {
    override fun run() {
        val params: CoordinatorLayout.LayoutParams
        val behavior: BottomSheetBehavior<View>

        params = (host.view?.getParent() as View).getLayoutParams() as CoordinatorLayout.LayoutParams
        behavior = params.getBehavior() as BottomSheetBehavior<View>
        // Measured height is zero before layout, so this task must run after the view is measured.
        behavior.setPeekHeight(host.view!!.getMeasuredHeight())
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        (bottomSheet.getParent() as View).setBackgroundColor(Color.TRANSPARENT)
    }
}
