/*
 * Shares one bound service among the ServiceConnection callbacks registered under a single
 * ConnectionKey. bindService asks the manager's ServiceBinder to bind and arms a delayed timeout
 * message. The connection callbacks cancel that message, store the binder and component name, and
 * forward the event to every registered callback. They hold the manager's trackers lock, which
 * ServiceHandler also takes, so timeout and cleanup work cannot interleave with them.
 */
package app.client.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import app.client.binding.ServiceBinder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker implements ServiceConnection, ServiceConnectionCallbacks {
    public IBinder binder;
    public ComponentName componentName;
    public boolean isBound;
    /**
     * Connection state as this class sets it: 2 when idle or disconnected, 3 while a bind waits
     * for a callback, 1 once connected.
     */
    public int connectionState;
    public final Map connections;
    public final ConnectionKey groupKey;
    public final ConnectionManager manager;

    public ServiceConnectionTracker(ConnectionManager connectionManager, ConnectionKey key) {
        this.manager = connectionManager;
        this.groupKey = key;
        this.connections = new HashMap<>();
        this.connectionState = 2;
    }

    /**
     * On API 31 and above the VM policy is relaxed only for the bind call, and the finally block
     * restores the saved policy even if binding throws.
     */
    public final void bindService(String action, Executor executor) {
        boolean isAtLeastApi31 = false;
        this.connectionState = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            isAtLeastApi31 = true;
        }
        if (isAtLeastApi31) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            ConnectionManager connectionManager = this.manager;
            ServiceBinder connectionMonitor = connectionManager.serviceBinder;
            Context context = connectionManager.context;
            boolean isSuccessful = connectionMonitor.bind(context, action, this.groupKey.buildIntent(context), this, this.groupKey.bindFlags, true, executor);
            this.isBound = isSuccessful;
            if (isSuccessful) {
                // Time out if no connection callback arrives
                Message message = this.manager.handler.obtainMessage(1, this.groupKey);
                Handler handler = this.manager.handler;
                handler.sendMessageDelayed(message, this.manager.bindTimeoutMillis);
            } else {
                // After a failed bind the state falls back to 2 and the connection is unbound, so
                // nothing stays registered with the binder.
                this.connectionState = 2;
                try {
                    connectionManager = this.manager;
                    connectionManager.serviceBinder.unbind(connectionManager.context, this);
                } catch (IllegalArgumentException unused) {
                    // The connection was not registered, so there is nothing to unbind
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.manager.trackers) {
            this.manager.handler.removeMessages(1, this.groupKey);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            // The state becomes 1 only after every registered callback has been notified.
            this.connectionState = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.manager.trackers) {
            this.manager.handler.removeMessages(1, this.groupKey);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.connectionState = 2;
        }
    }
}
