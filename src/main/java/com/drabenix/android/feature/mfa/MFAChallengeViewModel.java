/*
 * View model that holds the MFA challenge flow: the chosen factor, the typed code, a
 * failed-attempt counter and the current ChallengeViewState kept in a SavedStateHandle.
 * requestCode and submitVerificationCode first set a state on the calling thread, then run the
 * service call on a background executor and post the result or an error state back. Errors are
 * mapped to field and global maps, and repeated invalid-code replies change the code message.
 * Callers must call setSelectedFactor before requestCode, and setVerificationCode before
 * submitVerificationCode.
 */
package com.drabenix.android.feature.mfa;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import app.checkout2.TaskExecutors;
import app.resid.StringResources;
import app.service.ChoiceServicesProvider;
import app.service.HotelService;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.Factor;

import configs.PhoneNumber;
import configs.TimeFrame;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MFAChallengeViewModel extends AndroidViewModel {
    public enum ChallengeStep {
        FACTOR,
        VERIFY,
        DONE,
        LOCKED_OUT
    }

    private final TaskExecutors executors;
    private final GuestProfileManager guestManager;
    private final ConfigPreferences prefs;

    /**
     * Backed by the SavedStateHandle key "viewState", so the last state survives process
     * recreation via ChallengeViewState's Parcelable support.
     */
    private final MutableLiveData<ChallengeViewState> viewState;
    private final MediatorLiveData<List<Factor>> factors = new MediatorLiveData<>();

    private Factor selectedFactor;
    private String verificationCode;

    /**
     * Counts INVALID_VERIFICATION_CODE_VERIFY_MFA replies for this view model instance and only
     * increases; nothing here resets it.
     */
    private int failedAttempts;
    private boolean leaveAllowed = false;

    public MFAChallengeViewModel(
            Application application,
            SavedStateHandle savedStateHandle,
            TaskExecutors executors,
            GuestProfileManager guestManager,
            ConfigPreferences prefs,
            List<Factor> initialFactors
    ) {
        super(application);

        this.executors = executors;
        this.guestManager = guestManager;
        this.prefs = prefs;

        // The saved value wins when present; the initial state is used only when nothing was saved
        // under "viewState".
        viewState = savedStateHandle.getLiveData("viewState", ChallengeViewState.ofFactor(selectedFactor, getMember()));
        factors.setValue(initialFactors);
    }

    /**
     * Returns the MFA code-validity time frame from the stored configuration.
     */
    private TimeFrame getGuest() {
        return prefs.getConfigurations().getMfa().getCodeValidity();
    }

    /**
     * Returns the MFA support phone number from the stored configuration.
     */
    private PhoneNumber getMember() {
        return prefs.getConfigurations().getMfa().getSupportPhoneNumber();
    }

    /**
     * A ProcessingException supplies both maps; other exceptions leave the field map empty and put
     * one localized message in the global map. Only FACTOR and VERIFY post a state; any other step
     * posts nothing.
     */
    private void postError(ChallengeStep step, Exception e) {
        Map<String, String> primary = Collections.emptyMap();
        Map<String, String> secondary;

        if (e instanceof ProcessingException) {
            ProcessingException ex = (ProcessingException) e;
            primary = ex.getPrimary();
            secondary = ex.getSecondary();
        } else if (e instanceof ApiUnavailableException) {
            secondary = CollectionUtils.mapOf(
                    "API_UNAVAILABLE",
                    getApplication().getString(StringResources.apiUnavailable)
            );
        } else {
            secondary = CollectionUtils.mapOf(
                    "GENERIC_ERROR",
                    getApplication().getString(StringResources.genericError)
            );
        }

        if (step == ChallengeStep.FACTOR) {
            viewState.postValue(ChallengeViewState.ofFactorWithErrors(
                    selectedFactor,
                    getMember(),
                    primary,
                    secondary
            ));
        } else if (step == ChallengeStep.VERIFY) {
            viewState.postValue(ChallengeViewState.ofGuestWithErrors(
                    selectedFactor,
                    getGuest(),
                    primary,
                    secondary
            ));
        }
    }

    private void postVerifyError(Exception e) {
        if (e instanceof ProcessingException) {
            ProcessingException ex = (ProcessingException) e;

            // Fresh mutable maps, because a field message may be added on top of the exception's
            // own entries.
            final Map<String, String> primary = new HashMap<>();
            final Map<String, String> secondary = new HashMap<>();

            if (ex.isPrimaryPresent()) {
                primary.putAll(ex.getPrimary());
            }

            if (ex.isSecondaryPresent()) {
                secondary.putAll(ex.getSecondary());

                if (ex.hasSecondary("INVALID_VERIFICATION_CODE_VERIFY_MFA")) {
                    failedAttempts++;

                    String codeError = null;
                    // Example: the 1st and 2nd invalid codes get codeInvalid, the 3rd and 4th get
                    // codeInvalidFinal, and from the 5th on null is stored under
                    // "verificationCode".
                    if (failedAttempts <= 2) {
                        codeError = getApplication().getString(StringResources.codeInvalid);
                    } else if (failedAttempts <= 4) {
                        codeError = getApplication().getString(StringResources.codeInvalidFinal);
                    }

                    primary.put("verificationCode", codeError);
                }

                // This reply replaces all collected errors with the locked-out state and returns
                // before the verify state is posted.
                if (ex.hasSecondary("UNEXPECTED_FAILURE_VERIFY_MFA")) {
                    viewState.postValue(ChallengeViewState.empty());
                    return;
                }
            }

            viewState.postValue(ChallengeViewState.ofGuestWithErrors(
                    selectedFactor,
                    getGuest(),
                    primary,
                    secondary
            ));
        } else {
            // Any non-processing exception, whatever its type, is reported as the API being
            // unavailable.
            viewState.postValue(ChallengeViewState.ofGuestWithErrors(
                    selectedFactor,
                    getGuest(),
                    Collections.emptyMap(),
                    CollectionUtils.mapOf(
                            "API_UNAVAILABLE",
                            getApplication().getString(StringResources.apiUnavailable)
                    )
            ));
        }
    }

    /**
     * Builds a resource key from its parts, for example resend with an SMS factor gives
     * "SendNewCode_textBtn", and no factor gives "SendCodeBtn".
     */
    public String getSendCodeButtonKey(boolean isResend) {
        final StringBuilder key = new StringBuilder("Send");

        if (isResend) {
            key.append("New");
        }

        key.append("Code");

        ObjectUtils.ifPresent(selectedFactor, factor -> {
            if (factor.getType() == Factor.Type.EMAIL) {
                key.append("_email");
            } else if (factor.getType() == Factor.Type.SMS) {
                key.append("_text");
            }
        });

        return key.append("Btn").toString();
    }

    public String getVerifyButtonKey() {
        return "VerifyBtn";
    }

    public boolean isFinished() {
        // A null state counts as not finished.
        return ObjectUtils.mapOr(viewState.getValue(), state -> state.step == ChallengeStep.DONE, false);
    }

    public void observeFactors(LifecycleOwner lifecycle, Observer<List<Factor>> observer) {
        factors.observe(lifecycle, observer);
    }

    public void observeViewState(LifecycleOwner lifecycle, Observer<ChallengeViewState> observer) {
        viewState.observe(lifecycle, observer);
    }

    public void requestCode() {
        // Without a factor no request is made; the factor step shows a "factorId" field error
        // instead.
        if (selectedFactor == null) {
            viewState.setValue(ChallengeViewState.ofFactorWithErrors(
                    null,
                    getMember(),
                    CollectionUtils.mapOf(
                            "factorId",
                            getApplication().getString(StringResources.factorIdMissing)
                    ),
                    Collections.emptyMap()
            ));

            return;
        }

        // The step is captured before switching to loading, so a failure is posted on the step the
        // user was on, defaulting to FACTOR when there is no state yet.
        final ChallengeStep step = ObjectUtils.mapOr(
                viewState.getValue(),
                state -> state.step,
                ChallengeStep.FACTOR
        );
        // setValue is used on the calling thread, while the background task can only use
        // postValue.
        viewState.setValue(ChallengeViewState.ofLoading(step));

        final HotelService hotelService = ChoiceServicesProvider.getInstance();

        executors.getBackgroundExecutor().execute(() -> {
            try {
                hotelService.deleteFactorType(selectedFactor.getType());
                // Success moves to the verify state built with the code-validity time frame and no
                // errors.
                viewState.postValue(ChallengeViewState.ofGuest(selectedFactor, getGuest()));
            } catch (Exception e) {
                postError(step, e);
            }
        });
    }

    public void setVerificationCode(String code) {
        verificationCode = code;
    }

    public void setSelectedFactor(Factor factor) {
        selectedFactor = factor;
    }

    public boolean isLeaveAllowed() {
        return leaveAllowed;
    }

    public void submitVerificationCode() {
        // An empty code is rejected locally with a fixed message, without calling the service or
        // counting a failed attempt.
        if (StringUtils.isEmpty2(verificationCode)) {
            viewState.setValue(ChallengeViewState.ofGuestWithErrors(
                    selectedFactor,
                    getGuest(),
                    CollectionUtils.mapOf("verificationCode", "You must enter a code."),
                    Collections.emptyMap()
            ));

            return;
        }

        viewState.setValue(ChallengeViewState.ofLoading(ChallengeStep.VERIFY));

        final HotelService hotelService = ChoiceServicesProvider.getInstance();

        // The code and factor are read from fields when the task runs, not captured when it was
        // submitted.
        executors.getBackgroundExecutor().execute(() -> {
            try {
                hotelService.removeFactor(verificationCode, selectedFactor.getType());
                // Reaching DONE is what makes isFinished true and makes the activity finish with
                // RESULT_OK.
                viewState.postValue(ChallengeViewState.done());
            } catch (Exception e) {
                postVerifyError(e);
            }
        });
    }
}
