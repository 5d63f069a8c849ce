/*
 * Writes and reads UserAttributeParcel as tagged fields inside an object header, each field
 * opening with an int whose low 16 bits are the field id and whose high bits give the size.
 * Writing emits ids 1 and 3 directly, hands ids 2, 6 and 7 to writeStringField, and writes ids 4
 * and 8 only for non-null values; id 5, a float, is never written but can be read. Reading loops
 * until the end position from the header, skips unknown ids and passes the collected values to the
 * all-fields constructor.
 */
package app.analytics.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

/** Parcelable.Creator for {@link UserAttributeParcel}. */
public final class UserAttributeParcelCreator implements Parcelable.Creator {
    public static void writeAttributeToParcel(UserAttributeParcel parcel, Parcel out, int flags) {
        int start = CommonUtils2.beginObjectHeader(out, 20293);
        int type = parcel.type;
        // Field header: (size << 16) | field id
        out.writeInt(262145);
        out.writeInt(type);
        CommonUtils2.writeStringField(out, 2, parcel.name, false);
        long timestamp = parcel.timestamp;
        // 524291 is 8 << 16 | 3: an 8-byte field with id 3 holding the timestamp.
        out.writeInt(524291);
        out.writeLong(timestamp);
        Long l = parcel.longValue;
        // 524292 is 8 << 16 | 4; a null long writes no field at all, and the reader then leaves
        // longValue null.
        if (l != null) {
            out.writeInt(524292);
            out.writeLong(l);
        }
        CommonUtils2.writeStringField(out, 6, parcel.stringValue, false);
        CommonUtils2.writeStringField(out, 7, parcel.origin, false);
        Double d = parcel.doubleValue;
        if (d != null) {
            // 524296 is 8 << 16 | 8: an 8-byte field with id 8, written only for a non-null
            // double.
            out.writeInt(524296);
            out.writeDouble(d);
        }
        CommonUtils2.finishObjectHeader(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils2.readObjectHeader(parcel);
        String name = null;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        long timestamp = 0L;
        int type = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, the field id; for example 524292 becomes 4
            // and selects the long case.
            switch ((char) header) {
                case 1: {
                    type = CommonUtils2.readInt(parcel, header);
                    break;
                }
                case 2: {
                    name = CommonUtils2.readStringField(parcel, header);
                    break;
                }
                case 3: {
                    timestamp = CommonUtils2.readLong(parcel, header);
                    break;
                }
                case 4: {
                    int size = CommonUtils2.readSize(parcel, header);
                    // A zero-size field decodes as null; any other size goes to validateSize with
                    // 8, the byte length of a long.
                    if (size == 0) {
                        longValue = null;
                    } else {
                        CommonUtils2.validateSize(parcel, header, size, 8);
                        longValue = Long.valueOf(parcel.readLong());
                    }
                    break;
                }
                case 5: {
                    int size = CommonUtils2.readSize(parcel, header);
                    if (size == 0) {
                        floatValue = null;
                    } else {
                        // Float fields are checked against 4 bytes instead of 8.
                        CommonUtils2.validateSize(parcel, header, size, 4);
                        floatValue = Float.valueOf(parcel.readFloat());
                    }
                    break;
                }
                case 6: {
                    stringValue = CommonUtils2.readStringField(parcel, header);
                    break;
                }
                case 7: {
                    origin = CommonUtils2.readStringField(parcel, header);
                    break;
                }
                case 8: {
                    int size = CommonUtils2.readSize(parcel, header);
                    if (size == 0) {
                        doubleValue = null;
                    } else {
                        CommonUtils2.validateSize(parcel, header, size, 8);
                        doubleValue = Double.valueOf(parcel.readDouble());
                    }
                    break;
                }
                // Unknown field ids are skipped rather than rejected.
                default: {
                    CommonUtils2.skipField(parcel, header);
                    break;
                }
            }
        }

        // Fields absent from the parcel keep their defaults: type 0, timestamp 0 and null for the
        // rest, and with type 0 the constructor uses the double field, not the float.
        CommonUtils2.validateEnd(parcel, end);
        return new UserAttributeParcel(type, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserAttributeParcel[size];
    }
}
