/*
 * Builds and sends every backend request with one shared OkHttp client and Gson. The two send
 * forms enqueue the call and post the outcome to the main looper through fail and post. value
 * instead blocks the calling thread and turns every failure into a default. All three build their
 * request through request, which reads the base url on each call, so setting the property later
 * takes effect on the next request.
 */
package impl;

import android.os.Handler;
import android.os.Looper;

import callbacks.ResultCallback;

import com.app.model.net.RequestDataCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one way every API impl reaches the backend: a POST to {base url}/{api}/{method} whose form
 * fields are the call's named arguments (objects as JSON), answered on the main thread. The base
 * url is the system property "api.base.url".
 */
public final class ApiClient {
    public static final String BASE_URL_PROPERTY = "api.base.url";
    static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ApiClient() {
    }

    /** Sends without waiting; the parsed answer or the failure goes to callback, if any. */
    public static <T> void send(String api, String method, Class<T> type, RequestDataCallback<T> callback, Object... params) {
        Request request;
        try {
            request = request(api, method, params);
        } catch (IllegalStateException | IllegalArgumentException e) {
            fail(callback, -1, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // This runs on OkHttp's thread, and the try closes the response. A non-2xx answer
                // passes on its status. An empty body parses to null and fails as "empty answer",
                // and a parse error fails with -1.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(callback, r.code(), r.message());
                        return;
                    }
                    T answer = GSON.fromJson(r.body().string(), type);
                    if (answer == null) {
                        fail(callback, -1, "empty answer");
                    } else if (callback != null) {
                        post(() -> callback.dataCallback(answer));
                    }
                } catch (Exception e) {
                    fail(callback, -1, e.getMessage());
                }
            }
        });
    }

    /** Like send, for callers that only learn whether the request went through. */
    public static void send(String api, String method, ResultCallback callback, Object... params) {
        send(api, method, JsonElement.class, new RequestDataCallback<JsonElement>() {
            @Override
            public void dataCallback(JsonElement obj) {
                callback.onResult(true, obj.toString());
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onResult(false, message);
            }
        }, params);
    }

    /** Waits for the answer and returns its "value" field, or defValue when there is none. */
    public static String value(String api, String method, String defValue, Object... params) {
        // execute blocks, so call this off the main thread. On the main thread, Android's
        // NetworkOnMainThreadException is caught like any other error and defValue is returned.
        // For {"value":"3"} it returns "3"; for {"value":null} or no value field, it returns
        // defValue.
        try (Response r = CLIENT.newCall(request(api, method, params)).execute()) {
            if (!r.isSuccessful()) {
                return defValue;
            }
            JsonObject answer = GSON.fromJson(r.body().string(), JsonObject.class);
            JsonElement value = answer == null ? null : answer.get("value");
            return value == null || value.isJsonNull() ? defValue : value.getAsString();
        } catch (Exception e) {
            return defValue;
        }
    }

    static Request request(String api, String method, Object... params) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IllegalStateException("no backend: " + BASE_URL_PROPERTY + " is not set");
        }
        FormBody.Builder form = new FormBody.Builder();
        // params alternate name and value: ("id", 7, "form", obj, "note", null) sends id=7, sends
        // form as JSON and skips note. A trailing name with no value is ignored.
        for (int i = 0; i + 1 < params.length; i += 2) {
            Object value = params[i + 1];
            if (value == null) {
                continue;
            }
            boolean plain = value instanceof String || value instanceof Number || value instanceof Boolean;
            form.add((String) params[i], plain ? String.valueOf(value) : GSON.toJson(value));
        }
        // Trailing slashes of the base are trimmed, so a base ending in "/v1//" with api "user"
        // and method "get" ends in "/v1/user/get".
        String url = base.replaceAll("/+$", "") + "/" + api + "/" + method;
        return new Request.Builder().url(url).post(form.build()).build();
    }

    private static void fail(RequestDataCallback<?> callback, int code, String message) {
        if (callback != null) {
            post(() -> callback.onFailure(code, message));
        }
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
