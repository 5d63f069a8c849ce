/*
 * Parcelable user attribute holding a name, a timestamp, an optional origin and long, double or
 * string value fields. Attributes built from a Java object are tagged type 2 and carry at most one
 * value; the all-fields constructor, used when reading a parcel, takes a float in place of a
 * double when the type is 1. Parceling itself is done by UserAttributeParcelCreator.
 */
package app.analytics.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.connect.parcel.ParcelableBase;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

/**
 * A single user attribute value that has been set at a certain time.
 */
public final class UserAttributeParcel extends ParcelableBase {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeParcelCreator();
    public final int type;

    public final String name;

    public final long timestamp;

    public final Long longValue;

    public final String origin;

    public final String stringValue;

    public final Double doubleValue;

    /**
     * Fills fields as given with no checks, so several value fields can be non-null at once.
     */
    public UserAttributeParcel(
            int type,
            String name,
            long timestamp,
            Long longValue,
            Float floatValue,
            String stringValue,
            String origin,
            Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 stores floatValue widened to double and ignores the doubleValue argument, so 1.5f
        // becomes 1.5; any other type ignores floatValue.
        if (type == 1) {
            this.doubleValue = floatValue != null ? floatValue.doubleValue() : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    /**
     * Constructs a {@code UserAttributeParcel} from a {@link ConditionalUserProperty}.
     */
    public UserAttributeParcel(ConditionalUserProperty conditionalUserProperty) {
        // The property's value is never null, so the result always carries exactly one of the
        // three values, or the constructor below throws.
        this(conditionalUserProperty.name, conditionalUserProperty.creationTime,
                conditionalUserProperty.value, conditionalUserProperty.origin);
    }

    /**
     * Constructs a user attribute for a key and object value which may be one of: {@linkplain
     * String string}, {@linkplain Long long}, {@linkplain Double double}.
     *
     * @throws IllegalArgumentException if the {@code value} is not of a supported type.
     */
    public UserAttributeParcel(String name, long timestamp, Object value, String origin) {
        CommonUtils2.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // A null value is allowed and leaves all three value fields null, so getValue then returns
        // null.
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Checks long, then double, then string, so when the all-fields constructor set several, the
     * long wins.
     */
    public final Object getValue() {
        if (this.longValue != null) {
            return this.longValue;
        }
        if (this.doubleValue != null) {
            return this.doubleValue;
        }
        if (this.stringValue != null) {
            return this.stringValue;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field layout lives in the creator, so writing and reading are defined side by side.
        UserAttributeParcelCreator.writeAttributeToParcel(this, out, flags);
    }
}
