/*
 * OkHttp interceptor that detects multi-factor challenges in responses and hands them to the
 * ChallengeResolver. It sends the request on, then parseChallenge reads a buffered copy of the
 * body. A challenge shows up as an ERROR_MFA_REQUIRED error on a 400/403 reply, or as a 200 login
 * reply with no guest profile. A verified result replays the request, with login calls turned into
 * a guest-profile GET. Any other result closes the response, posts a logout for login calls and
 * throws MFAChallengeCancelledException. A response without a challenge is returned untouched.
 */
package com.drabenix.androiddata.service.interceptor;

import chi.common.utility.ObjectUtils;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.Factor;
import com.drabenix.androiddata.service.webapi.model.enums.GuestProfileAttribute;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.BasicServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.Collections;

import chi.mobile.model.MfaFactor;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import mfa2.Challenge;
import mfa2.ChallengeResolver;
import mfa2.ChallengeResult;
import mfa2.ChallengeWithResult;
import mfa2.NetworkException;

public class MFAChallengeInterceptor implements Interceptor {
    /**
     * Zero-length body reused for every logout POST built in trimUserAccountRequest.
     */
    private static final RequestBody EMPTY_BODY = RequestBody.create(new byte[0]);

    private final ChallengeResolver sessionStore;
    private final Gson gson;

    public MFAChallengeInterceptor(Gson gson, ChallengeResolver sessionStore) {
        this.gson = gson;
        this.sessionStore = sessionStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response httpResponse = chain.proceed(request);
        // Returns null when there is no challenge. The body is read from a clone, so httpResponse
        // can still be returned unread.
        Challenge challenge = parseChallenge(request, httpResponse);
        if (challenge != null)
        {
            Logger2.debug("MFAChallengeInterceptor", "MFA Challenge");
            // ObjectUtils.mapOr is given FALSE as its default. The request is replayed only when
            // it yields true from ChallengeResult.isVerified; every other outcome goes to the
            // cancel branch.
            if(ObjectUtils.mapOr(sessionStore.resolve(challenge), ChallengeResult::isVerified, Boolean.FALSE))
            {
                Logger2.debug("MFAChallengeInterceptor", "MFA Challenge verified.");
                // Non-login requests are sent again unchanged. Login requests become a GET of the
                // user-account resource.
                return chain.proceed(trimUserAccountRequest(request, true));
            }
            else
            {
                Logger2.debug("MFAChallengeInterceptor", "MFA Challenge cancelled.");
                // Closed before the chain is used again, since its body will not be handed to the
                // caller.
                httpResponse.close();
                if (isLoginRequest(request)) {
                    // The logout response is closed straight away because nothing reads it.
                    chain.proceed(trimUserAccountRequest(request, false)).close();
                }
                // As an IOException subclass, it can leave intercept() and reach the code that
                // made the OkHttp call.
                throw new MFAChallengeCancelledException("To proceed two step verification is required, your action has been cancelled.");
            }
        }
        else
        {
            return httpResponse;
        }
    }

    /**
     * Only rewrites login requests; any other request comes back as it was. Example: path segments
     * [svc, user-account, v2, login] give index 1. The loop removes indexes 3 and 2, leaving [svc,
     * user-account]. Then either "logout" or three include query parameters are added.
     */
    private Request trimUserAccountRequest(Request request, boolean includeGuestProfile) {

        if (isLoginRequest(request)) {
            HttpUrl url = request.url();

            HttpUrl.Builder newUrlBuilder = url.newBuilder();
            int userAccountIndex = url.pathSegments().indexOf("user-account");
            // Remove every path segment after user-account so that we're left with <microservice>/user-account

            for (int i = url.pathSegments().size() - 1; i > userAccountIndex; i--) {
                newUrlBuilder.removePathSegment(i);
            }

            if(!includeGuestProfile) {
                // Redirect to logout with an empty body
                newUrlBuilder.addPathSegment("logout");
                HttpUrl newUrl = newUrlBuilder.build();
                request = request.newBuilder()
                        .post(EMPTY_BODY)
                        .url(newUrl)
                        .build();
            } else {
                newUrlBuilder.addQueryParameter("include", GuestProfileAttribute.PPC_STATUS.name());
                newUrlBuilder.addQueryParameter("include", GuestProfileAttribute.YEAR_TO_DATE_NIGHTS.name());
                newUrlBuilder.addQueryParameter("include", GuestProfileAttribute.LOYALTY_ACCOUNT_FORFEITURE_DATE.name());
                HttpUrl newUrl = newUrlBuilder.build();
                // A GET carries no body, so the original login credentials body is not re-sent.
                request = request.newBuilder().get()
                        .url(newUrl)
                        .build();
            }
        }

        return request;
    }

