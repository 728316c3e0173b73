/*
 * OkHttp interceptor that copies the fields of an AppInfos onto each outgoing request as headers,
 * then passes the request on. The same AppInfos object is read on every call, so later changes to
 * its fields show in later requests.
 */
package com.ixvelor.sdk.core.repository.remote.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the app and device infos as headers of every call. */
public class AppInfosInterceptor implements Interceptor {
    private final AppInfos appInfos;

    public AppInfosInterceptor(AppInfos appInfos) {
        this.appInfos = appInfos;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        header(builder, "X-App-Product", appInfos.product);
        header(builder, "X-App-Version", appInfos.versionName);
        header(builder, "X-Os-Name", appInfos.osName);
        header(builder, "X-Os-Version", appInfos.osVersion);
        header(builder, "X-Device-Name", appInfos.deviceName);
        return chain.proceed(builder.build());
    }

    private static void header(Request.Builder builder, String name, String value) {
        // A null field sends no header. Characters outside printable ASCII become "?", so "Café"
        // is sent as "Caf?", because OkHttp rejects such header values.
        if (value != null) builder.header(name, value.replaceAll("[^\\x20-\\x7E]", "?"));
    }

    public static class AppInfos {
        public String product;
        public String versionName;
        public String osName;
        public String osVersion;
        public String deviceName;
    }
}
