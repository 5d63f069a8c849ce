/*
 * Response to a team-create call. The new id sits two levels down, under data and then _id, so
 * callers read getCreateTeamData().getTeamId() and must check the outer object for null first.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The team just created, with its new id.
 */
public final class ResCreateTeam extends BaseResponse implements Serializable {

    @SerializedName("data")
    private CreateTeamData createTeamData;

    public final CreateTeamData getCreateTeamData() {
        return this.createTeamData;
    }

    public final void setCreateTeamData(CreateTeamData createTeamData) {
        this.createTeamData = createTeamData;
    }

    /**
     * Wrapper needed because the server nests the id inside its own JSON object rather than
     * placing it directly under data.
     */
    public static final class CreateTeamData implements Serializable {

        @SerializedName("_id")
        private String teamId;

        public final String getTeamId() {
            return this.teamId;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
