/*
 * Rebuilds an EventParams from a field-tagged parcel: it reads the header to learn where the
 * object ends, keeps field 2 as the Bundle and skips all other fields.
 */
package app.analytics.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class EventBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = MatchDetailModule.CommonUtils2.readObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int as the field id; if no field 2
            // is present, the bundle stays null.
            if (((char) readInt) != 2) {
                MatchDetailModule.CommonUtils2.skipField(parcel, readInt);
            } else {
                bundle = MatchDetailModule.CommonUtils2.readBundle(parcel, readInt);
            }
        }
        MatchDetailModule.CommonUtils2.validateEnd(parcel, end);
        return new EventParams(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventParams[i];
    }
}
