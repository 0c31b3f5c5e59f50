/*
 * Runs the password create and update screen. Each setter stores one field, clears transient
 * errors, re-validates, and ends in publishState, which rebuilds a single ToggleOptions snapshot
 * into stateLiveData. submit runs all validators and stops if any field error remains. Otherwise
 * it calls changePassword in UPDATE mode or resetPassword in any other mode, and observes the
 * result through the mediator. After a successful CREATE it logs in with the new password before
 * marking the password updated; in other modes it saves credentials straight away. setMode and
 * setFirstPasswordFlag only choose the toolbar title and labels, but mode also picks the request
 * and which validators run.
 */
package account.viewmodel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.auth.DelegatingAuthProvider;
import app.auth.credentials.CredentialsStorage;
import app.checkout2.GuestValidator;
import app.resid.StringResources;
import app.state3.Resource;

import biometric.BiometricUtil;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.account.update.ui.AccountUpdatePasswordActivity;
import com.drabenix.android.feature.account.update.ui.AccountUpdatePasswordActivity.Mode;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.ToolbarViewState;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.FeatureFlags;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import options.ToggleOptions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import info.RateInfo;

public class ChangePasswordViewModel extends AndroidViewModel {

    private final ChoiceData choiceData;

    private final GuestProfileManager guestManager;
    private final DelegatingAuthProvider accountManager;
    private final MemberPreferences memberPreferences;

    /**
     * Null until setMode is called. While null, isCreateMode and isUpdateMode are both false, so
     * submit calls resetPassword and the current-password check is skipped.
     */
    private AccountUpdatePasswordActivity.Mode mode;
    /**
     * Lowercased once in the constructor; the same value is sent to resetPassword, saveCredentials
     * and the login request, and is published as the title.
     */
    protected String username;
    private String currentPassword;
    /**
     * Holds a failure that is not tied to a field, set by handleError or by a failed login. Only
     * clearErrors resets it, so it keeps being published until the next setter or submit.
     */
    protected Exception error;
    private String newPassword;
    private String confirmPassword;

    protected String errorMessage;
    /**
     * Keys used here are "password", "passwordConfirm" and currentPasswordKey. An empty map is the
     * only condition under which submit sends a request.
     */
    protected Map<String, String> fieldErrors = new HashMap<>();
    private Map<String, RateInfo> fieldErrorInfo = new HashMap<>();

    /**
     * True only after the server rejected the new password in handleError; it is published through
     * setVisible.
     */
    private boolean invalidPassword;
    /**
     * Set only by enableFingerprint and never reset here, so once true it stays sticky in every
     * later state.
     */
    private boolean fingerprintPending;
    private boolean firstPasswordFlag;

    /**
     * Set on a completed update, or in CREATE mode only after the follow-up login succeeds;
     * published as the enabled flag.
     */
    private boolean passwordUpdated;

    protected final String screenName = "Account - Change Password";

    private final MediatorLiveData<ToggleOptions> stateLiveData = new MediatorLiveData<>();
    private final MutableLiveData<ToolbarViewState> toolbarLiveData = new MutableLiveData<>();

    /**
     * username must be non-null because it is lowercased here. The initial publishState gives
     * observers a non-loading state before any input arrives.
     */
    @SuppressWarnings("ConstantConditions")
    public ChangePasswordViewModel(String username, ChoiceData choiceData,
                                   GuestProfileManager guestManager, MemberPreferences memberPreferences,
                                   DelegatingAuthProvider delegatingAuthProvider) {
        super(choiceData);
        this.username = username.toLowerCase(Locale.US);
        this.choiceData = choiceData;
        this.guestManager = guestManager;
        this.memberPreferences = memberPreferences;
        this.accountManager = delegatingAuthProvider;
        publishState(false);
    }

    /**
     * Picks the analytics button label. In CREATE mode, firstPasswordFlag false records "Update
     * Password" and true records "Save Password"; every other mode records "Save Password".
     */
    private void trackSaveAction() {
        if (mode == Mode.CREATE) {
            AnalyticsTracker.setButtonLink(!firstPasswordFlag ? "Update Password" : "Save Password");
        } else {
            AnalyticsTracker.setButtonLink("Save Password");
        }
    }

