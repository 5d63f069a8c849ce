// The Profile tab's picture (ProfileFragment2): the picture cropped in the cropper's own screen, scaled down and
// uploaded through the server stand-in's upload route.
package app.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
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
        val path = profile(token)["sProPic"].asString
        assertTrue(path, path.startsWith("uploads/profile/u-rohan-") && path.endsWith(".jpg"))
        // what the stand-in serves there is the scaled-down copy the screen made
        val scaled = File(home.cacheDir, "images/Profile.jpg").readBytes()
        assertTrue(scaled.isNotEmpty())
        assertArrayEquals(scaled, URL(server.url() + path).readBytes())
    }

    @Test
    fun aFailedCropShowsItsErrorAndUploadsNothing() {
        val cropper = openCropper()
        shadowOf(home).receiveResult(cropper.intent, 204, cropped(Exception("The picture could not be cropped.")))
        home.waitForText("The picture could not be cropped.")
        assertTrue(profile(token)["sProPic"].let { it.isJsonNull || it.asString.isEmpty() })
    }
}
