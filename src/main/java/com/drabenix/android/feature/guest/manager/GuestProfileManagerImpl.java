/*
 * Implements the guest profile operations over an executor pair, a token store and a data helper.
 * Each asynchronous operation creates a fresh MutableLiveData, posts loading, runs a service or
 * helper call on an executor, then posts either success or an error Resource. The shared state is
 * the cached profileResponse: setProfileResponse and updateLoyaltyAccounts replace it and publish
 * it through responseLiveData, and guestProfileLiveData derives from that stream. login feeds its
 * result back through setProfileResponse, which also stores the authentication token and clears
 * the helper's cached guest profile.
 */
package com.drabenix.android.feature.guest.manager;

import android.telephony.PhoneNumberUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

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
 * Each asynchronous method hands back its own new LiveData, so two calls never share or overwrite
 * each other's results.
 */
public class GuestProfileManagerImpl implements GuestProfileManager {

    /**
     * Holds the last response applied by setProfileResponse or rebuilt by updateLoyaltyAccounts.
     * It is null until the first one arrives, and it is what login falls back to and what the
     * status merge compares against.
     */
    private GuestProfileServiceResponse profileResponse;
    private final TaskExecutors executors;
    private final CredentialsRepository tokenStore;
    /**
     * Starts at null so guestProfileLiveData has a value before any login. It is changed only with
     * postValue, so it can be updated from executor threads; observers see only the latest of
     * several quick posts.
     */
    private final MutableLiveData<GuestProfileServiceResponse> responseLiveData = new MutableLiveData<>(null);
    // Exposes the guest profile of the current response
    private final LiveData<GuestProfile> guestProfileLiveData = Transformations.switchMap(responseLiveData, input -> {
        // A new single-value LiveData is built for each response, so a null response yields a null
        // profile instead of leaving the previous guest visible.
        MutableLiveData<GuestProfile> liveData = new MutableLiveData<>();
        if (input != null) {
            liveData.setValue(input.getGuestProfile());
        } else {
            // setValue is allowed here because switchMap runs this function on the main thread.
            liveData.setValue(null);
        }
        return liveData;
    });

    /**
     * The data helper behind token requests, password and username recovery and the stored lists;
     * its cached guest profile is cleared whenever a new response is applied.
     */
    private final GuestDataManagerHelper repository;

