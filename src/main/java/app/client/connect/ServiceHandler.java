/*
 * Handles two messages from the connection manager, each keyed by a ConnectionKey. Message 0
 * unbinds and removes a tracker with no connections left. Message 1 ends a bind that never got a
 * callback. Any other message returns false. Both paths hold the manager's trackers lock while
 * they change tracker state.
 */
package app.client.connect;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.client.binding.ServiceBinder;

import java.util.Objects;

public final class ServiceHandler implements Handler.Callback {
    public final ConnectionManager supervisor;

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            // Bind timed out: report the service as disconnected
            synchronized (this.supervisor.trackers) {
                ConnectionKey connectionKey = (ConnectionKey) message.obj;
                ServiceConnectionTracker tracker = (ServiceConnectionTracker) this.supervisor.trackers.get(connectionKey);
                // The timeout acts only while the tracker is still in state 3. A callback that
                // arrived first has already removed the message or moved the state on, and a
                // missing tracker is ignored.
                if (tracker != null && tracker.connectionState == 3) {
                    String valueOf = String.valueOf(connectionKey);
                    Exception exception = new Exception();
                    // 47 is the length of the fixed message prefix, so the builder is sized to fit
                    // the key text as well.
                    StringBuilder sb = new StringBuilder(valueOf.length() + 47);
                    sb.append("Timeout waiting for ServiceConnection callback ");
                    sb.append(valueOf);
                    Log.e("GmsClientSupervisor", sb.toString(), exception);
                    ComponentName componentName = tracker.componentName;
                    if (componentName == null) {
                        Objects.requireNonNull(connectionKey);
                        componentName = null;
                    }
                    // When no component name was ever recorded, one is built from the key's
                    // package with the class name unknown, so disconnect callbacks get a non-null
                    // name.
                    if (componentName == null) {
                        String str = connectionKey.packageName;
                        Objects.requireNonNull(str, "null reference");
                        componentName = new ComponentName(str, "unknown");
                    }
                    tracker.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        // Unbind and drop a tracker that no longer has any connections
        synchronized (this.supervisor.trackers) {
            ConnectionKey connectionKey2 = (ConnectionKey) message.obj;
            ServiceConnectionTracker tracker2 = (ServiceConnectionTracker) this.supervisor.trackers.get(connectionKey2);
            // A tracker that gained a connection before this message ran is kept. Unbinding
            // cancels any pending timeout and resets the state to 2 before the key is removed.
            if (tracker2 != null && tracker2.connections.isEmpty()) {
                if (tracker2.isBound) {
                    tracker2.manager.handler.removeMessages(1, tracker2.groupKey);
                    ConnectionManager connectionManager = tracker2.manager;
                    ServiceBinder connectionMonitor = connectionManager.serviceBinder;
                    connectionMonitor.unbind(connectionManager.context, tracker2);
                    tracker2.isBound = false;
                    tracker2.connectionState = 2;
                }
                this.supervisor.trackers.remove(connectionKey2);
            }
        }
        return true;
    }

    public ServiceHandler(ConnectionManager connectionManager) {
        this.supervisor = connectionManager;
    }
}
