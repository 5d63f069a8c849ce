package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * Social verification response; only message and status are read.
 */
public final class ResSocialVerify extends BaseResponse implements Serializable {
}
