/*
 * Rebuilds a ParcelData from a Parcel. It reads tagged fields until the end position from the
 * object header, keeping defaults of 0, false and null for fields that are absent. The creator
 * also makes typed ParcelData arrays.
 */
package app.runtime.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class ResultDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = MatchDetailModule.CommonUtils2.readObjectHeader(parcel);
        Bundle bundle = null;
        boolean value3 = false;
        long value1 = 0;
        long value2 = 0;
        String value4 = null;
        String value5 = null;
        String value6 = null;
    String value8 = null;
    // Each field starts with an int header whose low 16 bits, taken by the char cast, pick the
    // field id. For example, 0x00080003 becomes 3 and is read as the boolean.
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        switch ((char) header) {
            case 1:
                value1 = MatchDetailModule.CommonUtils2.readLong(parcel, header);
                break;
            case 2:
                value2 = MatchDetailModule.CommonUtils2.readLong(parcel, header);
                break;
            case 3:
                value3 = MatchDetailModule.CommonUtils2.readBoolean(parcel, header);
                break;
            case 4:
                value4 = MatchDetailModule.CommonUtils2.readStringField(parcel, header);
                break;
            case 5:
                value5 = MatchDetailModule.CommonUtils2.readStringField(parcel, header);
                break;
            case 6:
                value6 = MatchDetailModule.CommonUtils2.readStringField(parcel, header);
                break;
            case 7:
                bundle = MatchDetailModule.CommonUtils2.readBundle(parcel, header);
                break;
            case 8:
                value8 = MatchDetailModule.CommonUtils2.readStringField(parcel, header);
                break;
            default:
                // Unknown ids are handed to skipField, so fields added later do not break reading.
                MatchDetailModule.CommonUtils2.skipField(parcel, header);
                break;
        }
    }
    // After the loop, validateEnd is called with the header's end position.
    MatchDetailModule.CommonUtils2.validateEnd(parcel, end);
    // The constructor takes the fields in id order from 1 to 8, with the Bundle from id 7 placed
    // seventh.
    return new ParcelData(value1, value2, value3, value4, value5, value6, bundle, value8);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelData[i];
    }
}
