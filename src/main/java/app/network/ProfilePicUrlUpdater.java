/*
 * Final step of a profile picture change. Once the file upload succeeds, it sends the stored path
 * to the profile service under the field sProPic. That call's result reaches the original handler
 * with the request code this object was given.
 */
package app.network;

import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.service.ProfileModule;

import retrofit2.Call;

public final class ProfilePicUrlUpdater implements ResponseListener<Object> {
    public final ApiRequestManager services;
    public final String path;
    public final ResponseListener<Object> handler;
    public final int requestCode;
    public final Class<?> tagClass;

    public ProfilePicUrlUpdater(ApiRequestManager services, String path, ResponseListener<Object> handler, int requestCode, Class<?> tagClass) {
        this.services = services;
        this.path = path;
        this.handler = handler;
        this.requestCode = requestCode;
        this.tagClass = tagClass;
    }

    @Override
    public void onSuccess(Object responseModel, int requestCode, int statusCode) {
        ProfileModule profileModule = this.services.getServiceModules().getProfileModule();
        // The upload's own reply body is ignored; only the fact that it succeeded matters.
        Call updateProfilePicUrl = profileModule.updateProfilePicUrl(this.services.buildRequestBody("sProPic", this.path));
        updateProfilePicUrl.enqueue(new RequestCallback<>(this.handler, this.requestCode));
        ApiRequestManager requestManager = this.services;
        String simpleName = this.tagClass.getSimpleName();
        // Registers the call with the request manager under the simple name of tagClass, after it
        // has been enqueued.
        requestManager.addCall(simpleName, updateProfilePicUrl);
    }

    @Override
    public void onError(ResponseError error, int requestCode, int statusCode) {
        this.handler.onError(error, requestCode, statusCode);
    }
}
