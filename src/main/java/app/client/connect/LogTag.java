/*
 * Validates a logging tag when constructed: a null tag is rejected, and a tag over 23 characters
 * throws IllegalArgumentException naming the tag and the limit.
 */
package app.client.connect;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

public final class LogTag {

    public LogTag(String tag) {
        CommonUtils2.checkNotNull(tag, "log tag cannot be null");
        // Android log tags may have at most 23 characters
        boolean valid = tag.length() <= 23;
        Object[] args = {tag, 23};
        if (!valid) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", args));
        }
    }
}
