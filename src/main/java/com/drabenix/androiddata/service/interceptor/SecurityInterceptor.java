/*
 * Network interceptor that tags outgoing requests for a bot-management edge and turns its denials
 * into typed exceptions. When the bot-manager feature flag is off, it adds the two recaptcha
 * values only if useRecaptcha is set, then passes the request on. When the flag is on, it attaches
 * sensor data from SensorDataProvider and reports to Crashlytics if none arrives. It may also add
 * force-deny and ignore-whitelist values under their own flags. It then checks the response: a 403
 * whose Server header contains the edge's marker becomes a BotManagerDenialException, which is
 * recorded and thrown. lastSensorData is the only mutable state kept between requests.
 */
package com.drabenix.androiddata.service.interceptor;

import androidx.core.text.HtmlCompat;

import com.drabenix.androiddata.service.exception.ApiUnavailableException;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m4.Subscriptions;

import mk.FeatureFlags;
import mk.Logger;
import mk.Maps;
import mk.Strings;

import qj.SensorDataProvider;

import vv.Interceptor;
import vv.Request;
import vv.Response;
import vv.ResponseBody;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SecurityInterceptor implements Interceptor {
    /**
     * Friendly names are keyed first by HTTP method, then by exact path, so "POST" plus
     * "/webapi/user-account/login" gives "Login". Any other method or path has no entry here,
     * including one with a trailing slash.
     */
    private static final Map<String, Map<String, String>> denialLabels = Maps.of(
            "POST", Maps.of(
                    "/webapi/user-account", "Enroll CP Member",
                    "/webapi/user-account/login", "Login",
                    "/webapi/user-account/create-online-profile", "Create Online Profile",
                    "/webapi/user-account/forgot-password", "Forgot Password"
            )
    );

    private final SensorDataProvider sensorDataProvider;
    private final FirebaseCrashlytics crashlytics;
    /**
     * MULTILINE lets ^ and $ match at each line, so a body line "Reference #18.abc " yields
     * "18.abc". The pattern requires the trailing space before the line end.
     */
    private final Pattern referencePattern = Pattern.compile("^Reference #(.*) $", Pattern.MULTILINE);
    private final boolean useRecaptcha;
    /**
     * Holds the last sensor value attached. It is used only to log when the provider returns the
     * same value twice in a row.
     */
    private String lastSensorData;


    public SecurityInterceptor(boolean useRecaptcha, SensorDataProvider sensorDataProvider, FirebaseCrashlytics crashlytics) {
        this.useRecaptcha = useRecaptcha;
        this.sensorDataProvider = sensorDataProvider;
        this.crashlytics = crashlytics;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // With the bot-manager flag off, no sensor data is sent and no denial check is made, so
        // the response is returned as is.
        if (!FeatureFlags.isEnabled(FeatureFlags.Flag.MOBILE_ANDROID_AKAMAI_BOT_MANAGER)) {
            if (useRecaptcha) {
                Request.Builder newRequest = chain.request().newBuilder();
                newRequest.a("ch_giveme_recaptcha", "true");
                newRequest.a("ch_force_recaptcha", "mobile");

                return chain.proceed(newRequest.build());
            } else {
                return chain.proceed(chain.request());
            }
        }

        Request request = chain.request();
        Logger.log("SecurityInterceptor", "Handling Request: " + request.method() + " " + request.url().toString());

        Request.Builder newRequestBuilder = chain.request().newBuilder();
        // A failure to attach sensor data is only reported, so the request still proceeds without
        // it.
        if (shouldAttachSensorData(request) && !attachSensorData(newRequestBuilder)) {
            reportMissingSensorData(newRequestBuilder.build());
        }
        // In this branch useRecaptcha no longer adds the recaptcha values; it gates the force-deny
        // and ignore-whitelist values instead.
        if (useRecaptcha) {
            addBotManagerHeaders(newRequestBuilder);
        }
        Response proceed = chain.proceed(newRequestBuilder.build());
        // Only a 403 that carries the edge's Server marker is converted; other 403s and all other
        // codes go back to the caller unchanged. The denial is recorded before it is thrown, so it
        // is logged even if the caller swallows it.
        if (proceed.code() == 403 && Strings.contains(proceed.header("Server"), "AkamaiGHost")) {
            Logger.log("SecurityInterceptor", "Got 403 from Akamai");
            BotManagerDenialException ex = buildDenialException(proceed);
            reportDenial(ex);
            throw ex;
        }

        return proceed;
    }

    private void addBotManagerHeaders(Request.Builder newRequest) {
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.AKAMAI_BOT_MANAGER_FORCE_DENY)) {
            Request request = newRequest.build();
            // The request is built here so that the method and URL can be read from the builder.
            // Force-deny applies only to labelled requests: the four account paths under POST, or
            // a checkout POST.
            if (findRequestLabel(request.method(), request.url().d()) != null) {
                newRequest.a("ch_force_deny", "true");
            }
        }
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.AKAMAI_BOT_MANAGER_IGNORE_WHITE_LIST)) {
            newRequest.a("ch_ignore_whitelist", "true");
        }
    }

    private boolean shouldAttachSensorData(Request request) {
        // Requests whose d() value starts with /webapi/value skip sensor data, so they never
        // trigger a missing-data report.
        return !request.url().d().startsWith("/webapi/value");
    }

    /** Returns true upon success.  Makes up to three attempts, pausing a tenth of a second after
     * each empty result, and returns false if all attempts fail.
     */
    private boolean attachSensorData(Request.Builder newRequest) {
        for (int i = 0; i < 3; i++) {
            // Worked case: if the provider returns "" twice and then a value, there are two 100 ms
            // sleeps and the value is sent on the third try. Three empty results return false
            // after about 300 ms.
            String sensorData = sensorDataProvider.getSensorData();
            if ("".equals(sensorData)) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag keeps the interruption visible to callers after
                    // the loop.
                    Thread.currentThread().interrupt();
                }
                Logger.log("SecurityInterceptor", "Retry Sensor Data");
                continue;
            }

            // A repeated value is still sent; it is only logged as stale.
            if (sensorData.equals(lastSensorData)) {
                Logger.log("SecurityInterceptor", "Stale Sensor Data: " + sensorData);
            } else {
                Logger.log("SecurityInterceptor", "Sensor Data: " + sensorData);
            }
            newRequest.a("X-acf-sensor-data", sensorData);
            lastSensorData = sensorData;
            return true;
        }
        return false;
    }

    private BotManagerDenialException buildDenialException(Response response) {
        String what = describeRequest(response.request().method(), response.request().url().d());
        // The body is parsed through Subscriptions.extract with extractReference, which gives null
        // when no Reference line is found.
        String ref = Subscriptions.extract(response.body(), this::extractReference);
        // Example: POST /webapi/user-account/login with reference "18.abc" gives "Login: 18.abc".
        // Without a reference the message is just "Login".
        String message = Strings.isNotEmpty(ref) ? String.format("%1$s: %2$s", what, ref) : what;
        return new BotManagerDenialException(message, ref);
    }

    private String describeRequest(String method, String path) {
        // Unlabelled requests fall back to "METHOD path", for example "GET /webapi/profile".
        if (findRequestLabel(method, path) != null) {
            return findRequestLabel(method, path);
        }
        return String.format("%1$s %2$s", method, path);
    }

    private String findRequestLabel(String method, String path) {
        Map<String, String> pathsToLabels = denialLabels.get(method);
        if (pathsToLabels != null && pathsToLabels.containsKey(path)) {
            return pathsToLabels.get(path);
        }
        // This method check ignores case, unlike the map lookup. "/webapi/checkout/abc" and
        // "/webapi/checkout/abc/" match, but "/webapi/checkout/abc/items" does not.
        if ("POST".equalsIgnoreCase(method) && path.matches("^/webapi/checkout/[^/]+/?$")) {
            return "Complete Checkout";
        }
        return null;
    }

    private String extractReference(ResponseBody body) {
        try {
            // The body is read as text and its HTML is reduced to plain text first, so tags around
            // the reference line don't stop the match. A read failure is rethrown unchecked.
            String responseString = HtmlCompat.fromHtml(body.string(), 0).toString();
            Matcher matcher = referencePattern.matcher(responseString);
            return matcher.find() ? String.valueOf(matcher.group(1)) : null;

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void reportMissingSensorData(Request request) {
        reportNoSensorData(describeRequest(request.method(), request.url().d()));
    }

    void reportNoSensorData(String request) {
        // The exception is recorded without being thrown, so the request continues.
        crashlytics.recordException(new NoSensorDataException(request));
    }

    /**
     * Logs a denial exception.
     */
    void reportDenial(BotManagerDenialException ex) {
        crashlytics.recordException(ex);
    }

    /**
     * It extends ApiUnavailableException, so handlers for that type also catch bot-manager
     * denials. The message holds the request description and, if found, the reference.
     */
    public static class BotManagerDenialException extends ApiUnavailableException {
        private final String reference;

        public BotManagerDenialException(String message, String reference) {
            super(message);
            this.reference = reference;
        }
    }

    /** Will be reported if a request requires sensor data and sensor data is unavailable. */
    public static class NoSensorDataException extends RuntimeException {
        NoSensorDataException(String request) {
            super(request);
        }
    }
}
