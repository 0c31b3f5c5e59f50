/*
 * Declares the guest profile operations the app uses. Eleven methods return a LiveData carrying a
 * Resource, which reports loading first and then a success value or an error once the work
 * finishes. The others expose the cached profile response, either as observable streams or
 * directly, or replace it through setProfileResponse. fetchAccountState is the exception: it
 * returns its service response straight to the caller.
 */
package com.drabenix.android.feature.guest.manager;

import androidx.lifecycle.LiveData;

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

public interface GuestProfileManager {

    /**
     * In GuestProfileManagerImpl the address is handed to the helper, and success is true whenever
     * that call does not throw.
     */
    @Deprecated
    LiveData<Resource<Boolean>> verifyEmailAddress(final String emailAddress);

    /**
     * Only the exact countryCode "US" selects US normalization; on success the Resource carries an
     * OptionBase holding the E.164-formatted number.
     */
    LiveData<Resource<OptionBase>> enrollPhoneNumber(final String token, final String phoneNumber, final String countryCode);

    LiveData<Resource<UserAccountStateServiceResponse>> createOnlineProfile(final String username, final String password);

    LiveData<Resource<GuestProfileServiceResponse>> saveGuestProfile(final GuestProfile profile);

    @Deprecated
    LiveData<Resource<Boolean>> requestOnlineAccountToken(final String token, final OnlineAccountTokenType type);

    LiveData<Resource<Boolean>> activatePhoneNumber(final String token, final String code);

    @Deprecated
    LiveData<Resource<Object>> changePassword(final String token, final String password);

    LiveData<GuestProfileServiceResponse> getResponseLiveData();

    /**
     * The cached response is replaced by the login result, or the previous one is reapplied if the
     * call throws.
     */
    LiveData<Resource<GuestProfileServiceResponse>> login(final LoginCriteria criteria);

    /**
     * A null response clears the stored authentication token as well as the cached response.
     */
    void setProfileResponse(final GuestProfileServiceResponse response);

    @Deprecated
    LiveData<Resource<Object>> resetPassword(final String token, final String password);

    @Deprecated
    LiveData<List<String>> getSavedUsernames();

    @Deprecated
    LiveData<List<LoyaltyAccount>> getLoyaltyAccounts();

    GuestProfileServiceResponse getProfileResponse();

    /**
     * Runs on the calling thread, and on an OK status it rewrites the cached response, so a
     * response must already have been set.
     */
    UserAccountStateServiceResponse fetchAccountState(final List<PaymentCard> savedPaymentCards);

    LiveData<GuestProfile> getGuestProfileLiveData();

    @Deprecated
    LiveData<Resource<ForgotUsernameServiceResponse>> requestForgotUsername(final String firstName,
                                                                        final String lastName,
                                                                        final String destination,
                                                                        final String loyaltyId);

    @Deprecated
    LiveData<Resource<ForgotPasswordServiceResponse>> requestForgotPassword(final String username,
                                                                        final String firstName,
                                                                        final String lastName,
                                                                        final String email);
}
