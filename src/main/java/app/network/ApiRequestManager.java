package app.network;

import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.model.enums.AuthType;
import com.selbevo.sportsbuzz11.api.model.enums.LoginType;
import com.selbevo.sportsbuzz11.api.model.login.response.ResSendOtpSuccess;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * What the screens use to talk to the server: the Retrofit modules, JSON request bodies, file
 * uploads, and the calls in flight, kept under each screen's name so a closing screen can cancel
 * its own.
 */
public final class ApiRequestManager implements KoinComponent {

    /**
     * Calls in flight, keyed by call.toString(), each with the name of the screen it was made
     * for. RequestCallback removes a call once its response arrives.
     */
    public static final HashMap<String, Pair<String, Call<?>>> requests = new HashMap<>();

    private static final long MAX_FILE_SIZE = 5L * 1024 * 1024;

    private final Lazy serviceModules = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> getKoin().get(Reflection.getOrCreateKotlinClass(ServiceModules.class), null, null));

    private final Gson gson = new Gson();

    /** A PUT of a file to an upload address the server handed out. */
    interface FileUploadService {
        @PUT
        Call<ResponseBody> upload(@Url String url, @Body RequestBody file);
    }

    @Override
    public Koin getKoin() {
        return KoinContextHandler.INSTANCE.get();
    }

    public final ServiceModules getServiceModules() {
        return (ServiceModules) serviceModules.getValue();
    }

    /**
     * A JSON object body from alternating keys and values, e.g. ("sType", "M", "nMax", 10). Null
     * values are left out.
     */
    public final RequestBody buildRequestBody(Object... keysAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            body.add(String.valueOf(keysAndValues[i]), gson.toJsonTree(keysAndValues[i + 1]));
        }
        return RequestBody.create(gson.toJson(body), MediaType.get("application/json; charset=utf-8"));
    }

    /** Keeps the call under the screen's name until its response arrives or the screen clears it. */
    public final void addCall(String tag, Call<?> call) {
        track(tag, call);
    }

    static void track(String tag, Call<?> call) {
        requests.put(call.toString(), new Pair<>(tag, call));
    }

    /** Sends the call; the callback, built with the call and a tag, has already tracked it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void enqueue(RequestCallback<?> callback, Call<?> call) {
        ((Call) call).enqueue(callback);
    }

    /** Cancels every call still in flight for the screen and forgets it. */
    public final void clearSubscriptions(String tag) {
        Iterator<Map.Entry<String, Pair<String, Call<?>>>> iterator = requests.entrySet().iterator();
        while (iterator.hasNext()) {
            Pair<String, Call<?>> entry = iterator.next().getValue();
            if (entry.getFirst().equals(tag)) {
                entry.getSecond().cancel();
                iterator.remove();
            }
        }
    }

    /**
     * Asks the server to send an OTP to sLogin (an email or mobile number, as loginType says) for
     * a login or a verification (authType). The password, when given, goes as sPassword. The
     * answer reaches the listener as request code 6; the call is tracked under tagClass's simple
     * name.
     */
    public final void sendLoginRequest(String sLogin, LoginType loginType, AuthType authType, String password,
                                       ResponseListener<? super ResSendOtpSuccess> listener, Class<?> tagClass) {
        Call<ResSendOtpSuccess> call = getServiceModules().getEntryModule().sendOtp(buildRequestBody(
                "sLogin", sLogin, "sType", loginType.getValue(), "sAuth", authType.getValue(), "sPassword", password));
        call.enqueue(new RequestCallback<>(listener, 6));
        addCall(tagClass.getSimpleName(), call);
    }

    /**
     * Puts the file to the upload address with its content type; the outcome reaches the listener
     * under requestCode. The call is tracked under tagClass's simple name.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void uploadFile(String url, File file, ResponseListener<Object> listener, int requestCode, Class<?> tagClass) {
        RequestBody body = RequestBody.create(file, MediaType.parse(getContentType(file)));
        FileUploadService service = getServiceModules().retrofitClient.getRetrofit().create(FileUploadService.class);
        Call<ResponseBody> call = service.upload(url, body);
        call.enqueue(new RequestCallback(listener, requestCode));
        addCall(tagClass.getSimpleName(), call);
    }

    /**
     * Whether the picked image can be uploaded: a JPG or PNG of at most 5 MB. The second value is
     * the message to show when it cannot.
     */
    public final Pair<Boolean, String> validateFile(File file, String extension) {
        String ext = extension == null ? "" : extension.toLowerCase();
        if (!ext.equals("jpg") && !ext.equals("jpeg") && !ext.equals("png")) {
            return new Pair<>(false, "Please select a JPG or PNG image.");
        }
        if (file.length() > MAX_FILE_SIZE) {
            return new Pair<>(false, "The image must not be larger than 5 MB.");
        }
        return new Pair<>(true, "");
    }

    /** The MIME type for the file's extension, e.g. "image/jpeg", or "" when it has none. */
    public final String getContentType(File file) {
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
        return type == null ? "" : type;
    }

    /**
     * Uploads one Aadhaar image: checks the file (a failure reaches listener under 141 with 412),
     * asks for an upload address, puts the file there and hands the stored path to next under 141.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void uploadKycImage(File file, String extension, ResponseListener listener, Class<?> tagClass, ResponseListener next) {
        Pair<Boolean, String> validation = validateFile(file, extension);
        if (!validation.getFirst()) {
            ResponseError error = new ResponseError();
            error.setMessage(validation.getSecond());
            listener.onError(error, 141, 412);
            return;
        }
        Call<JsonElement> call = getServiceModules().getProfileModule().getUrlToUploadKycImage("AADHAAR",
                buildRequestBody("sFileName", file.getName(), "sContentType", getContentType(file)));
        call.enqueue(new RequestCallback(new KycUploadUrlCallback(this, file, 141, tagClass, next), 78));
        addCall(tagClass.getSimpleName(), call);
    }
}
