/*
 * Sends an asynchronous GET through one shared OkHttpClient and reports the outcome to a listener
 * on the main thread. A successful reply passes its body text to onSuccess. A network failure, a
 * non-2xx status, a missing body or a failed read calls the bare onError.
 */
package com.zenvalix.module_article_video_fifth_style.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests on OkHttp's threads; both callbacks are delivered on the main thread.
 */
public class MyOkHttpUtil {
  private static final OkHttpClient client = new OkHttpClient();
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void doGet(Context context, String url, final onResponseListener listener) {
    Request request = new Request.Builder().url(url).get().build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        mainHandler.post(listener::onError);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          if (!response.isSuccessful() || response.body() == null) {
            mainHandler.post(listener::onError);
            return;
          }
          // The body is read here on OkHttp's worker thread into a local string before posting.
          // The finally block closes the response, so it could not be read later on the main
          // thread.
          final String body = response.body().string();
          mainHandler.post(() -> listener.onSuccess(body));
        } catch (IOException e) {
          mainHandler.post(listener::onError);
        } finally {
          response.close();
        }
      }
    });
  }

  public interface onResponseListener {
    void onSuccess(String response);

    void onError();
  }
}
