/*
 * Match lifecycle states, each holding the wire code Gson reads and a string resource for its
 * label. As a Parcelable, a status can be put in Intents or Bundles: writeToParcel stores the
 * constant's name, and the nested Creator turns that name back into the constant.
 */
package com.selbevo.sportsbuzz11.api.model.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.selbevo.sportsbuzz11.R;

import com.google.gson.annotations.SerializedName;

public enum MatchStatus implements Parcelable {
    @SerializedName("U")
    Upcoming("U", R.string.match_status_upcoming),
    @SerializedName("L")
    Live("L", R.string.match_status_live),
    @SerializedName("CMP")
    Completed("CMP", R.string.match_status_completed),
    @SerializedName("I")
    InReview("I", R.string.match_status_inReview),
    @SerializedName("CNCL")
    Cancel("CNCL", R.string.match_status_canceled),
    @SerializedName("P")
    Pending("P", R.string.match_status_pending);

    public static final Parcelable.Creator<MatchStatus> CREATOR = new Creator();
    private final int localeTextRes;
    private final String value;

    public static final class Creator implements Parcelable.Creator<MatchStatus> {
        @Override  // android.os.Parcelable.Creator
        public final MatchStatus createFromParcel(Parcel parcel) {
            // valueOf throws when the string read is not a constant name or is null.
            return MatchStatus.valueOf(parcel.readString());
        }

        @Override  // android.os.Parcelable.Creator
        public final MatchStatus[] newArray(int size) {
            return new MatchStatus[size];
        }
    }

    MatchStatus(String value, int localeTextRes) {
        this.value = value;
        this.localeTextRes = localeTextRes;
    }

    public final int getLocaleTextRes() {
        return this.localeTextRes;
    }

    public final String getValue() {
        return this.value;
    }

    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // Writes the name, such as "Completed", not the wire code "CMP", because createFromParcel
        // looks constants up by name.
        out.writeString(name());
    }
}
