/*
 * Immutable parcelable record of one match's details, with a creator for rebuilding it from a
 * Parcel. The first constructor passes the match id through a check, turns an empty title into
 * null, and fixes the legacy id and sponsor. The second constructor copies every value as given.
 * writeToParcel writes every field under its own number inside one outer header block.
 */
package app.analytics.tasks;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.List;

import app.client.connect.parcel.ParcelableBase;

public final class MatchDetails extends ParcelableBase {
    public static final Parcelable.Creator<MatchDetails> CREATOR = new MatchDetailsCreator();
    public final String matchId;
    public final String title;
    public final String category;
    public final long seasonId;
    public final String league;
    public final long teamA;
    public final long teamB;
    public final String venue;
    public final boolean live;
    public final boolean featured;
    public final String ticketUrl;
    /**
     * The validated constructor always sets this to 0, so only the full constructor can carry a
     * non-zero value.
     */
    @Deprecated
    public final long legacyId;
    public final long capacity;
    public final int status;
    public final boolean openToPublic;
    public final boolean archived;
    public final String timeZone;
    /**
     * Boxed so an unknown state can be held as null, in which case writeToParcel omits this field
     * entirely.
     */
    public final Boolean usesTicketing;
    public final long updatedAt;
    /**
     * Raw List written with writeStringList, so its elements are expected to be strings; a null
     * list skips the field.
     */
    public final List tags;
    public final String sponsor;
    public final String referrer;
    public final String country;
    public final String region;

    /**
     * Validated constructor. It takes seasonId right after category, unlike the full constructor,
     * and has no legacyId or sponsor parameter.
     */
    public MatchDetails(String matchId, String title, String category, long seasonId, String league, long teamA, long teamB, String venue, boolean live, boolean featured, String ticketUrl, long capacity, int status, boolean openToPublic, boolean archived, String timeZone, Boolean usesTicketing, long updatedAt, List tags, String referrer, String country, String region) {
        MatchDetailModule.Companion.checkNotEmpty(matchId);
        this.matchId = matchId;
        // A null or empty title is stored as null: "" becomes null while "Final" stays as is.
        this.title = TextUtils.isEmpty(title) ? null : title;
        this.category = category;
        this.seasonId = seasonId;
        this.league = league;
        this.teamA = teamA;
        this.teamB = teamB;
        this.venue = venue;
        this.live = live;
        this.featured = featured;
        this.ticketUrl = ticketUrl;
        // Fixed at 0 here regardless of input, and sponsor is likewise forced to null below.
        this.legacyId = 0L;
        this.capacity = capacity;
        this.status = status;
        this.openToPublic = openToPublic;
        this.archived = archived;
        this.timeZone = timeZone;
        this.usesTicketing = usesTicketing;
        this.updatedAt = updatedAt;
        this.tags = tags;
        this.sponsor = null;
        this.referrer = referrer;
        this.country = country;
        this.region = region;
    }

