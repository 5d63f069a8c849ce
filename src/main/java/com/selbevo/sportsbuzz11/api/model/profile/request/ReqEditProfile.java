package com.selbevo.sportsbuzz11.api.model.profile.request;

import java.io.Serializable;

/**
 * Request body of a profile edit; the screen only declares it.
 */
public final class ReqEditProfile implements Serializable {
}
