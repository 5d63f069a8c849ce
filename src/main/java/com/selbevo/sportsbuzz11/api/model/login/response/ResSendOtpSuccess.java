package com.selbevo.sportsbuzz11.api.model.login.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * Answer to an OTP request; only message and status are read.
 */
public final class ResSendOtpSuccess extends BaseResponse implements Serializable {
}
