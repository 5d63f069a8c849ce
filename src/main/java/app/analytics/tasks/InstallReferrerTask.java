/*
 * Runnable that, on a worker thread, asks the referrer service for the install referrer of the
 * context's package and logs an error when the reply is null or the call throws.
 */
package app.analytics.tasks;

import android.content.ServiceConnection;
import android.os.Bundle;

import app.runtime.core.ReferrerService;

public final class InstallReferrerTask implements Runnable {
    public final ReferrerContext context;
    public final ServiceConnection connection;
    public final ReferrerService referrerService;

    public InstallReferrerTask(ReferrerContext referrerContext, ReferrerService referrerService, ServiceConnection serviceConnection) {
        this.context = referrerContext;
        this.referrerService = referrerService;
        this.connection = serviceConnection;
    }

    @Override
    public final void run() {
        ReferrerContext referrerContext = this.context;
        ReferrerHelper referrerHelper = referrerContext.helper;
        String packageName = referrerContext.packageName;
        ReferrerService service = this.referrerService;
        // The worker-thread check runs before the remote call and again before the reset that
        // follows it.
        referrerHelper.app.scheduler().checkOnWorkerThread();
        Bundle bundle = new Bundle();
        // The request bundle carries only the package name, under the key package_name.
        bundle.putString("package_name", packageName);
        try {
            if (service.getInstallReferrer(bundle) == null) {
                referrerHelper.app.logger().errors.error("Install Referrer Service returned a null response");
            }
        } catch (Exception e) {
            referrerHelper.app.logger().errors.error("Exception occurred while retrieving the Install Referrer", e.getMessage());
        }
        referrerHelper.app.scheduler().checkOnWorkerThread();
        TaskUtils.reset();
        throw null;
    }
}