    /**
     * Fingerprint is re-enabled only when the feature flag is on, the member was already prompted,
     * the stored credentials are expired, and their username equals the provider's current one.
     * Stored credentials are synced in every case, after that check.
     */
    private void handleFingerprintPrompt() {
        CredentialsStorage credentials = accountManager.getStorage();
        if (FeatureFlags.getFlag(FeatureFlags.Feature.MOBILE_ANDROID_FINGERPRINT_USE) &&
                memberPreferences.isFingerprintPrompted() &&
                credentials.isExpired() && StringUtils.equals(credentials.getState().getUsername(), accountManager.getUsername())) {
            enableFingerprint();
        }
        accountManager.syncStoredCredentials();
    }

    private void saveAndProceed() {
        // Stores the lowercased username with newPassword, which validation has already required
        // to equal confirmPassword.
        accountManager.saveCredentials(username, newPassword);
        handleFingerprintPrompt();
    }

    /**
     * Rebuilds the whole snapshot from fields on every call, so callers only need to mutate state
     * first and then publish.
     */
    private void publishState(boolean loading) {
        ToggleOptions.ToggleOptionsBuilder optionsBuilder = new ToggleOptions.ToggleOptionsBuilder();

        // errorMessage is dropped only once every field error is gone. For example, with a
        // password error still present, fixing the confirm field leaves the last message showing.
        if (fieldErrors.isEmpty()) {
            errorMessage = null;
        }

        // A pending server error adds the generic error entry to fieldErrorInfo and replaces
        // errorMessage with the generic message, overriding any field message.
        if (error != null) {
            setErrorInformation();
        }

        optionsBuilder.setLoading(loading)
                .setError(error)
                .setFieldErrors(fieldErrors)
                .setErrors(fieldErrorInfo);

        optionsBuilder.setSticky(fingerprintPending)
                .setHidden(isCreateModeForDisplay())
                .setTitle(username)
                .setEnabled(passwordUpdated)
                .setLabel(errorMessage)
                .setSubtitle(screenName)
                .setVisible(invalidPassword);

        stateLiveData.setValue(optionsBuilder.build());
    }

    private void validateConfirmPassword() {
        // A mismatch writes the same text to errorMessage and the "passwordConfirm" entry. A match
        // removes only that entry, and the publish then drops errorMessage if no other field error
        // is left.
        String error = getApplication().getString(StringResources.PASSWORD_CONFIRM_ERROR);
        if (!StringUtils.equals(newPassword, confirmPassword)) {
            errorMessage = error;
            fieldErrors.put("passwordConfirm", error);
        } else {
            fieldErrors.remove("passwordConfirm");
        }
        publishState(false);
    }

    private void validateCurrentPassword() {
        // Runs only in UPDATE mode; in other modes it neither changes fieldErrors nor publishes.
        if (mode == Mode.UPDATE) {
            String error = null;
            // An empty entry gives the required message. Otherwise the entry must equal the
            // password the auth provider currently holds, or the invalid-current-password message
            // is stored.
            if (StringUtils.isEmpty2(currentPassword)) {
                error = choiceData.getString(StringResources.PASSWORD_REQUIRED);
            } else if (!StringUtils.equals(currentPassword, accountManager.getPassword())) {
                error = choiceData.getString(StringResources.CURRENT_PASSWORD_INVALID);
            }
            if (!StringUtils.isEmpty2(error)) {
                fieldErrors.put(AccountUpdatePasswordActivity.currentPasswordKey, error);
            } else {
                fieldErrors.remove(AccountUpdatePasswordActivity.currentPasswordKey);
            }
            publishState(false);
        }
    }

    private void validateNewPassword() {
        // A null result means the password passed. Chaining into validateConfirmPassword rechecks
        // the match, so typing the confirmation first and the new password second still yields the
        // right confirm error.
        String error = GuestValidator.validatePassword(choiceData, newPassword, true);
        if (error != null) {
            errorMessage = error;
            fieldErrors.put("password", error);
        } else {
            fieldErrors.remove("password");
        }
        validateConfirmPassword();
    }

    private void setErrorInformation() {
        // Always writes the same key, so repeated failures overwrite one entry instead of adding
        // more.
        fieldErrorInfo.put("errorInformation", RateInfo.builder()
                .setTitle(StringResources.ERROR_TITLE)
                .setMessage(StringResources.ERROR_MESSAGE)
                .build());
        errorMessage = choiceData.getString(StringResources.ERROR_MESSAGE);
    }

