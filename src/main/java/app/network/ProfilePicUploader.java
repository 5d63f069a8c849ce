package app.network;

import app.ui.support.JsonUtils;
import com.selbevo.sportsbuzz11.api.ResponseError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * First step of the profile picture chain. The response must hold data.sUrl and data.sPath. The
 * file is uploaded to sUrl, then ProfilePicUrlUpdater saves sPath. Request code 11 is always used,
 * whatever code arrives.
 */
public final class ProfilePicUploader implements ResponseListener<Object> {
    public final ApiRequestManager request;
    public final File file;
    public final Class<?> tagClass;
    public final ResponseListener<Object> handler;

    public ProfilePicUploader(ApiRequestManager request, File file, int requestCode, Class<?> tagClass, ResponseListener<Object> handler) {
        this.request = request;
        this.file = file;
        this.tagClass = tagClass;
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object responseModel, int requestCode, int statusCode) {
        // A response that is not a JsonElement, or lacks any of the three keys, takes the error
        // path below.
        JsonElement json = responseModel instanceof JsonElement ? (JsonElement) responseModel : null;
        // Upload only when the response carries both the upload URL and the stored path
        if (json != null && json instanceof JsonObject && json.getAsJsonObject().has("data")
                && json.getAsJsonObject().get("data").getAsJsonObject().has("sUrl")
                && json.getAsJsonObject().get("data").getAsJsonObject().has("sPath")) {
            JsonElement dataElement = json.getAsJsonObject().get("data");
            JsonObject data = dataElement != null ? dataElement.getAsJsonObject() : null;
            String optString = data != null ? JsonUtils.optString(data, "sUrl") : null;
            // Missing values become empty strings, although the guard above already requires both
            // keys.
            String str2 = optString == null ? "" : optString;
            String optString2 = data != null ? JsonUtils.optString(data, "sPath") : null;
            String str = optString2 == null ? "" : optString2;
            this.request.uploadFile(str2, this.file, new ProfilePicUrlUpdater(this.request, str, this.handler, 11, this.tagClass), 11, this.tagClass);
            return;
        }
        ResponseError error = new ResponseError();
        error.setMessage("Something went wrong!");
        // The handler is called without a null check, so it must be non-null.
        this.handler.onError(error, 11, statusCode);
    }

    @Override
    public void onError(ResponseError error, int requestCode, int statusCode) {
        ResponseError responseError = new ResponseError();
        String message = error.getMessage();
        // A null message is passed on as an empty string.
        responseError.setMessage(message == null ? "" : message);
        this.handler.onError(responseError, 11, statusCode);
    }
}
