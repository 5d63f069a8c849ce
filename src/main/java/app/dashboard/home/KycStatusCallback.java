/*
 * BannerView callback used by the home screen only to learn the KYC status; onKycDetail is the
 * only method that acts. When the detail reports KYC not done, it asks the activity to show its
 * KYC-required prompt. Card, disclaimer and submission callbacks have empty bodies.
 */
package app.dashboard.home;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDisclaimer;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

import app.profile.api.views.BannerView;

public final class KycStatusCallback implements BannerView {
    public final HomeAct activity;

    public KycStatusCallback(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPanCard(ResPanCard resPanCard) {
    }

    public void onKycDisclaimer(ResKYCDisclaimer response) {
    }

    @Override
    public void onAadhaarCard(ResAadhaarCard resAadhaarCard) {
    }

    public void onPanCardSubmitted(BaseResponse baseResponse) {
    }

    @Override
    public void onKycDetail(ResKYCDetail resKYCDetail) {
        // When KYC is done nothing happens, so the prompt is only ever shown, never hidden, from
        // here.
        if (!resKYCDetail.isKycDone()) {
            activity.showKycRequired();
        }
    }

    public void onAadhaarCardSubmitted(BaseResponse baseResponse) {
    }

    /**
     * A failed request is ignored, so no KYC prompt appears on error.
     */
    @Override
    public void onError(String errorMessage, int code, int requestType) {
    }
}
