/*
 * Lists three document image kinds: PAN and both Aadhaar sides.
 */
package com.selbevo.sportsbuzz11;

public enum KycImageType {
    PAN,
    AADHAAR_FRONT,
    AADHAAR_BACK
}
