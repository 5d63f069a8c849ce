/*
 * First step of a profile load. When the profile arrives, it starts the statistics request and
 * passes the profile to a ProfileMerger, which combines both and reports to the original handler.
 * Errors from the profile request go straight to that handler.
 */
package app.network;

import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile;
import com.selbevo.sportsbuzz11.api.service.ProfileModule;

import retrofit2.Call;

public final class ProfileStatsLoader implements ResponseListener<Object> {
    public final ApiRequestManager services;
    public final Class<?> tagClass;
    public final ResponseListener<Object> handler;

    public ProfileStatsLoader(ApiRequestManager services, Class<?> tagClass, ResponseListener<Object> handler) {
        this.services = services;
        this.tagClass = tagClass;
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object responseModel, int requestCode, int statusCode) {
        // Throws ClassCastException if the reply is not a ResProfile.
        ResProfile resProfile = (ResProfile) responseModel;
        ApiRequestManager requestManager = this.services;
        ProfileMerger merger = new ProfileMerger(resProfile, this.handler);
        Class<?> tagClass = this.tagClass;
        ProfileModule profileModule = requestManager.getServiceModules().getProfileModule();
        Call profileStatistics = profileModule.getProfileStatistics();
        // The statistics call uses request code 10; the merger replaces it with 9 before the
        // handler sees it.
        profileStatistics.enqueue(new RequestCallback<>(merger, 10));
        String simpleName = tagClass.getSimpleName();
        requestManager.addCall(simpleName, profileStatistics);
    }

    @Override
    public void onError(ResponseError error, int requestCode, int statusCode) {
        this.handler.onError(error, requestCode, statusCode);
    }
}
