// The Profile tab's picture (ProfileFragment2): the picture cropped in the cropper's own screen, scaled down and
// uploaded through the server stand-in's upload route.
package app.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.deposit.view.ProfileFragment2
import app.LoggedInTest
import app.homeTab
import app.crop
import app.profile
import app.tap
import app.waitFor
import app.waitForText
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File
import java.net.URL

class ProfilePictureTest : LoggedInTest() {
    private lateinit var home: HomeAct

    /** The Profile tab's picture tapped: the cropper the screen starts for its result. */
    private fun openCropper(): ShadowActivity.IntentForResult {
        home = homeTab(R.string.tab_title_profile)
        tap(home, R.id.rl_profile_img)
        val cropper = waitFor("the cropper") { shadowOf(home).nextStartedActivityForResult }
        assertEquals(CropImageActivity::class.java.name, cropper.intent.component?.className)
        return cropper
    }

    /** The cropper's answer for a crop that failed with [error], as it hands it back. */
    private fun cropped(error: Exception): Intent {
        val picked = File(home.cacheDir, "cropped.jpg")
        picked.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val result = Rect(0, 0, 300, 300).let { CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(picked), error, FloatArray(8), it, 0, it, 1) }
        return Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result)
    }

    @Test
    fun aCroppedPictureIsUploadedAndBecomesTheProfilePicture() {
        openCropper().let { crop(home, it) }

        home.waitForText(home.getString(R.string.profile_pic_update_success))
        val shown = showsPicture(home) { true }
        val address = profile(token)["sProPic"].asString
        assertTrue(address, address.startsWith(server.url() + "uploads/profile/u-rohan-") && address.endsWith(".jpg"))
        // what the stand-in serves there is the scaled-down copy the screen made
        val scaled = File(home.cacheDir, "images/Profile.jpg").readBytes()
        assertTrue(scaled.isNotEmpty())
        assertArrayEquals(scaled, URL(address).readBytes())
        // a pull to refresh, and a new start, load the picture from that address
        home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ProfileFragment2>().first().onRefresh()
        showsPicture(home) { it !== shown }
        showsPicture(homeTab(R.string.tab_title_profile)) { true }
    }

    /** Waits for [screen]'s profile tab to show a loaded picture that passes [check], not the name's first letter. */
    private fun showsPicture(screen: HomeAct, check: (Drawable) -> Boolean): Drawable = waitFor("the profile picture") {
        val picture = screen.findViewById<ImageView>(R.id.iv_profile)
        picture.drawable?.takeIf { it is BitmapDrawable && picture.isShown && !screen.findViewById<View>(R.id.tv_player_initial).isShown && check(it) }
    }

    @Test
    fun aFailedCropShowsItsErrorAndUploadsNothing() {
        val cropper = openCropper()
        shadowOf(home).receiveResult(cropper.intent, 204, cropped(Exception("The picture could not be cropped.")))
        home.waitForText("The picture could not be cropped.")
        assertTrue(profile(token)["sProPic"].let { it.isJsonNull || it.asString.isEmpty() })
    }
}
