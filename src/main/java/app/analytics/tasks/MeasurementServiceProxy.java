/*
 * Client-side binder proxy for the measurement service interface. Each method fills a parcel from
 * obtainData with its arguments in a fixed order and sends it under a numeric transaction code.
 * Calls without a result use transactAndRecycle. Calls with a result use transactForReply,
 * unmarshal the reply and then recycle it. The parcel carries no field names, so the argument
 * order and the codes must match what the remote service reads.
 */
package app.analytics.tasks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.runtime.core.BaseBinderProxy;
import app.runtime.core.ParcelUtils;

public final class MeasurementServiceProxy extends BaseBinderProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string given to the base class names the remote interface that this proxy
        // talks to.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void clearConditionalUserProperty(ConditionalPropertyParcel conditionalPropertyParcel, MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        // Both objects are written with writeTypedObject in this order; swapping them would change
        // what the remote side reads first.
        ParcelUtils.writeTypedObject(data, conditionalPropertyParcel);
        ParcelUtils.writeTypedObject(data, matchDetails);
        transactAndRecycle(12, data);
    }

    @Override
    public final List getConditionalUserProperties(String packageName, String origin, String name) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = transactForReply(17, data);
        // The reply becomes a list through ConditionalPropertyParcel.CREATOR and is recycled only
        // after the list is built, so nothing reads a recycled parcel.
        ArrayList list = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getConditionalUserPropertiesForApp(String origin, String name, MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        ParcelUtils.writeTypedObject(data, matchDetails);
        Parcel reply = transactForReply(16, data);
        ArrayList list = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final byte[] getEventBytes(EventParcel eventParcel, String packageName) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, eventParcel);
        data.writeString(packageName);
        Parcel reply = transactForReply(9, data);
        // The result is the single byte array in the reply, read before the reply is recycled.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final void disconnectConsent(MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        // Disconnect, set consent, enable measurement and reset each send only the request details
        // and differ just in their transaction code.
        ParcelUtils.writeTypedObject(data, matchDetails);
        transactAndRecycle(4, data);
    }

    @Override
    public final String getAppInstanceId(MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, matchDetails);
        Parcel reply = transactForReply(11, data);
        // The app instance id is the single string in the reply, read before recycle hands the
        // parcel back.
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public final List getUserProperties(String origin, String name, boolean includeInternal, MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = ParcelUtils.classLoader;
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(includeInternal ? 1 : 0);
        ParcelUtils.writeTypedObject(data, matchDetails);
        Parcel reply = transactForReply(14, data);
        // Unlike the conditional-property calls, this reply is unmarshalled as a list of
        // UserAttributeParcel.
        ArrayList list = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getUserPropertiesForApp(String packageName, String origin, String name, boolean includeInternal) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = ParcelUtils.classLoader;
        data.writeInt(includeInternal ? 1 : 0);
        Parcel reply = transactForReply(15, data);
        ArrayList list = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void logEventParcel(EventParcel eventParcel, MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, eventParcel);
        ParcelUtils.writeTypedObject(data, matchDetails);
        // Logging an event returns nothing, so the parcel is sent through transactAndRecycle with
        // no reply to read.
        transactAndRecycle(1, data);
    }

    @Override
    public final void resetData(MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, matchDetails);
        transactAndRecycle(18, data);
    }

    @Override
    public final void setConditionalProperties(Bundle bundle, MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, bundle);
        ParcelUtils.writeTypedObject(data, matchDetails);
        transactAndRecycle(19, data);
    }

    @Override
    public final void setConsent(MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, matchDetails);
        transactAndRecycle(20, data);
    }

    @Override
    public final void setMeasurementEnabled(MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, matchDetails);
        transactAndRecycle(6, data);
    }

    @Override
    public final void setUserPropertyEvent(long timestamp, String name, String origin, String packageName) throws RemoteException {
        Parcel data = obtainData();
        // The timestamp goes first as a long, followed by the three strings in the order the
        // remote side reads them.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(packageName);
        transactAndRecycle(10, data);
    }

    @Override
    public final void storeUserProperty(UserAttributeParcel userAttributeParcel, MatchDetails matchDetails) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, userAttributeParcel);
        ParcelUtils.writeTypedObject(data, matchDetails);
        // The attribute parcel is written before the request details, the same order as the other
        // two-object calls.
        transactAndRecycle(2, data);
    }
}