    /**
     * Opens an outer header and writes each field under its own number. It then finishes the
     * header with the start position beginHeader returned, so every field sits inside that one
     * block.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = MatchDetailModule.CommonUtils2.beginHeader(parcel, 20293);
        MatchDetailModule.CommonUtils2.writeString(parcel, 2, this.matchId, false);
        MatchDetailModule.CommonUtils2.writeString(parcel, 3, this.title, false);
        MatchDetailModule.CommonUtils2.writeString(parcel, 4, this.category, false);
        MatchDetailModule.CommonUtils2.writeString(parcel, 5, this.league, false);
        // Long, int and boolean fields are written inline as one header int supplied directly by
        // the code, followed by the value. Booleans are sent as 1 for true and 0 for false.
        long teamA = this.teamA;
        parcel.writeInt(524294);
        parcel.writeLong(teamA);
        long teamB = this.teamB;
        parcel.writeInt(524295);
        parcel.writeLong(teamB);
        MatchDetailModule.CommonUtils2.writeString(parcel, 8, this.venue, false);
        boolean live = this.live;
        parcel.writeInt(262153);
        parcel.writeInt(live ? 1 : 0);
        boolean featured = this.featured;
        parcel.writeInt(262154);
        parcel.writeInt(featured ? 1 : 0);
        // seasonId is written here, between featured and ticketUrl, not where it is declared or
        // where the validated constructor takes it.
        long seasonId = this.seasonId;
        parcel.writeInt(524299);
        parcel.writeLong(seasonId);
        MatchDetailModule.CommonUtils2.writeString(parcel, 12, this.ticketUrl, false);
        long legacyId = this.legacyId;
        parcel.writeInt(524301);
        parcel.writeLong(legacyId);
        long capacity = this.capacity;
        parcel.writeInt(524302);
        parcel.writeLong(capacity);
        int status = this.status;
        parcel.writeInt(262159);
        parcel.writeInt(status);
        boolean openToPublic = this.openToPublic;
        parcel.writeInt(262160);
        parcel.writeInt(openToPublic ? 1 : 0);
        boolean archived = this.archived;
        parcel.writeInt(262162);
        parcel.writeInt(archived ? 1 : 0);
        MatchDetailModule.CommonUtils2.writeString(parcel, 19, this.timeZone, false);
        Boolean usesTicketing = this.usesTicketing;
        // Only a non-null value is written; a null leaves neither header nor value for this field
        // in the parcel.
        if (usesTicketing != null) {
            parcel.writeInt(262165);
            parcel.writeInt(usesTicketing.booleanValue() ? 1 : 0);
        }
        long updatedAt = this.updatedAt;
        parcel.writeInt(524310);
        parcel.writeLong(updatedAt);
        List list = this.tags;
        // The tag list is wrapped in its own nested beginHeader and finishHeader pair around
        // writeStringList; a null list writes nothing.
        if (list != null) {
            int listStart = MatchDetailModule.CommonUtils2.beginHeader(parcel, 23);
            parcel.writeStringList(list);
            MatchDetailModule.CommonUtils2.finishHeader(parcel, listStart);
        }
        // Null strings still go through writeString, such as the sponsor that the validated
        // constructor sets to null.
        MatchDetailModule.CommonUtils2.writeString(parcel, 24, this.sponsor, false);
        MatchDetailModule.CommonUtils2.writeString(parcel, 25, this.referrer, false);
        MatchDetailModule.CommonUtils2.writeString(parcel, 26, this.country, false);
        MatchDetailModule.CommonUtils2.writeString(parcel, 27, this.region, false);
        MatchDetailModule.CommonUtils2.finishHeader(parcel, start);
    }

    /**
     * Full constructor that assigns every field unchanged, with no check on the match id and no
     * title normalization. Here seasonId follows featured in the parameter list.
     */
    public MatchDetails(String matchId, String title, String category, String league, long teamA, long teamB, String venue, boolean live, boolean featured, long seasonId, String ticketUrl, long legacyId, long capacity, int status, boolean openToPublic, boolean archived, String timeZone, Boolean usesTicketing, long updatedAt, List tags, String sponsor, String referrer, String country, String region) {
        this.matchId = matchId;
        this.title = title;
        this.category = category;
        this.seasonId = seasonId;
        this.league = league;
        this.teamA = teamA;
        this.teamB = teamB;
        this.venue = venue;
        this.live = live;
        this.featured = featured;
        this.ticketUrl = ticketUrl;
        this.legacyId = legacyId;
        this.capacity = capacity;
        this.status = status;
        this.openToPublic = openToPublic;
        this.archived = archived;
        this.timeZone = timeZone;
        this.usesTicketing = usesTicketing;
        this.updatedAt = updatedAt;
        this.tags = tags;
        this.sponsor = sponsor;
        this.referrer = referrer;
        this.country = country;
        this.region = region;
    }
}
