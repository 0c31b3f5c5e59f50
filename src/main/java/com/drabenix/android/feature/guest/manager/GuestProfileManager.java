package com.drabenix.android.feature.guest.manager;

import androidx.lifecycle.i0_2;

import app.config.OptionBase;
import app.state3.Resource;

import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.PaymentCard;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;
import com.drabenix.androiddata.service.webapi.model.response.ForgotPasswordServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.ForgotUsernameServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse;

import java.util.List;

/**
 * Methods returning Resource results start with a loading Resource, and GuestProfileManagerImpl
 * fills them in from its background executor. fetchAccountState and getProfileResponse instead
 * return their values directly to the caller.
 */
public interface GuestProfileManager {

    @Deprecated
    i0_2<Resource<Boolean>> verifyEmailAddress(final String emailAddress);

    i0_2<Resource<OptionBase>> enrollPhoneNumber(final String token, final String phoneNumber, final String countryCode);

    i0_2<Resource<UserAccountStateServiceResponse>> createOnlineProfile(final String username, final String password);

    i0_2<Resource<GuestProfileServiceResponse>> saveGuestProfile(final GuestProfile profile);

    @Deprecated
    i0_2<Resource<Boolean>> requestOnlineAccountToken(final String token, final OnlineAccountTokenType type);

    i0_2<Resource<Boolean>> activatePhoneNumber(final String token, final String code);

    @Deprecated
    i0_2<Resource<Object>> changePassword(final String token, final String password);

    /**
     * The same response as getProfileResponse, but observable. GuestProfileManagerImpl sets it
     * whenever the cached response changes.
     */
    i0_2<GuestProfileServiceResponse> getResponseLiveData();

    i0_2<Resource<GuestProfileServiceResponse>> login(final LoginCriteria criteria);

    /**
     * In GuestProfileManagerImpl, null clears the stored authentication token. A non-null response
     * with an empty token keeps the token already stored.
     */
    void setProfileResponse(final GuestProfileServiceResponse response);

    @Deprecated
    i0_2<Resource<Object>> resetPassword(final String token, final String password);

    @Deprecated
    i0_2<List<String>> getSavedUsernames();

    @Deprecated
    i0_2<List<LoyaltyAccount>> getLoyaltyAccounts();

    /**
     * Null until a response has been set.
     */
    GuestProfileServiceResponse getProfileResponse();

    /**
     * Runs on the calling thread. An OK status also replaces the cached guest profile and loyalty
     * accounts.
     */
    UserAccountStateServiceResponse fetchAccountState(final List<PaymentCard> savedPaymentCards);

    i0_2<GuestProfile> getGuestProfileLiveData();

    @Deprecated
    i0_2<Resource<ForgotUsernameServiceResponse>> requestForgotUsername(final String firstName,
                                                                        final String lastName,
                                                                        final String destination,
                                                                        final String loyaltyId);

    @Deprecated
    i0_2<Resource<ForgotPasswordServiceResponse>> requestForgotPassword(final String username,
                                                                        final String firstName,
                                                                        final String lastName,
                                                                        final String email);
}
