/*
 * Immutable record of a conditional user property. The constructor passes app id and name to
 * checkNotEmpty and throws NullPointerException for a null value, while origin is stored unchecked
 * and may be null.
 */
package app.analytics.tasks;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

import java.util.Objects;

public final class ConditionalUserProperty {
    public final String appId;
    public final String origin;
    public final String name;
    public final long creationTime;
    public final Object value;

    public ConditionalUserProperty(String appId, String origin, String name, long creationTime, Object value) {
        CommonUtils2.checkNotEmpty(appId);
        CommonUtils2.checkNotEmpty(name);
        Objects.requireNonNull(value, "null reference");
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.creationTime = creationTime;
        this.value = value;
    }
}
