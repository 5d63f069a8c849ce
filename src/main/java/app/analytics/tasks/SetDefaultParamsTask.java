/*
 * Runnable that merges caller-supplied default event parameters into the stored set, validates
 * each one, caps their number at the configured event parameter limit, stores the result and
 * enqueues a task that sends it through the service client. A null bundle instead replaces the
 * stored defaults with an empty one and sends nothing.
 */
package app.analytics.tasks;

import android.os.Bundle;

import java.util.Iterator;
import java.util.TreeSet;

public final class SetDefaultParamsTask implements Runnable {
    public final EventComponent owner;
    public final Bundle defaultParams;

    public SetDefaultParamsTask(EventComponent owner, Bundle defaultParams) {
        this.owner = owner;
        this.defaultParams = defaultParams;
    }

    @Override
    public void run() {
        EventComponent svc = this.owner;
        Bundle params = this.defaultParams;
        if (params == null) {
            svc.runtime.settings().defaultEventParams.set(new Bundle());
            return;
        }

        // Merging starts from the stored defaults, so keys absent from params keep their old
        // values.
        Bundle merged = svc.runtime.settings().defaultEventParams.get();
        Iterator keys = params.keySet().iterator();
        while (true) {
            if (!keys.hasNext()) {
                break;
            }

            String key = (String) keys.next();
            Object value = params.get(key);
            // Only String, Long and Double values are accepted; an Integer or Boolean is logged
            // and skipped, not converted.
            if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                if (svc.runtime.paramUtils().isReportable(value)) {
                    svc.runtime.paramUtils().reportError(svc.listener, null, 27, null, null, 0);
                }

                svc.runtime.logger().invalidInput.log("Invalid default event parameter type. Name, value", key, value);
            } else if (ParamUtils.isInvalidParamName(key)) {
                svc.runtime.logger().invalidInput.log("Invalid default event parameter name. Name", key);
            } else if (value == null) {
                merged.remove(key);
            } else {
                ParamUtils utils = svc.runtime.paramUtils();
                AnalyticsConfig config = svc.runtime.config;
                // A value failing isValidValue is dropped without any log here.
                if (utils.isValidValue("param", key, 100, value)) {
                    svc.runtime.paramUtils().putValue(merged, key, value);
                }
            }
        }

        svc.runtime.paramUtils();
        int limit = svc.runtime.config.eventParamLimit();
        // Trims by sorted key order: with a limit of 25 and 27 keys, the alphabetically 26th and
        // 27th keys are removed and one error is reported for the whole batch.
        if (merged.size() > limit) {
            int count = 0;
            Iterator sortedKeys = new TreeSet<>(merged.keySet()).iterator();
            while (true) {
                if (!sortedKeys.hasNext()) {
                    break;
                }

                String key = (String) sortedKeys.next();
                if (++count > limit) {
                    merged.remove(key);
                }
            }

            svc.runtime.paramUtils().reportError(svc.listener, null, 26, null, null, 0);
            svc.runtime.logger().invalidInput.log("Too many default event parameters set. Discarding beyond event parameter limit");
        }

        svc.runtime.settings().defaultEventParams.set(merged);
        ServiceClient client = svc.runtime.serviceClient();
        client.verifyThread();
        client.verifyReady();
        MatchDetails details = client.buildDetails(false);
        // The same merged bundle passed to set above is handed to the send task.
        client.enqueue(new DefaultParamsSendTask(client, details, merged));
    }
}
