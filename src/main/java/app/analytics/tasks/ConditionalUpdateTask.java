/*
 * Runnable that applies one conditional item through the owner's event processor. It prepares the
 * processor, looks up details for the item's app id, then sets or clears the item depending on
 * whether its attribute holds a value.
 */
package app.analytics.tasks;

import java.util.Objects;

public final class ConditionalUpdateTask implements Runnable {
    public final ServiceHandler owner;
    public final ConditionalItem item;

    public ConditionalUpdateTask(ServiceHandler owner, ConditionalItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        this.owner.processor.prepare();
        // A null attribute value means removal, so clearConditional runs; any other value goes to
        // setConditional.
        if (this.item.attribute.getValue() == null) {
            EventProcessor svc = this.owner.processor;
            ConditionalItem current = this.item;
            String appId = current.appId;
            Objects.requireNonNull(appId, "null reference");
            MatchDetails details = svc.findDetails(appId);
            // When findDetails returns null for the app id, nothing is set or cleared and no error
            // is raised.
            if (details != null) {
                svc.clearConditional(current, details);
            }
        } else {
            EventProcessor svc = this.owner.processor;
            ConditionalItem current = this.item;
            String appId = current.appId;
            Objects.requireNonNull(appId, "null reference");
            MatchDetails details = svc.findDetails(appId);
            if (details != null) {
                svc.setConditional(current, details);
            }
        }
    }
}
