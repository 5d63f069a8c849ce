// Stands in for Firebase Dynamic Links (not served by any registry). There is no link service
// here: the pending link is the link the launch intent carries (its data), or none.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    /** Completes with the intent's link, or with null when the intent carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        return Tasks.forResult(data != null ? new PendingDynamicLinkData(data) : null);
    }
}
