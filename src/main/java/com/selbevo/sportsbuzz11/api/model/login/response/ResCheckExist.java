package com.selbevo.sportsbuzz11.api.model.login.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * Answer to the account-exists check; only message and status are read.
 */
public final class ResCheckExist extends BaseResponse implements Serializable {
}
