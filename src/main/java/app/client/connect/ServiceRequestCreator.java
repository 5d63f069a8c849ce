package app.client.connect;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.client.Feature;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;
import com.google.android.gms.common.api.Scope;

public final class ServiceRequestCreator implements Parcelable.Creator<ServiceRequest> {

    public static void writeServiceRequest(ServiceRequest request, Parcel parcel, int flags) {
        int start = CommonUtils2.beginObjectHeader(parcel, 20293);
        // Each inline header holds the payload size (4 bytes) in the high half and the field id in the low half
        int versionCode = request.versionCode;
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        int minVersion = request.minVersion;
        parcel.writeInt(262146);
        parcel.writeInt(minVersion);
        int sessionFlags = request.sessionFlags;
        parcel.writeInt(262147);
        parcel.writeInt(sessionFlags);
        CommonUtils2.writeStringField(parcel, 4, request.packageName, false);
        CommonUtils2.writeBinder(parcel, 5, request.accountBinder, false);
        CommonUtils2.writeParcelableArray(parcel, 6, request.scopes, flags, false);
        CommonUtils2.writeBundle(parcel, 7, request.extras, false);
        CommonUtils2.writeParcelableField(parcel, 8, request.account, flags, false);
        CommonUtils2.writeParcelableArray(parcel, 10, request.features, flags, false);
        CommonUtils2.writeParcelableArray(parcel, 11, request.optionalFeatures, flags, false);
        boolean useDefault = request.useDefault;
        parcel.writeInt(262156);
        parcel.writeInt(useDefault ? 1 : 0);
        int callingUid = request.callingUid;
        parcel.writeInt(262157);
        parcel.writeInt(callingUid);
        boolean checkAuth = request.checkAuth;
        parcel.writeInt(262158);
        parcel.writeInt(checkAuth ? 1 : 0);
        CommonUtils2.writeStringField(parcel, 15, request.attributionTag, false);
        CommonUtils2.finishObjectHeader(parcel, start);
    }

    @Override
    public final ServiceRequest createFromParcel(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        Account account = null;
        String attributionTag = null;
        boolean useDefault = false;
        boolean checkAuth = false;
        int callingUid = 0;
        int versionCode = 0;
        int minVersion = 0;
        int sessionFlags = 0;
        String packageName = null;
        IBinder account_version = null;
        Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
        Bundle extras = new Bundle();
        Feature[] features = ServiceRequest.DEFAULT_FEATURES;
        Feature[] optionalFeatures = features;
        while (parcel.dataPosition() < end) {
            int param = parcel.readInt();
            switch ((char) param) {
                case '\u0001':
                    versionCode = CommonUtils2.readInt(parcel, param);
                    break;
                case '\u0002':
                    minVersion = CommonUtils2.readInt(parcel, param);
                    break;
                case '\u0003':
                    sessionFlags = CommonUtils2.readInt(parcel, param);
                    break;
                case '\u0004':
                    packageName = CommonUtils2.readStringField(parcel, param);
                    break;
                case '\u0005':
                    account_version = CommonUtils2.readStrongBinder(parcel, param);
                    break;
                case '\u0006':
                    scopes = CommonUtils2.readTypedArray(parcel, param, Scope.CREATOR);
                    break;
                case '\u0007':
                    extras = CommonUtils2.readBundle(parcel, param);
                    break;
                case '\b':
                    account = CommonUtils2.readParcelable(parcel, param, Account.CREATOR);
                    break;
                case '\n':
                    features = CommonUtils2.readTypedArray(parcel, param, Feature.CREATOR);
                    break;
                case '\u000b':
                    optionalFeatures = CommonUtils2.readTypedArray(parcel, param, Feature.CREATOR);
                    break;
                case '\f':
                    useDefault = CommonUtils2.readBoolean(parcel, param);
                    break;
                case '\r':
                    callingUid = CommonUtils2.readInt(parcel, param);
                    break;
                case 14:
                    checkAuth = CommonUtils2.readBoolean(parcel, param);
                    break;
                case 15:
                    attributionTag = CommonUtils2.readStringField(parcel, param);
                    break;
                default:
                    CommonUtils2.skipField(parcel, param);
                    break;
            }
        }
        CommonUtils2.validateEnd(parcel, end);
        return new ServiceRequest(versionCode, minVersion, sessionFlags, packageName, account_version, scopes, extras, account, features, optionalFeatures, useDefault, callingUid, checkAuth, attributionTag);
    }

    @Override
    public final ServiceRequest[] newArray(int size) {
        return new ServiceRequest[size];
    }
}
