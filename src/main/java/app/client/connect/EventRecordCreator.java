package app.client.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

public final class EventRecordCreator implements Parcelable.Creator<ConnectionInfo> {

    @Override
    public final ConnectionInfo createFromParcel(Parcel parcel) {
        long sessionId = 0;
        long eventTimestampSec = 0;
        int sequenceNumber = 0;
        int eventFlags = 0;
        int eventTag = 0;
        String callingPackage = null;
        String eventName = null;
        int uid = 0;
        int pid = -1;
        int end = CommonUtils2.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int param = parcel.readInt();
            switch ((char) param) {
                case '\u0001':
                    eventTag = CommonUtils2.readInt(parcel, param);
                    break;
                case '\u0002':
                    eventFlags = CommonUtils2.readInt(parcel, param);
                    break;
                case '\u0003':
                    sequenceNumber = CommonUtils2.readInt(parcel, param);
                    break;
                case '\u0004':
                    eventTimestampSec = CommonUtils2.readLong(parcel, param);
                    break;
                case '\u0005':
                    sessionId = CommonUtils2.readLong(parcel, param);
                    break;
                case '\u0006':
                    callingPackage = CommonUtils2.readStringField(parcel, param);
                    break;
                case '\u0007':
                    eventName = CommonUtils2.readStringField(parcel, param);
                    break;
                case '\b':
                    uid = CommonUtils2.readInt(parcel, param);
                    break;
                case '\t':
                    pid = CommonUtils2.readInt(parcel, param);
                    break;
                default:
                    CommonUtils2.skipField(parcel, param);
                    break;
            }
        }
        CommonUtils2.validateEnd(parcel, end);
        return new ConnectionInfo(eventTag, eventFlags, sequenceNumber, eventTimestampSec, sessionId, callingPackage, eventName, uid, pid);
    }

    @Override
    public final ConnectionInfo[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
