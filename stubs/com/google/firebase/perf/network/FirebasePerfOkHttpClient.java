/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (firebase-perf, whose
 * servers can't be reached here): runs the call as OkHttp would, without recording a trace.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

  private FirebasePerfOkHttpClient() {
  }

  public static Response execute(Call call) throws IOException {
    return call.execute();
  }

  public static void enqueue(Call call, okhttp3.Callback callback) {
    call.enqueue(callback);
  }
}
