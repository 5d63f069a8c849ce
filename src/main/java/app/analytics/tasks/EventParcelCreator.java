/*
 * Converts an EventParcel to and from a field-tagged parcel. writeToParcel opens an object header,
 * writes name (2), params (3), origin (4) and timestamp (5), then closes the header.
 * createFromParcel reads the same ids back in whatever order they appear and skips unknown ids.
 */
package app.analytics.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class EventParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(EventParcel event, Parcel parcel, int flags) {
        // The value returned here is handed to finishObjectHeader after the last field, so every
        // field must be written between these two calls.
        int header = MatchDetailModule.CommonUtils2.beginObjectHeader(parcel, 20293);
        MatchDetailModule.CommonUtils2.writeStringField(parcel, 2, event.mName, false);
        MatchDetailModule.CommonUtils2.writeParcelableField(parcel, 3, event.mParams, flags, false);
        MatchDetailModule.CommonUtils2.writeStringField(parcel, 4, event.mOrigin, false);
        long timestamp = event.mTimestamp;
        // field 5 header: id 5 with an 8-byte payload
        parcel.writeInt(524293);
        parcel.writeLong(timestamp);
        MatchDetailModule.CommonUtils2.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = MatchDetailModule.CommonUtils2.readObjectHeader(parcel);
        String name = null;
        EventParams eventParams = null;
        String origin = null;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int are the field id; for the timestamp header written
            // as 524293 this gives 5.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            MatchDetailModule.CommonUtils2.skipField(parcel, readInt);
                        } else {
                            timestamp = MatchDetailModule.CommonUtils2.readLong(parcel, readInt);
                        }
                    } else {
                        origin = MatchDetailModule.CommonUtils2.readStringField(parcel, readInt);
                    }
                } else {
                    eventParams = MatchDetailModule.CommonUtils2.readParcelable(parcel, readInt, EventParams.CREATOR);
                }
            } else {
                name = MatchDetailModule.CommonUtils2.readStringField(parcel, readInt);
            }
        }
        MatchDetailModule.CommonUtils2.validateEnd(parcel, end);
        // Absent fields arrive here as null, null, null and 0, since none of them is required by
        // the loop.
        return new EventParcel(name, eventParams, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventParcel[i];
    }
}
