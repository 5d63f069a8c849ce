package com.selbevo.sportsbuzz11.api.model.private_league.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * Answer to a contest code check; only message and status are read.
 */
public final class ResContestCodeCheck extends BaseResponse implements Serializable {
}
