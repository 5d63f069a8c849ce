/*
 * PromoListener whose methods all have empty bodies. Passing it where a home listener is required
 * discards notification counts and lists, match lists, banners, stream-button visibility and base
 * responses.
 */
package app.dashboard.home;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList;
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList;
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount;
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList;
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility;

import app.dashboard.home.promo.PromoListener;

// Ignores every home response
public final class EmptyHomeCallback implements PromoListener {
    @Override
    public void onNotificationCount(ResNotificationCount response) {
    }

    @Override
    public void onMatchList(ResMatchList resMatchList) {
    }

    @Override
    public void onNotificationList(ResNotificationList response) {
    }

    /**
     * Both onMatchList and onMatchListLoaded drop their payload, so neither match-list stage
     * updates anything.
     */
    @Override
    public void onMatchListLoaded(ResMatchList resMatchList) {
    }

    @Override
    public void onBannerList(ResBannerList resBannerList) {
    }

    @Override
    public void onStreamButtonVisibility(ResStreamButtonVisibility response) {
    }

    @Override
    public void onBaseResponse(BaseResponse response) {
    }

    /**
     * Errors are dropped too: no message, code or request type reaches the user or a log.
     */
    @Override
    public void onError(String errorMessage, int code, int requestType) {
    }
}
