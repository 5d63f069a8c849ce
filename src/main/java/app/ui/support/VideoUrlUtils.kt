package app.ui.support

/**
 * Reads a YouTube video id out of a stream address. MatchDetailAct first strips the scheme and
 * host ("https://www.youtube.com/", "youtu.be/"), then tries these patterns in order; group 1 of
 * the first that matches is the id (eleven letters, digits, '-' or '_').
 */
object VideoUrlUtils {

    @JvmField
    val videoIdPatterns = arrayOf(
        // watch?v=ID, also with other query parameters before v
        "\\?(?:.*&)?v=([A-Za-z0-9_-]{11})",
        // embed/ID, v/ID, live/ID, shorts/ID
        "(?:embed|v|live|shorts)/([A-Za-z0-9_-]{11})",
        // the short form: just the id, as left of youtu.be/ID
        "^([A-Za-z0-9_-]{11})(?:[?&#/].*)?$"
    )
}
