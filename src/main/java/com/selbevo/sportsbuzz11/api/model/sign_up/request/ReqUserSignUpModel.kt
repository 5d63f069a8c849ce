package com.selbevo.sportsbuzz11.api.model.sign_up.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Registration request body. Every field defaults to null, so a blank request can be built; the
 * last four carry the Truecaller sign-up data passed on from the login screen.
 */
data class ReqUserSignUpModel(
    @SerializedName("sName")
    val name: String? = null,
    @SerializedName("sEmail")
    val email: String? = null,
    @SerializedName("sMobNum")
    val mobNum: String? = null,
    @SerializedName("sReferCode")
    val referCode: String? = null,
    @SerializedName("sDeviceId")
    val deviceId: String? = null,
    @SerializedName("sSignatureAlgorithm")
    val iSt: String? = null,
    @SerializedName("sSocialType")
    val trN: String? = null,
    @SerializedName("sPayLoad")
    val fbT: String? = null,
    @SerializedName("sSignature")
    val ggT: String? = null
) : Serializable
