package com.drabenix.android.feature.guest.manager;

import android.telephony.PhoneNumberUtils;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.k1_2;
import androidx.lifecycle.n0_2;

import app.checkout2.GuestValidator;
import app.checkout2.TaskExecutors;
import app.service.ChoiceServicesProvider;
import app.state3.Resource;
import app.config.OptionBase;

import auth.CredentialsRepository;

import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Factor;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.PaymentCard;
import com.drabenix.androiddata.service.webapi.model.enums.GuestProfileAttribute;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponseKt;
import com.drabenix.androiddata.service.webapi.model.response.ForgotPasswordServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.ForgotUsernameServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Caches the latest GuestProfileServiceResponse and keeps the credentials store's token in line
 * with it. Network calls other than fetchAccountState run on the background executor.
 */
public class GuestProfileManagerImpl implements GuestProfileManager {

    /**
     * Null until login or setProfileResponse supplies a response. setProfileResponse(null) sets it
     * back to null.
     */
    private GuestProfileServiceResponse profileResponse;
    private final TaskExecutors executors;
    private final CredentialsRepository tokenStore;
    private final n0_2<GuestProfileServiceResponse> responseLiveData = new n0_2<>(null);
    // Exposes the guest profile of the current response
    private final i0_2<GuestProfile> guestProfileLiveData = k1_2.i(responseLiveData, input -> {
        n0_2<GuestProfile> liveData = new n0_2<>();
        // A null response gives a null profile rather than no value, so clearing the response also
        // clears the profile.
        if (input != null) {
            liveData.o(input.getGuestProfile());
        } else {
            liveData.o(null);
        }
        return liveData;
    });

    private final GuestDataManagerHelper repository;

    public GuestProfileManagerImpl(final TaskExecutors executors,
                                   final CredentialsRepository tokenStore,
                                   final GuestDataManagerHelper repository) {
        this.executors = executors;
        this.tokenStore = tokenStore;
        this.repository = repository;
    }

    // Keeps the known online account status when the updated response of the same guest lacks it
    private void mergeOnlineAccountStatus(final GuestProfileServiceResponse updatedResponse,
                                          final GuestProfileServiceResponse lastResponse) {
        // Either response or its guest profile may be null; the merge is skipped in that case.
        if (updatedResponse != null && updatedResponse.getGuestProfile() != null &&
                lastResponse != null && lastResponse.getGuestProfile() != null) {
            // Only a missing status is filled in. A status already present in the update always
            // wins, and a response for a different guest id never inherits one.
            if (updatedResponse.getOnlineAccountStatus() == null &&
                    lastResponse.getOnlineAccountStatus() != null &&
                    StringUtils.equals2(updatedResponse.getGuestProfile().getGuestId(),
                            lastResponse.getGuestProfile().getGuestId())) {
                updatedResponse.setOnlineAccountStatus(lastResponse.getOnlineAccountStatus());
            }
        }
    }

    /**
     * Replaces the guest profile and loyalty accounts in the cached response and keeps every other
     * field.
     */
    private void updateLoyaltyAccounts(final GuestProfile guestProfile,
                                 final List<LoyaltyAccount> loyaltyAccounts) {
        // Requires profileResponse to be non-null. The authentication token is carried over
        // unchanged, so the token store is not touched here.
        profileResponse = profileResponse.copy(
                guestProfile, // Guest profile
                profileResponse.getGuestProfileAuthenticationToken(),
                loyaltyAccounts, // All loyalty accounts
                profileResponse.getPersonalizationMap(),
                profileResponse.getFactors(),
                profileResponse.getPointsPlusCashAccountStatus(),
                profileResponse.getYearToDateEliteNights(),
                profileResponse.getLoyaltyAccountForfeitureDate(),
                profileResponse.getOnlineAccountStatus(),
                profileResponse.isMigratedOnlineAccount(),
                profileResponse.isUserEligibleForPhysicalGiftCard(),
                profileResponse.isUserEligibleForDigitalGiftCard(),
                profileResponse.isMFAVerifiedInSession(),
                profileResponse.getInputErrors(),
                profileResponse.getOutputErrors(),
                profileResponse.getOutputInfo(),
                profileResponse.getDebugContext(),
                profileResponse.getStatus()
        );
        responseLiveData.m(profileResponse);
        // Called on every replacement of the cached profile, matching setProfileResponse.
        repository.clearGuestProfile();
    }

    @Override
    public GuestProfileServiceResponse getProfileResponse() {
        return profileResponse;
    }