    /**
     * Server rejections of the password become a "password" field error and set invalidPassword.
     * Other CredentialsExceptions that carry errors, and any other exception, go to error. A
     * CredentialsException with no error map also goes to error.
     */
    private void handleError(Exception exception) {
        // The local error starts as the generic message and is replaced by the server's text only
        // for the two password rejections, so the logged text follows the same split. A
        // common-password rejection is checked first and wins when both keys are present.
        invalidPassword = false;
        String error = getApplication().getString(StringResources.ERROR_MESSAGE);
        if (exception instanceof CredentialsException) {
            CredentialsException credEx = (CredentialsException) exception;
            if (credEx.getErrors() != null && !credEx.getErrors().isEmpty()) {
                if (credEx.getErrors().containsKey("INVALID_COMMON_PASSWORD_PROVIDED")) {
                    fieldErrors.put("password", credEx.getErrors().get("INVALID_COMMON_PASSWORD_PROVIDED"));
                    error = fieldErrors.get("password");
                    invalidPassword = true;
                } else if (credEx.getErrors().containsKey("INVALID_PASSWORD_PROVIDED")) {
                    fieldErrors.put("password", credEx.getErrors().get("INVALID_PASSWORD_PROVIDED"));
                    error = fieldErrors.get("password");
                    invalidPassword = true;
                } else {
                    this.error = credEx;
                }
            } else {
                this.error = credEx;
            }
        } else {
            this.error = exception;
        }
        // Every failure is logged under one label, with either the server's password message or
        // the generic message.
        logError(error);
    }

    private void publishToolbar() {
        // The title is re-resolved from the current mode and firstPasswordFlag on every call, so
        // the last setter to run decides what is shown.
        ToolbarViewState toolbarViewState = new ToolbarViewState(getApplication().getString(getToolbarTitleRes()), null);
        toolbarLiveData.setValue(toolbarViewState);
    }

    private void clearErrors() {
        // Only server-side state is cleared; fieldErrors and errorMessage are left to the
        // validators.
        error = null;
        fieldErrorInfo.clear();
        invalidPassword = false;
    }

    private LoginCriteria buildLoginCriteria() {
        LoginCriteria loginCriteria = new LoginCriteria();
        loginCriteria.setUsername(username);
        // confirmPassword is used because a request is sent only when no "passwordConfirm" error
        // exists, which means it equals newPassword.
        loginCriteria.setPassword(confirmPassword);
        return loginCriteria;
    }

    private int getToolbarTitleRes() {
        // CREATE with the flag set gives CREATE_PASSWORD_FIRST_TITLE, and CREATE without it gives
        // CREATE_PASSWORD_TITLE. UPDATE, or a mode never set, gives CHANGE_PASSWORD_TITLE.
        return this.mode == Mode.CREATE ? firstPasswordFlag ?
                StringResources.CREATE_PASSWORD_FIRST_TITLE : StringResources.CREATE_PASSWORD_TITLE :
                StringResources.CHANGE_PASSWORD_TITLE;
    }

    private void login() {
        LiveData<Resource<GuestProfileServiceResponse>> source = guestManager.login(buildLoginCriteria());
        // The source is detached after its first non-loading result, so exactly one SUCCESS or
        // FAILURE is handled per login.
        stateLiveData.addSource(source, resource -> {
            handleProfileResult(resource);
            if (resource.getStatus() != Resource.Status.LOADING) stateLiveData.removeSource(source);
        });
    }

    private void handleProfileResult(Resource<GuestProfileServiceResponse> response) {
        boolean loading = false;
        switch (response.getStatus()) {
            case LOADING:
                loading = true;
                break;
            case SUCCESS:
                passwordUpdated = true;
                break;
            case FAILURE:
                // The failure is stored raw rather than passed to handleError, so invalidPassword
                // stays as it was and nothing is logged for a failed login.
                error = response.getError();
                break;
        }

        // Credentials are saved before the publish, so observers see enabled only after
        // saveCredentials and the fingerprint check have run.
        if (response.getStatus() == Resource.Status.SUCCESS) {
            saveAndProceed();
        }

        publishState(loading);
    }