    private boolean isLoginRequest(Request request) {
        return isLoginV1Request(request) || isLoginV2Request(request);
    }

    private boolean isLoginV1Request(Request request) {
        // Substring match on the encoded path, so any prefix before user-account/login also
        // matches.
        return request.url().encodedPath().contains("user-account/login");
    }

    private boolean isLoginV2Request(Request request) {
        return request.url().encodedPath().contains("user-account/v2/login");
    }



    private Challenge parseChallenge(Request request, Response httpResponse) {
        // Error replies signal a challenge only through the ERROR_MFA_REQUIRED output error. Such
        // a challenge carries no factors.
        if (httpResponse.code() == 400 || httpResponse.code() == 403) {
            ResponseBody body = httpResponse.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    // Loads the whole body into the source's buffer. Reading from buffer.clone()
                    // then leaves the original bytes for whoever consumes the response.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.getBuffer();
                    try (final Reader reader = new BufferedReader(new InputStreamReader(buffer.clone().inputStream()))) {
                        BasicServiceResponse response = gson.fromJson(reader, BasicServiceResponse.class);
                        if (BaseServiceResponseKt.hasOutputError(response, "ERROR_MFA_REQUIRED")) {
                            return new Challenge(Collections.emptyList());
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a non-JSON body, is logged and treated as no
                    // challenge.
                    Logger2.ignore(e);
                }
            }
        }
        else if (isLoginRequest(request) && httpResponse.code() == 200)
        {
            ResponseBody body = httpResponse.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.getBuffer();
                    try (final Reader reader = new BufferedReader(new InputStreamReader(buffer.clone().inputStream()))) {
                        GuestProfileServiceResponse response = gson.fromJson(reader, GuestProfileServiceResponse.class);

                        // If we have guest profile, there is no challenge and the user is now logged in.
                        // If no guest profile we can interpret it as the user is in the middle of logging in and is being challenged.
                        if (response.getGuestProfile() == null) {
                            Collection<MfaFactor> factors = CollectionUtils.transform(response.getFactors(), factor -> {
                                // EMAIL factors expose their email address as the contact; every
                                // other type exposes its phone number.
                                String contact = factor.getType().equals(Factor.Type.EMAIL) ? factor.getEmail() : factor.getPhoneNumber();
                                return new MfaFactor(factor.getFactorId(), factor.getType().name(), contact, factor.getStatus().name());
                            });
                            // When the server reports MFA already verified in this session, the
                            // challenge is returned with a verified ChallengeResult attached.
                            return response.isMFAVerifiedInSession() ? new ChallengeWithResult(factors.stream().toList(), new ChallengeResult(true)) : new Challenge(factors.stream().toList());
                        }
                    }
                } catch (Exception e) {
                    Logger2.ignore(e);
                }
            }
        }

        return null;
    }



    /**
     * Thrown when the resolver does not verify a challenge. Because it extends IOException,
     * intercept() may throw it.
     */
    public static class MFAChallengeCancelledException extends IOException implements NetworkException {
        public MFAChallengeCancelledException(String message) {
            super(message);
        }
    }
}
