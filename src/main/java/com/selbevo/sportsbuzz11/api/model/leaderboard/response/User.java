/*
 * Minimal user profile embedded in a LeaderboardRank under oUser. It holds the id, username and
 * profile picture, each a nullable string filled by Gson.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class User implements Serializable {

    /**
     * The id is read from iUserId, not from _id as in LeaderboardSeries and LeaderboardCategory.
     */
    @SerializedName("iUserId")
    private String id;

    @SerializedName("sProPic")
    private String profilePic;

    @SerializedName("sUsername")
    private String username;

    public final String getId() {
        return this.id;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
