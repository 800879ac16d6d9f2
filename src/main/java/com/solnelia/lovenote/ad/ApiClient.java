/*
 * Builds one Retrofit instance per base URL and creates service proxies from it; each request
 * passes an interceptor that adds the signed-in user's userToken header. Replies go through
 * DataConverterFactory first and Gson second, and callbacks run on the main thread, so enqueue can
 * show and dismiss its dialog and raise toasts directly. Non-zero codes in a Result body,
 * ApiExceptions thrown by the converter, HTTP error statuses and network errors all lead to fail,
 * which calls the ApiCallback or shows a toast.
 */
package com.solnelia.lovenote.ad;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelia.base.application.AppInfo;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.User;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the app's backend: Retrofit 2 with Gson over OkHttp, against the base URL of
 * the "api_base_url" setting. Every reply is {code, message, data}; code 0 is success. A call
 * declared as Call&lt;Result&gt; hands the Result's Data to the callback, any other call hands the
 * data parsed as its declared type.
 */
public class ApiClient {

    /**
     * onSuccess always gets code 0; onFailure gets the reply's code, the HTTP status, or -1 for a
     * network error.
     */
    public interface ApiCallback<T> {
        void onSuccess(int code, String msg, T data);

        void onFailure(int code, String msg, T data);
    }

    private static final Gson gson = new Gson();
    /**
     * retrofit and retrofitBaseUrl change together, only inside create's lock on ApiClient.class.
     */
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public <S> S create(Class<S> service) {
        // Reread on every call from the meta-data entry whose name BitmapUtils.getApiBaseUrl
        // returns, so a changed value takes effect on the next create.
        String baseUrl = AppInfo.getValue(MyApp.getInstance(), BitmapUtils.getApiBaseUrl());
        // Retrofit rejects a base URL that does not end in "/"; e.g. "host/v1" becomes "host/v1/".
        if (!baseUrl.endsWith("/")) baseUrl = baseUrl + "/";
        synchronized (ApiClient.class) {
            // Rebuilt only on first use or when the resolved URL differs from the one the cached
            // instance was built with.
            if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            Request.Builder builder = chain.request().newBuilder();
                            // Read per request, so sign-in and sign-out apply without rebuilding;
                            // no header is sent without a user or token.
                            User me = UserSession.getMe();
                            if (me != null && me.getUserToken() != null) {
                                builder.header("userToken", me.getUserToken());
                            }
                            return chain.proceed(builder.build());
                        })
                        .build();
                // DataConverterFactory is added before Gson, and Retrofit uses the first factory
                // that returns a converter, so only Result falls through to Gson.
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .callbackExecutor(mainHandler::post)
                        .addConverterFactory(new DataConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofitBaseUrl = baseUrl;
            }
            return retrofit.create(service);
        }
    }

    /**
     * Runs the call, showing the wait dialog (when given) until the reply. callback may be null:
     * a failure is then shown as a toast.
     */
    @SuppressWarnings("unchecked")
    public static void enqueue(Call<?> call, Dialog waitDialog, ApiCallback<?> callback) {
        if (call == null) return;
        ApiCallback<Object> target = (ApiCallback<Object>) callback;
        if (waitDialog != null && !waitDialog.isShowing()) waitDialog.show();
        ((Call<Object>) call).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> c, Response<Object> response) {
                // Dismissed before the cancel check, so a cancelled call never leaves the dialog
                // on screen.
                if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
                if (c.isCanceled()) return;
                Object body = response.body();
                if (body instanceof Result) {
                    Result result = (Result) body;
                    // A Result with code 0 is success; its Data is passed on, not the Result
                    // itself.
                    if (result.getCode() == 0) {
                        if (target != null) target.onSuccess(result.getCode(), result.getMessage(), result.getData());
                    } else {
                        fail(target, result.getCode(), result.getMessage(), result.getData());
                    }
                } else if (response.isSuccessful()) {
                    if (target != null) target.onSuccess(0, "", body);
                } else {
                    // HTTP error status, e.g. 500, with the response's status message; a
                    // Result-typed call also ends here because its body is then null.
                    fail(target, response.code(), response.message(), null);
                }
            }

            @Override
            public void onFailure(Call<Object> c, Throwable t) {
                if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
                if (c.isCanceled()) return;
                // An ApiException thrown while parsing the body reaches Retrofit's onFailure,
                // which carries the reply's own code and message.
                if (t instanceof ApiException) {
                    fail(target, ((ApiException) t).code, t.getMessage(), null);
                } else {
                    fail(target, -1, "网络连接失败", null);
                }
            }
        });
    }

    /**
     * Stops the call; its callback is not called any more.
     */
    public static void cancel(Call<?> call) {
        if (call == null) return;
        // Retrofit still delivers onFailure for a cancelled call; the isCanceled checks in enqueue
        // drop it after dismissing the dialog.
        call.cancel();
    }

    private static void fail(ApiCallback<Object> callback, int code, String message, Object data) {
        if (callback != null) {
            callback.onFailure(code, message, data);
        } else {
            // Uses the application instance as Context, so the toast needs no Activity.
            Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A reply with a non-zero code to a call whose declared type is the data itself.
     */
    private static class ApiException extends IOException {
        /**
         * The reply's non-zero code, read back in enqueue's onFailure.
         */
        private final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Reads Result as it is; for any other declared type reads the reply's data as that type, or
     * fails the call with the reply's code and message.
     */
    private static class DataConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            // Returning null lets the next factory, Gson, read Result as a whole.
            if (type == Result.class) return null;
            return (Converter<ResponseBody, Object>) body -> {
                try {
                    // E.g. {"code":3,"message":"m"} throws ApiException(3, "m"), and
                    // {"code":0,"data":{...}} parses data as the declared type; a missing or
                    // JSON-null message becomes "".
                    JsonObject reply = new JsonParser().parse(body.charStream()).getAsJsonObject();
                    int code = reply.get("code").getAsInt();
                    if (code != 0) {
                        JsonElement message = reply.get("message");
                        throw new ApiException(code, message == null || message.isJsonNull() ? "" : message.getAsString());
                    }
                    return gson.fromJson(reply.get("data"), type);
                } finally {
                    // Closed in finally, so the body is released when parsing fails or an
                    // ApiException is thrown.
                    body.close();
                }
            };
        }
    }
}
