package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * KYC disclaimer response; only message and status are read.
 */
public final class ResKYCDisclaimer extends BaseResponse implements Serializable {
}
