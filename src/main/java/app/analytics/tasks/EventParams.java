/*
 * Parcelable wrapper around an Android Bundle of event parameters that also iterates over the
 * bundle's keys through BundleKeyIterator, which refuses remove. Reads go straight to the wrapped
 * bundle; copyBundle and parceling work on a shallow copy.
 */
package app.analytics.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.client.connect.parcel.ParcelableBase;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

import java.util.Iterator;

public final class EventParams extends ParcelableBase implements Iterable<String> {
    public final Bundle bundle;
    public static final Parcelable.Creator<EventParams> CREATOR = new EventBundleCreator();

    public EventParams(Bundle bundle) {
        super();
        this.bundle = bundle;
    }

    public final String getString(String name) {
        return this.bundle.getString(name);
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing "value" key, so this boxed result is never null.
     */
    public final Double getDoubleValue() {
        return this.bundle.getDouble("value");
    }

    public final Object getObject(String name) {
        return this.bundle.get(name);
    }

    /**
     * Likewise a missing "value" key yields 0 here, never null.
     */
    public final Long getLongValue() {
        return this.bundle.getLong("value");
    }

    @Override
    public final Iterator<String> iterator() {
        return new BundleKeyIterator(this);
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = CommonUtils2.beginObjectHeader(out, 20293);
        // The bundle is written as field 2 from a fresh copy, leaving the wrapped bundle
        // untouched.
        CommonUtils2.writeBundle(out, 2, this.copyBundle(), false);
        CommonUtils2.finishObjectHeader(out, start);
    }
}
