// Stands in for Firebase Dynamic Links' link data (not served by any registry): the deep link a
// dynamic link resolved to.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link, or null when there is none. */
    public Uri getLink() {
        return link;
    }
}