    private void handleUpdateResult(Resource<Object> response) {
        boolean loading = false;
        boolean doPublishState = true;
        switch (response.getStatus()) {
            case LOADING:
                loading = true;
                break;
            case SUCCESS:
                // Server success clears any field messages left from earlier attempts.
                fieldErrors.clear();
                if (isCreateMode()) {
                    // the login result publishes the state
                    doPublishState = false;
                    login();
                } else {
                    passwordUpdated = true;
                    // saveAndProceed already runs the fingerprint check, so on this path
                    // handleFingerprintPrompt, and with it syncStoredCredentials, runs twice.
                    saveAndProceed();
                    handleFingerprintPrompt();
                }
                break;
            case FAILURE:
                handleError(response.getError());
                break;
        }
        if (doPublishState) {
            publishState(loading);
        }
    }

    private void enableFingerprint() {
        // Marks the prompt as pending, resets the prompted preference, and clears the stored
        // fingerprint key through BiometricUtil.
        fingerprintPending = true;
        memberPreferences.setFingerprintPrompted(false);
        BiometricUtil.clearFingerprintKey();
    }

    private boolean isCreateMode() {
        return mode == Mode.CREATE;
    }

    private boolean isUpdateMode() {
        return mode == Mode.UPDATE;
    }

    /**
     * Returns the same result as isCreateMode and is used only to set the hidden flag.
     */
    private boolean isCreateModeForDisplay() {
        return mode == Mode.CREATE;
    }

    private void logError(String error) {
        // Every error uses the "Create Password - Error" label, whatever the mode.
        Analytics.trackError("Create Password - Error", error);
    }

    //region Getters
    public LiveData<ToolbarViewState> getToolbarLiveData() {
        return toolbarLiveData;
    }

    public LiveData<ToggleOptions> getStateLiveData() {
        return stateLiveData;
    }
    //endregion

    //region Setters
    public void setConfirmPassword(String confirmPassword) {
        // Each setter clears server errors before validating, so editing any field removes the
        // generic error banner at the next publish.
        clearErrors();
        this.confirmPassword = confirmPassword;
        validateConfirmPassword();
    }

    public void setCurrentPassword(String currentPassword) {
        clearErrors();
        this.currentPassword = currentPassword;
        validateCurrentPassword();
    }

    public void setNewPassword(String newPassword) {
        clearErrors();
        this.newPassword = newPassword;
        validateNewPassword();
    }
    //endregion

    public void submit() {
        trackSaveAction();
        // Each validator publishes, so observers may see several intermediate states before the
        // final one. Confirmation is also checked twice, once through validateNewPassword.
        validateCurrentPassword();
        validateNewPassword();
        validateConfirmPassword();
        // This clears a server error from an earlier attempt, so the publish that follows reflects
        // only the field checks.
        clearErrors();
        // When both new fields are empty, the required messages replace whatever the validators
        // stored under those keys.
        if (StringUtils.isEmpty2(newPassword) && StringUtils.isEmpty2(confirmPassword)) {
            fieldErrors.put("password", choiceData.getString(StringResources.PASSWORD_REQUIRED));
            fieldErrors.put("passwordConfirm", choiceData.getString(StringResources.PASSWORD_CONFIRM_ERROR));
            publishState(false);
            return;
        } else if (!fieldErrors.isEmpty()) {
            publishState(false);
            return;
        }
        // UPDATE sends the current and confirmed password. Every other mode, including a mode that
        // was never set, sends the username and confirmed password to the reset call.
        LiveData<Resource<Object>> source = isUpdateMode() ? guestManager.changePassword(currentPassword, confirmPassword) : guestManager.resetPassword(username, confirmPassword);
        // Each submit attaches its own source and removes it after the first non-loading result,
        // so a second tap adds a second independent observer.
        stateLiveData.addSource(source, resource -> {
            handleUpdateResult(resource);
            if (resource.getStatus() != Resource.Status.LOADING) stateLiveData.removeSource(source);
        });
    }

    public void setFirstPasswordFlag(boolean firstPasswordFlag) {
        this.firstPasswordFlag = firstPasswordFlag;
        // The toolbar is republished because the first-password title depends on this flag.
        publishToolbar();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        publishToolbar();
    }
}
