package com.selbevo.sportsbuzz11.api.model.more.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import java.io.Serializable;

/**
 * Answer to a submitted complaint; the message is shown to the user.
 */
public final class ResAddComplaint extends BaseResponse implements Serializable {
}
