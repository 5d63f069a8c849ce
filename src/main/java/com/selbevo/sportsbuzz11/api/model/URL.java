package com.selbevo.sportsbuzz11.api.model;

import java.io.Serializable;

/**
 * Address block carried in UrlResponse's data; no caller reads a field yet.
 */
public final class URL implements Serializable {
}