    /**
     * Only stores the collaborators; no call is made until an operation runs.
     */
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
        // Both responses and both guest profiles must be present, because the guest ids are
        // compared below.
        if (updatedResponse != null && updatedResponse.getGuestProfile() != null &&
                lastResponse != null && lastResponse.getGuestProfile() != null) {
            // For example, if the cached response for guest id G has a status and a refreshed
            // response for G arrives without one, the cached status is carried over. For a
            // different guest id, the status stays null.
            if (updatedResponse.getOnlineAccountStatus() == null &&
                    lastResponse.getOnlineAccountStatus() != null &&
                    StringUtils.equals(updatedResponse.getGuestProfile().getGuestId(),
                            lastResponse.getGuestProfile().getGuestId())) {
                // Changes the incoming response in place, before setProfileResponse caches it.
                updatedResponse.setOnlineAccountStatus(lastResponse.getOnlineAccountStatus());
            }
        }
    }

    /**
     * Rebuilds the cached response with the given guest profile and loyalty accounts, copying
     * every other field from the current one. It requires profileResponse to be non-null, and the
     * arguments must follow the parameter order of copy.
     */
    private void updateLoyaltyAccounts(final GuestProfile guestProfile,
                                 final List<LoyaltyAccount> loyaltyAccounts) {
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
        // Publishes the rebuilt response, but unlike setProfileResponse it neither merges the
        // online account status nor touches the token store.
        responseLiveData.postValue(profileResponse);
        // Clears the helper's cached guest profile, as setProfileResponse does for a non-null
        // response.
        repository.clearGuestProfile();
    }

    @Override
    public GuestProfileServiceResponse getProfileResponse() {
        return profileResponse;
    }

    @Override
    public UserAccountStateServiceResponse fetchAccountState(final List<PaymentCard> savedPaymentCards) {
        final UserAccountStateServiceResponse response = ChoiceServicesProvider.getInstance().updatePaymentCards(savedPaymentCards);
        // Only an OK status updates the cache; any other status returns the response untouched for
        // the caller to inspect.
        if(response.getStatus() == ResponseStatus.OK){
            updateLoyaltyAccounts(response.getGuestProfile(), response.getLoyaltyAccounts());
        }
        return response;
    }

    @Override
    public LiveData<Resource<Boolean>> verifyEmailAddress(String emailAddress) {
        final MutableLiveData<Resource<Boolean>> data = new MutableLiveData<>();
        // Loading is posted before the task is queued. Because postValue delivers later on the
        // main thread, a fast task's result can replace loading before observers ever see it.
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                // No result is checked; returning without an exception counts as success.
                repository.addFavoriteHotel(emailAddress);
                data.postValue(Resource.success(true));
            } catch (final Exception e) {
                data.postValue(Resource.error(e, Collections.emptyMap()));
            }
        });
        return data;
    }

    @Override
    public LiveData<Resource<OptionBase>> enrollPhoneNumber(String token, String phoneNumber, String countryCode) {
        final MutableLiveData<Resource<OptionBase>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());

        executors.getBackgroundExecutor().execute(() -> {
            try {
                // The comparison is case-sensitive and null-safe, so "us" or a null code takes the
                // non-US path.
                final boolean isAResidentOfUs = "US".equals(countryCode);
                final String senderPhoneNumber = GuestValidator.normalizePhoneNumber(phoneNumber, isAResidentOfUs);
                // Formats the number for the region given as an ISO code; for example, 2025550123
                // with region "US" becomes +12025550123.
                final String formatted = PhoneNumberUtils.formatNumberToE164(senderPhoneNumber, countryCode);

                // Registers the formatted number as an SMS factor under the given token.
                final ResponseStatus status = ChoiceServicesProvider.getInstance().updateFactor(token, formatted, Factor.Type.SMS).getStatus();
                if (status == ResponseStatus.OK) {
                    final OptionBase option = new OptionBase(true, formatted);
                    data.postValue(Resource.success(option));
                } else {
                    // A non-OK status yields an error with no exception and an empty error map, so
                    // observers do not learn the service's reason.
                    data.postValue(Resource.error(null, Collections.emptyMap()));
                }
            } catch (final Exception e) {
                Logger2.error("Failed to enroll phone number.", e);
                data.postValue(Resource.error(e, Collections.emptyMap()));
            }
        });
        return data;
    }

    @Override
    public LiveData<Resource<UserAccountStateServiceResponse>> createOnlineProfile(final String username,
                                                                               final String password) {
        final MutableLiveData<Resource<UserAccountStateServiceResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
           try {
               final UserAccountStateServiceResponse response =
                       ChoiceServicesProvider.getInstance().getAccountState(username, password);
               // A null response, or one carrying any service error, becomes an error Resource
               // with the collected errors; only a response without errors counts as success.
               if (response != null && !BaseServiceResponseKt.hasAnyError(response)) {
                   data.postValue(Resource.success(response));
               } else {
                   data.postValue(Resource.error(null, BaseServiceResponseKt.getAllErrors(response)));
               }
           } catch (final Exception e) {
               Logger2.error("Failed to create online profile", e);
               // An exception gives a null error map here, unlike the empty map in
               // enrollPhoneNumber, so observers must handle both.
               data.postValue(Resource.error(e, null));
           }
        });
        return data;
    }

    @Override
    public LiveData<Resource<GuestProfileServiceResponse>> saveGuestProfile(GuestProfile profile) {
        final MutableLiveData<Resource<GuestProfileServiceResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final GuestProfileServiceResponse response =
                        ChoiceServicesProvider.getInstance().saveGuestProfile(profile);
                // Any service error turns the whole save into an error. The saved response is not
                // cached here; callers that want observers refreshed pass it to
                // setProfileResponse.
                if (BaseServiceResponseKt.hasAnyError(response)) {
                    data.postValue(Resource.error(null, BaseServiceResponseKt.getAllErrors(response)));
                } else {
                    data.postValue(Resource.success(response));
                }
            } catch (final Exception e) {
                Logger2.error("An Exception happened. So sad.", e);
                data.postValue(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public LiveData<Resource<Boolean>> requestOnlineAccountToken(final String value,
                                                             final OnlineAccountTokenType type) {
        final MutableLiveData<Resource<Boolean>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                // The helper's boolean becomes the success value, so false still arrives as
                // success rather than as an error.
                final boolean status = repository.requestToken(value, type);
                data.postValue(Resource.success(status));
            } catch (final Exception e) {
                Logger2.error("Failed to request token", e);
                data.postValue(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public LiveData<Resource<Boolean>> activatePhoneNumber(final String token, final String code) {
        final MutableLiveData<Resource<Boolean>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                // Any non-OK status becomes success(false); only a thrown exception produces an
                // error Resource.
                final ResponseStatus status = ChoiceServicesProvider.getInstance().addFactor(token, code).getStatus();
                data.postValue(Resource.success(status == ResponseStatus.OK));
            } catch (final Exception e) {
                Logger2.error("Failed to activate phone number.", e);
                data.postValue(Resource.error(e, Collections.emptyMap()));
            }
        });
        return data;
    }

    @Override
    public LiveData<Resource<Object>> changePassword(final String oldPassword, final String newPassword) {
        final MutableLiveData<Resource<Object>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                // The two strings and true are forwarded as they are, and the returned object,
                // whatever its type, becomes the success payload.
                final Object result =
                        ChoiceServicesProvider.getInstance().getGuestProfileByName(oldPassword, newPassword, true);
                data.postValue(Resource.<Object>success(result));
            } catch (final Exception e) {
                Logger2.error("Failed to update password", e);
                data.postValue(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public LiveData<GuestProfileServiceResponse> getResponseLiveData() {
        // Read-only view of responseLiveData; it holds null until a response is set.
        return responseLiveData;
    }

    @Override
    public LiveData<Resource<GuestProfileServiceResponse>> login(final LoginCriteria criteria) {
        final MutableLiveData<Resource<GuestProfileServiceResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());

        // Runs on the task executor, while the other asynchronous operations here use the
        // background executor.
        executors.getTaskExecutor().execute(() -> {
            // Starts from the cached response so the finally block has a value to reapply if login
            // throws.
            GuestProfileServiceResponse response = profileResponse;
            try {
                // Requests every GuestProfileAttribute value.
                response = ChoiceServicesProvider.getInstance().loginGuestProfile(criteria, EnumSet.allOf(GuestProfileAttribute.class));
                // A null return is still posted as success, and the finally block then clears both
                // the cache and the stored token.
                data.postValue(Resource.success(response));
            } catch (final Exception e) {
                Logger2.error("Failed to login", e);
                data.postValue(Resource.error(e, null));
            } finally {
                // This also runs on failure. response then still holds the previous
                // response, which is applied again, so the token store and observers keep the old
                // session.
                setProfileResponse(response);
            }
        });

        return data;
    }

    @Override
    public void setProfileResponse(GuestProfileServiceResponse response) {
        // The merge must run before the field is overwritten, because it compares against the
        // previous response.
        mergeOnlineAccountStatus(response, profileResponse);
        profileResponse = response;
        // postValue allows this to be called from executor threads, such as login's.
        responseLiveData.postValue(profileResponse);

        if (profileResponse != null) {
            String token = profileResponse.getGuestProfileAuthenticationToken();
            // An empty or missing token leaves the stored token unchanged; only a null response
            // clears it.
            if (!StringUtils.isEmpty2(token)) {
                tokenStore.setToken(token);
            }
            // Cleared for every non-null response, even one without a token.
            repository.clearGuestProfile();
        } else {
            tokenStore.setToken(null);
        }
    }

    @Override
    public LiveData<Resource<Object>> resetPassword(final String username, final String password) {
        final MutableLiveData<Resource<Object>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                // The helper's return value passes through unchanged as the success payload.
                final Object status = repository.setPassword(username, password);
                data.postValue(Resource.success(status));
            } catch (final Exception e) {
                Logger2.error("Failed to update password", e);
                data.postValue(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public LiveData<List<String>> getSavedUsernames() {
        // Returns the helper's LiveData directly, with no executor work or Resource wrapping, as
        // getLoyaltyAccounts does too.
        return repository.getFavoriteHotels();
    }

    @Override
    public LiveData<List<LoyaltyAccount>> getLoyaltyAccounts() {
        return repository.getLoyaltyAccounts();
    }

    @Override
    public LiveData<Resource<ForgotUsernameServiceResponse>> requestForgotUsername(final String firstName,
                                                                               final String lastName,
                                                                               final String destination,
                                                                               final String loyaltyId) {
        final MutableLiveData<Resource<ForgotUsernameServiceResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final ForgotUsernameServiceResponse result =
                        repository.forgotUsername(firstName, lastName, destination, loyaltyId);
                // The helper's response is wrapped as success without checking its errors, unlike
                // saveGuestProfile.
                data.postValue(Resource.success(result));
            } catch (final Exception e) {
                Logger2.error("Failed to request username email", e);
                data.postValue(Resource.error(e, null));
            }
        });
        return data;
    }

    @Override
    public LiveData<GuestProfile> getGuestProfileLiveData() {
        // Returns the same instance on every call, so all observers share one switchMap chain over
        // responseLiveData.
        return guestProfileLiveData;
    }

    @Override
    public LiveData<Resource<ForgotPasswordServiceResponse>> requestForgotPassword(final String username,
                                                                               final String firstName,
                                                                               final String lastName,
                                                                               final String destination) {
        final MutableLiveData<Resource<ForgotPasswordServiceResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading());
        executors.getBackgroundExecutor().execute(() -> {
            try {
                final ForgotPasswordServiceResponse result =
                        repository.forgotPassword(username, firstName, lastName, destination);
                // As in requestForgotUsername, service errors inside the result still arrive as
                // success.
                data.postValue(Resource.success(result));
            } catch (final Exception e) {
                Logger2.error("Failed to request password email", e);
                data.postValue(Resource.error(e, null));
            }
        });
        return data;
    }
}
