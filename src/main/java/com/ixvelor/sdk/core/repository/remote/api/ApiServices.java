/*
 * Each call builds a new Retrofit and, from it, the implementation of the given interface. The
 * base URL must end with "/" or Retrofit throws. The converter and call adapter let methods send
 * JSON bodies and return Single or Completable.
 */
package com.ixvelor.sdk.core.repository.remote.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the legacy Retrofit services (Gson, RxJava 2). */
public final class ApiServices {
    private ApiServices() {
    }

    public static <T> T create(String apiUrl, OkHttpClient client, Class<T> c) {
        return new Retrofit.Builder().baseUrl(apiUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(c);
    }
}
