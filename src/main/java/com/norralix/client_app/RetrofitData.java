package com.norralix.client_app;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client on the client API base. Callbacks are posted to the main looper, so
 * they may touch views.
 */
public class RetrofitData {

    /**
     * A new Retrofit instance is built on every call. The same base URL also prefixes the Volley
     * requests, for example in VehicleEdit.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(AppCommonUrl.commonURLLogin)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
