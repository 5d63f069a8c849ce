/*
 * Defines a task that forwards a conditional user property bundle, together with the eventTime
 * inherited from BaseTask, to the owner's listener. A missing listener throws NullPointerException
 * with "null reference".
 */
package app.runtime.core;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class SetUserPropertyTask extends BaseTask {
    public final Bundle extras;
    public final ProfileHost owner;

    public SetUserPropertyTask(ProfileHost owner, Bundle bundle) {
        super(owner, true);
        this.owner = owner;
        this.extras = bundle;
    }

    @Override // app.runtime.core.BaseTask
    public final void execute() throws RemoteException {
        ActivityListener listener = this.owner.listener;
        Objects.requireNonNull(listener, "null reference");
        listener.setConditionalUserProperty(this.extras, this.eventTime);
    }
}
