/*
 * OkHttp interceptor that stamps every outgoing request with the stored auth token, an app
 * version, an app id and a secret chosen by URL, then inspects the response. A 401 logs the user
 * session out silently, and other outcomes go to the two log helpers. The response itself is
 * always returned unchanged to the chain.
 */
package app.network.auth;

import android.content.Context;

import com.ixlevio.R;

import java.io.IOException;
import java.util.Date;

import app.prefs.PrefsManager;
import app.util.CacheHelper;
import app.util.DeviceUtils;
import app.util.UserSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

    public UserSession session;
    public String secret;
    public String v5Secret;
    public Context context;
    public boolean isCacheDisabled;

    public AuthHeaderInterceptor(Context context, String udid, boolean isCacheDisabled, long fbUpdateTime, String adminSecret, String v5Secret, UserSession session) {
        this.context = context;
        this.session = session;
        this.isCacheDisabled = isCacheDisabled;
        this.secret = adminSecret;
        this.v5Secret = v5Secret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder();
        // header() replaces any value already set under that name, so the token from preferences
        // always wins over one the caller added; the header name itself comes from string
        // resources.
        requestBuilder.header(context.getString(R.string.header_auth), PrefsManager.getDefault().getString("authentication_token", ""));
        requestBuilder.header("App-Version", String.valueOf(DeviceUtils.getReferenceDensity()));
        requestBuilder.method(original.method(), original.body());
        String url = original.url().toString();
        // This is a plain substring test on the full URL: a URL with v5 anywhere, such as
        // /api/v5/trips, gets the v5 secret, and every other URL gets the admin secret.
        if (url.contains("v5")) {
            requestBuilder.header(context.getString(R.string.v5_header_haul_secret), v5Secret);
        } else {
            requestBuilder.header(context.getString(R.string.v2_header_haul_secret), secret);
        }
        requestBuilder.addHeader("App-Id", context.getPackageName());
        if (!isCacheDisabled) requestBuilder.addHeader("Cache-Control", "no-cache");
        else CacheHelper.clearCache(context);
        final Request request = requestBuilder.build();
        Response proceed = chain.proceed(request);
        String endPoint = request.url().toString();
        if (proceed.code() == 401) {
            try {
                // Exceptions from the logout are swallowed so that the 401 response still returns
                // to the caller instead of the request failing a second time.
                session.logoutSilently();
            } catch (Exception e) {
            }
        } else if (proceed.isSuccessful()) {
            logEndService(proceed);
        } else {
            logEndServiceError(new IOException(), endPoint);
        }
        return proceed;
    }

    public final void logEndServiceError(IOException e, String url) {
        e.toString();
        String message = "endService error " + url + " : " + new Date().getTime();
    }

    public final void logEndService(Response response) {
        if (response.body() != null) {
            String body = response.body().toString();
            String message = "endService " + response.request().url() + " : " + new Date().getTime() + ":" + body;
        }
    }
}
