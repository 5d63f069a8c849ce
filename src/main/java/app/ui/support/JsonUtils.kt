// Helpers the screens share: reading values out of Gson JSON replies, mapping a reply to a model,
// number formatting, keyboard, sharing, links, confirmation dialogs and coloured words in a text.
package app.ui.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import android.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

object JsonUtils {

    private val gson = Gson()

    /** The value under key as a string; "" when the element is not an object or the key is missing or null. */
    @JvmStatic
    fun JsonElement.getString(key: String): String = member(this, key)?.asString ?: ""

    /** The value under key as an int; 0 when missing. */
    @JvmStatic
    fun getInt(json: JsonElement, key: String): Int = member(json, key)?.asInt ?: 0

    /** The value under key as a double; 0 when missing. */
    @JvmStatic
    fun getDouble(json: JsonElement, key: String): Double = member(json, key)?.asDouble ?: 0.0

    /** The object under key, or null when there is none. */
    @JvmStatic
    fun getObject(json: JsonElement, key: String): JsonObject? =
        member(json, key)?.takeIf { it.isJsonObject }?.asJsonObject

    /** The array under key; empty when there is none. */
    @JvmStatic
    fun JsonElement.jsonArray(key: String): JsonArray =
        member(this, key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

    private fun member(json: JsonElement, key: String): JsonElement? =
        if (json.isJsonObject) json.asJsonObject.get(key)?.takeIf { !it.isJsonNull } else null

    /** Maps a JSON payload (a JsonElement or an already parsed object) to a model class with Gson. */
    @JvmStatic
    fun <T> convert(payload: Any?, cls: Class<T>): T = gson.fromJson(gson.toJsonTree(payload), cls)

    /** Whether a server error only says there is nothing to list. */
    @JvmStatic
    fun isNoDataError(message: String?): Boolean =
        message != null && (message.contains("no data", true) || message.contains("not found", true))

    /** The number rounded half up to at most [decimals] places, without trailing zeros: 12.50 gives "12.5". */
    @JvmStatic
    @JvmOverloads
    fun Number.formatNumber(decimals: Int = 2): String =
        BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** A number held as text, formatted like [formatNumber]; text that is not a number is kept as it is. */
    @JvmStatic
    fun String.formatNumber(): String = toBigDecimalOrNull()?.formatNumber() ?: this

    /** Hides the soft keyboard from the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        hideKeyboard(view, activity)
    }

    /** Hides the soft keyboard opened for view. */
    @JvmStatic
    fun hideKeyboard(view: View, context: Context) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the system share sheet with a plain text. */
    @JvmStatic
    fun shareText(text: String, context: Context) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens the system share sheet with an image and a text. */
    @JvmStatic
    fun shareImage(imageUri: Uri?, text: String, activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, imageUri)
            .putExtra(Intent.EXTRA_TEXT, text)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Saves the bitmap to the device's pictures and returns its content address (null if it could not be saved). */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? =
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "team_${System.currentTimeMillis()}", null)
            ?.let { Uri.parse(it) }

    /** Opens the link in the browser or app that handles it. */
    @JvmStatic
    fun openUrl(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Asks the user to confirm; the positive button calls the listener, the other one just closes. */
    @JvmStatic
    fun showConfirmationDialog(context: Context, title: String, message: String, positiveText: String, listener: AlertDialogListener) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, AlertDialogClickListener(listener))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener(DialogButtonStyler(dialog, context))
        dialog.show()
    }

    /**
     * Styles every place the given words appear in the text view's text: the colour always, bold and
     * underline when asked; with onClick each word becomes a link that passes the word back.
     */
    @JvmStatic
    fun highlightWords(
        textView: TextView,
        words: List<String>,
        bold: Boolean,
        underline: Boolean,
        @ColorRes colorRes: Int,
        onClick: ((String) -> Unit)?,
        ignoreCase: Boolean
    ) {
        val text = textView.text.toString()
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(textView.context, colorRes)
        for (word in words) {
            if (word.isEmpty()) continue
            var start = text.indexOf(word, 0, ignoreCase)
            while (start >= 0) {
                val end = start + word.length
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (bold) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (underline) spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (onClick != null) {
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = onClick(word)
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = text.indexOf(word, end, ignoreCase)
            }
        }
        if (onClick != null) textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable
    }
}
