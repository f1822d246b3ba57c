package com.zaltabex.libbasecoreui.feedback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a feedback or report text to the backend (AppConfigInfo.BASE_URL + api/feedback) and
 * answers on the main thread: success when the backend answers {"code":0,...}.
 */
public class FeedbackSender {
    private static final OkHttpClient client = new OkHttpClient();

    public interface Result {
        void onResult(boolean success);
    }

    public static void send(String type, String content, String contact, Result result) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("content", content);
        body.addProperty("contact", contact);
        Request request = new Request.Builder()
                .url(AppConfigInfo.BASE_URL + "api/feedback")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> result.onResult(false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        ok = answer.has("code") && answer.get("code").getAsInt() == 0;
                    }
                } catch (Exception ignored) {
                    // an answer that is not the backend's JSON counts as a failure
                } finally {
                    response.close();
                }
                boolean success = ok;
                main.post(() -> result.onResult(success));
            }
        });
    }
}
