package com.selbevo.sportsbuzz11.api.model.login.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * Answer to an email or number verification; only message and status are read.
 */
public final class ResVerifyEmailNumber extends BaseResponse implements Serializable {
}
