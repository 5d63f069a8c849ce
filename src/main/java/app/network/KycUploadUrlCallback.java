/*
 * Takes the answer to the upload-address request and runs the rest of a KYC image upload.
 * uploadKycImage builds it with code 141 and receives it through a RequestCallback under 78. On
 * success it passes the file to request.uploadFile with an inner listener. Each outcome, including
 * errors from any step, reaches handler under this callback's requestCode rather than the code the
 * underlying call arrived with.
 */
package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard;
import com.selbevo.sportsbuzz11.api.service.ProfileModule;

import java.io.File;

import app.ui.support.JsonUtils;
import retrofit2.Call;

/**
 * Receives the upload address for a KYC image (data.sUrl, data.sPath) and puts the file there.
 * For the PAN card (request code 131) the stored path is then saved as the user's PAN image and
 * the saved card reaches the handler under 131; for an Aadhaar side the stored path itself is
 * handed on to the handler under the request code.
 */
public final class KycUploadUrlCallback implements ResponseListener<Object> {
    public final ApiRequestManager request;
    public final File file;
    /**
     * The code every result and error is reported under, e.g. 141 even though the address answer
     * itself arrives under 78.
     */
    public final int requestCode;
    /**
     * Its simple name tags the upload and PAN-save calls, so a screen that closes cancels them
     * along with the first request.
     */
    public final Class<?> tagClass;
    public final ResponseListener<Object> handler;

    public KycUploadUrlCallback(ApiRequestManager request, File file, int requestCode, Class<?> tagClass, ResponseListener<Object> handler) {
        this.request = request;
        this.file = file;
        this.requestCode = requestCode;
        this.tagClass = tagClass;
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object responseModel, int code, int statusCode) {
        JsonObject data = null;
        // Anything other than a JSON object whose "data" is itself an object leaves data null and
        // ends in the error below.
        if (responseModel instanceof JsonElement && ((JsonElement) responseModel).isJsonObject()
                && ((JsonElement) responseModel).getAsJsonObject().has("data")
                && ((JsonElement) responseModel).getAsJsonObject().get("data").isJsonObject()) {
            data = ((JsonElement) responseModel).getAsJsonObject().getAsJsonObject("data");
        }
        if (data == null || !data.has("sUrl") || !data.has("sPath")) {
            ResponseError error = new ResponseError();
            error.setMessage("Something went wrong!");
            handler.onError(error, requestCode, statusCode);
            return;
        }
        String url = JsonUtils.getString(data, "sUrl");
        final String path = JsonUtils.getString(data, "sPath");
        request.uploadFile(url == null ? "" : url, file, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object uploaded, int uploadCode, int uploadStatus) {
                if (requestCode == 131) {
                    ProfileModule module = request.getServiceModules().getProfileModule();
                    Call<ResPanCard> call = module.addPanDetails(request.buildRequestBody("sImage", path));
                    call.enqueue(new RequestCallback<>(handler, 131));
                    request.addCall(tagClass.getSimpleName(), call);
                } else {
                    // For an Aadhaar side, AadhaarBackUploadCallback receives this path. On the
                    // first call it keeps it as the front image and starts the back upload.
                    handler.onSuccess(path == null ? "" : path, requestCode, uploadStatus);
                }
            }

            @Override
            public void onError(ResponseError error, int uploadCode, int uploadStatus) {
                handler.onError(error, requestCode, uploadStatus);
            }
        }, requestCode, tagClass);
    }

    @Override
    public void onError(ResponseError error, int code, int statusCode) {
        // A failed address request is passed on with the status it came with, under requestCode
        // rather than 78.
        handler.onError(error, requestCode, statusCode);
    }
}
