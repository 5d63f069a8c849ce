package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * Leaderboard response; only message and status are read.
 */
public final class ResLeaderShipBoard extends BaseResponse implements Serializable {
}
