/*
 * Maps the user's KYC record for Gson: "data" becomes Kyc, which holds one Pan and one Aadhar
 * block, each with its own KycStatus and reject reason. isKycDone walks that tree and reports
 * completion only when both blocks are present and both statuses are ACCEPTED. The two blocks
 * share no state; each is read from its own key, oPan and oAadhaar.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.enums.KycStatus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * KYC state of the user: the PAN and Aadhaar blocks with their review status.
 */
public final class ResKYCDetail extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Kyc kyc;

    public final Kyc getKyc() {
        return this.kyc;
    }

    public final void setKyc(Kyc kyc) {
        this.kyc = kyc;
    }

    /**
     * KYC is done only when both the PAN and the Aadhaar block have been accepted.
     */
    public final boolean isKycDone() {
        // A null at any step (no data, no PAN block, no Aadhaar block, or no status) yields false
        // before anything is dereferenced, so the check never throws. For example, PAN ACCEPTED
        // with Aadhaar in any other status gives false. The == comparison is exact for enum
        // constants.
        return kyc != null && kyc.getPan() != null && kyc.getAadhar() != null
                && kyc.getPan().getKycStatus() == KycStatus.ACCEPTED
                && kyc.getAadhar().getKycStatus() == KycStatus.ACCEPTED;
    }

    /**
     * Either block is null when the server leaves out its key, so check each getter before use, as
     * isKycDone does.
     */
    public static final class Kyc implements Serializable {

        @SerializedName("oPan")
        private Pan pan;

        @SerializedName("oAadhaar")
        private Aadhar aadhar;

        public final Pan getPan() {
            return this.pan;
        }

        public final void setPan(Pan pan) {
            this.pan = pan;
        }

        public final Aadhar getAadhar() {
            return this.aadhar;
        }

        public final void setAadhar(Aadhar aadhar) {
            this.aadhar = aadhar;
        }
    }

    public static final class Pan implements Serializable {

        @SerializedName("sImage")
        private String panCardImage;

        /**
         * Gson maps the eStatus text onto a KycStatus constant; text that matches no constant
         * leaves this field null, and isKycDone treats that as not accepted.
         */
        @SerializedName("eStatus")
        private KycStatus kycStatus;

        @SerializedName("sRejectReason")
        private String sRejectReason;

        public final String getPanCardImage() {
            return this.panCardImage;
        }

        public final void setPanCardImage(String panCardImage) {
            this.panCardImage = panCardImage;
        }

        public final KycStatus getKycStatus() {
            return this.kycStatus;
        }

        public final void setKycStatus(KycStatus kycStatus) {
            this.kycStatus = kycStatus;
        }

        public final String getSRejectReason() {
            return this.sRejectReason;
        }

        public final void setSRejectReason(String sRejectReason) {
            this.sRejectReason = sRejectReason;
        }
    }

    public static final class Aadhar implements Serializable {

        /**
         * The front and back images are separate strings, and each may be null on its own,
         * whatever kycStatus says.
         */
        @SerializedName("sFrontImage")
        private String aadharFrontImage;

        @SerializedName("sBackImage")
        private String aadharBackImage;

        @SerializedName("eStatus")
        private KycStatus kycStatus;

        @SerializedName("sRejectReason")
        private String sRejectReason;

        public final String getAadharFrontImage() {
            return this.aadharFrontImage;
        }

        public final void setAadharFrontImage(String aadharFrontImage) {
            this.aadharFrontImage = aadharFrontImage;
        }

        public final String getAadharBackImage() {
            return this.aadharBackImage;
        }

        public final void setAadharBackImage(String aadharBackImage) {
            this.aadharBackImage = aadharBackImage;
        }

        public final KycStatus getKycStatus() {
            return this.kycStatus;
        }

        public final void setKycStatus(KycStatus kycStatus) {
            this.kycStatus = kycStatus;
        }

        public final String getSRejectReason() {
            return this.sRejectReason;
        }

        public final void setSRejectReason(String sRejectReason) {
            this.sRejectReason = sRejectReason;
        }
    }
}