    @Override
    public UserAccountStateServiceResponse fetchAccountState(final List<PaymentCard> savedPaymentCards) {
        // Runs on the calling thread, unlike the other service calls, which go through the
        // background executor.
        final UserAccountStateServiceResponse response = ChoiceServicesProvider.getInstance().fetchUserAccountState(savedPaymentCards);
        // Only an OK status changes the cached response. Any other status returns the response
        // without touching the cache.
        if(response.getStatus() == ResponseStatus.OK){
            updateLoyaltyAccounts(response.getGuestProfile(), response.getLoyaltyAccounts());
        }
        return response;
    }

    @Override
    public i0_2<Resource<Boolean>> verifyEmailAddress(String emailAddress) {
        final n0_2<Resource<Boolean>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                repository.addFavoriteHotel(emailAddress);
                data.m(Resource.success(true));
            } catch (final Exception e) {
                data.m(Resource.error(e, Collections.emptyMap()));
            }
        });
        return data;
    }

    @Override
    public i0_2<Resource<OptionBase>> enrollPhoneNumber(String token, String phoneNumber, String countryCode) {
        final n0_2<Resource<OptionBase>> data = new n0_2<>();
        data.m(Resource.loading());

        executors.getBackgroundExecutor().execute(() -> {
            try {
                // This is an exact, case-sensitive match, so "us" is not treated as the United
                // States during normalization.
                final boolean isAResidentOfUs = "US".equals(countryCode);
                final String senderPhoneNumber = GuestValidator.normalizePhoneNumber(phoneNumber, isAResidentOfUs);
                // The number is normalized first and then formatted for the same country code. The
                // formatted value is what gets enrolled and returned in the OptionBase.
                final String formatted = PhoneNumberUtils.formatNumberToE164(senderPhoneNumber, countryCode);

                final ResponseStatus status = ChoiceServicesProvider.getInstance().enrollFactor(token, formatted, Factor.Type.SMS).getStatus();
                if (status == ResponseStatus.OK) {
                    final OptionBase option = new OptionBase(true, formatted);
                    data.m(Resource.success(option));
                }
            } catch (final Exception e) {
                Logger2.error("Failed to enroll phone number.", e);
                data.m(Resource.error(e, Collections.emptyMap()));
            }
        });
        return data;
    }

    @Override
    public i0_2<Resource<UserAccountStateServiceResponse>> createOnlineProfile(final String username,
                                                                               final String password) {
        final n0_2<Resource<UserAccountStateServiceResponse>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
           try {
               final UserAccountStateServiceResponse response =
                       ChoiceServicesProvider.getInstance().createOnlineProfile(username, password);
               // A null response counts as a failure, just like a response that carries errors.
               if (response != null && !BaseServiceResponseKt.hasAnyError(response)) {
                   data.m(Resource.success(response));
               } else {
                   data.m(Resource.error(null, BaseServiceResponseKt.getAllErrors(response)));
               }
           } catch (final Exception e) {
               Logger2.error("Failed to create online profile", e);
               // Exceptions carry a null error map. Service errors carry the map from
               // getAllErrors.
               data.m(Resource.error(e, null));
           }
        });
        return data;
    }

    @Override
    public i0_2<Resource<GuestProfileServiceResponse>> saveGuestProfile(GuestProfile profile) {
        final n0_2<Resource<GuestProfileServiceResponse>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final GuestProfileServiceResponse response =
                        ChoiceServicesProvider.getInstance().updateGuestProfile(profile);
                // Errors reported inside the response become an error Resource with no exception
                // attached.
                if (BaseServiceResponseKt.hasAnyError(response)) {
                    data.m(Resource.error(null, BaseServiceResponseKt.getAllErrors(response)));
                } else {
                    data.m(Resource.success(response));
                }
            } catch (final Exception e) {
                Logger2.error("An Exception happened. So sad.", e);
                data.m(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public i0_2<Resource<Boolean>> requestOnlineAccountToken(final String value,
                                                             final OnlineAccountTokenType type) {
        final n0_2<Resource<Boolean>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                // The service result is passed through as the success value, so false is still a
                // success.
                final boolean status = repository.requestToken(value, type);
                data.m(Resource.success(status));
            } catch (final Exception e) {
                Logger2.error("Failed to request token", e);
                data.m(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public i0_2<Resource<Boolean>> activatePhoneNumber(final String token, final String code) {
        final n0_2<Resource<Boolean>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final ResponseStatus status = ChoiceServicesProvider.getInstance().activateFactor(token, code).getStatus();
                // A non-OK status is a completed call with false, not an error Resource.
                data.m(Resource.success(status == ResponseStatus.OK));
            } catch (final Exception e) {
                Logger2.error("Failed to activate phone number.", e);
                data.m(Resource.error(e, Collections.emptyMap()));
            }
        });
        return data;
    }

    @Override
    public i0_2<Resource<Object>> changePassword(final String oldPassword, final String newPassword) {
        final n0_2<Resource<Object>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final Object result =
                        ChoiceServicesProvider.getInstance().changePassword(oldPassword, newPassword, true);
                // The service result is returned without checking its status.
                data.m(Resource.<Object>success(result));
            } catch (final Exception e) {
                Logger2.error("Failed to update password", e);
                data.m(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public i0_2<GuestProfileServiceResponse> getResponseLiveData() {
        return responseLiveData;
    }

    @Override
    public i0_2<Resource<GuestProfileServiceResponse>> login(final LoginCriteria criteria) {
        final n0_2<Resource<GuestProfileServiceResponse>> data = new n0_2<>();
        data.m(Resource.loading());

        executors.getBackgroundExecutor().execute(() -> {
            try {
                // Requests every GuestProfileAttribute so the cached response is complete.
                profileResponse = ChoiceServicesProvider.getInstance().login(criteria, EnumSet.allOf(GuestProfileAttribute.class));
                data.m(Resource.success(profileResponse));
            } catch (final Exception e) {
                Logger2.error("Failed to login", e);
                data.m(Resource.error(e, null));
            } finally {
                // This also runs on failure. profileResponse then still holds the previous
                // response, which is applied again, so the token store and observers keep the old
                // session.
                setProfileResponse(profileResponse);
            }
        });

        return data;
    }

    @Override
    public void setProfileResponse(GuestProfileServiceResponse response) {
        // This must run before profileResponse is overwritten, because it reads the previous
        // response.
        mergeOnlineAccountStatus(response, profileResponse);
        profileResponse = response;
        // Observers are updated before the token store, including when the response is null.
        responseLiveData.m(profileResponse);

        if (profileResponse != null) {
            String token = profileResponse.getGuestProfileAuthenticationToken();
            // An empty or missing token keeps whichever token was stored before.
            if (!StringUtils.isEmpty2(token)) {
                tokenStore.setToken(token);
            }
            // Runs for every non-null response, whether or not it carried a token.
            repository.clearGuestProfile();
        } else {
            // A null response clears the stored token.
            tokenStore.setToken(null);
        }
    }

    @Override
    public i0_2<Resource<Object>> resetPassword(final String username, final String password) {
        final n0_2<Resource<Object>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final Object status = repository.setPassword(username, password);
                data.m(Resource.success(status));
            } catch (final Exception e) {
                Logger2.error("Failed to update password", e);
                data.m(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public i0_2<List<String>> getSavedUsernames() {
        return repository.getFavoriteHotels();
    }

    @Override
    public i0_2<List<LoyaltyAccount>> getLoyaltyAccounts() {
        return repository.getLoyaltyAccounts();
    }

    @Override
    public i0_2<Resource<ForgotUsernameServiceResponse>> requestForgotUsername(final String firstName,
                                                                               final String lastName,
                                                                               final String destination,
                                                                               final String loyaltyId) {
        final n0_2<Resource<ForgotUsernameServiceResponse>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final ForgotUsernameServiceResponse result =
                        repository.forgotUsername(firstName, lastName, destination, loyaltyId);
                data.m(Resource.success(result));
            } catch (final Exception e) {
                Logger2.error("Failed to request username email", e);
                data.m(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public i0_2<GuestProfile> getGuestProfileLiveData() {
        return guestProfileLiveData;
    }

    @Override
    public i0_2<Resource<ForgotPasswordServiceResponse>> requestForgotPassword(final String username,
                                                                               final String firstName,
                                                                               final String lastName,
                                                                               final String destination) {
        final n0_2<Resource<ForgotPasswordServiceResponse>> data = new n0_2<>();
        data.m(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final ForgotPasswordServiceResponse result =
                        repository.forgotPassword(username, firstName, lastName, destination);
                data.m(Resource.success(result));
            } catch (final Exception e) {
                Logger2.error("Failed to request password email", e);
                data.m(Resource.error(e, null));
            }
        });
        return data;
    }
}
