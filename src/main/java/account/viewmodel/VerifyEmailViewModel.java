/*
 * Lets a guest verify the email on their profile, or enter a new one and confirm it, and then
 * sends it through createOnlineProfile, publishing TextOptions snapshots. Profile responses from
 * the guest manager seed initialEmail and reset the email field through setEmail. In CLEAN edit
 * state the profile email is sent as is. In DIRTY state the email and its confirmation must both
 * pass validation and match before anything is sent. publishState builds each snapshot and then
 * resets error and verified, so a failure or success appears in one publish only.
 */
package account.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.analytics2.AnalyticsTracker;
import app.checkout2.GuestProfileUtil;
import app.checkout2.GuestValidator;
import app.state3.Resource;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse;

import app.resid.StringResources;

import java.util.HashMap;
import java.util.Map;

import options.TextOptions;

import info.RateInfo;

public class VerifyEmailViewModel extends AndroidViewModel {

    private final Application application;
    private final GuestProfileManager guestManager;
    private final MemberPreferences memberPreferences;
    private final Map<String, String> fieldErrors = new HashMap<>();
    private final Map<String, RateInfo> errorMap = new HashMap<>();
    private final MediatorLiveData<TextOptions> stateLiveData = new MediatorLiveData<>();
    /**
     * Holds the latest request so that verifyEmail can detach it before starting another one;
     * older results then stop reaching the state.
     */
    private LiveData<Resource<UserAccountStateServiceResponse>> verifySource;

    private Exception error;
    /**
     * Taken from the latest profile response. It is published as the label and restored as the
     * email when the edit state returns to CLEAN.
     */
    private CharSequence initialEmail;
    private CharSequence email;
    private CharSequence emailConfirm;
    private EditState editState = EditState.CLEAN;
    private GuestProfileServiceResponse guestProfile;
    private boolean verified;
    /**
     * Each flag is true only after its field passed validation. Empty input or a validator message
     * sets it to false.
     */
    private boolean emailRequired, emailConfirmRequired;

    public VerifyEmailViewModel(Application application, GuestProfileManager guestManager, MemberPreferences memberPreferences) {
        super(application);
        this.application = application;
        this.guestManager = guestManager;
        this.memberPreferences = memberPreferences;
        // Each non-null profile response overwrites guestProfile and initialEmail, then calls
        // setEmail. That replaces whatever email is being edited and clears all field errors, even
        // in DIRTY state.
        stateLiveData.addSource(guestManager.getResponseLiveData(), profileResponse -> {
            if (profileResponse != null) {
                guestProfile = profileResponse;
                initialEmail = profileResponse.getGuestProfile().getEmail();
                setEmail(initialEmail);
            }
        });
    }

    private Map<String, RateInfo> buildErrorMap() {
        Map<String, RateInfo> errorMap = new HashMap<>();
        // A ProcessingException with the secondary flag becomes an entry keyed
        // "INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST" plus an "email" field error. Other processing
        // errors get the secondary message, an unavailable API gets its own title and message, and
        // anything else gets the generic pair.
        if (error instanceof ProcessingException) {
            if (((ProcessingException) error).isSecondaryPresent()) {
                errorMap.put(("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST"), RateInfo.builder()
                        .setTitle(application.getString(StringResources.ANOTHER_GUEST_EMAIL_LABEL))
                        .setMessage(getApplication().getText(StringResources.ANOTHER_GUEST_EMAIL_HINT))
                        .build());
                // The field error is added while the snapshot is being built, and it stays in
                // fieldErrors until the next setter clears the map.
                fieldErrors.put("email", application.getString(StringResources.ANOTHER_GUEST_EMAIL_LABEL));
            } else {
                errorMap.put("errorInformation", RateInfo.builder()
                        .setTitle(StringResources.ERROR_TITLE)
                        .setMessage(StringResources.ERROR_MESSAGE_SECONDARY)
                        .build());
            }
        } else if (error instanceof ApiUnavailableException) {
            errorMap.put("errorInformation", RateInfo.builder()
                    .setTitle(StringResources.ERROR_TITLE_UNAVAILABLE)
                    .setMessage(StringResources.ERROR_MESSAGE_UNAVAILABLE)
                    .build());
        } else {
            errorMap.put("errorInformation", RateInfo.builder()
                    .setTitle(StringResources.ERROR_TITLE)
                    .setMessage(StringResources.ERROR_MESSAGE)
                    .build());
        }
        return errorMap;
    }

    private void handleVerifyResult(Resource<UserAccountStateServiceResponse> resource) {
        boolean loading = false;
        switch (resource.getStatus()) {
            case LOADING:
                loading = true;
                break;
            case SUCCESS:
                verified = true;
                // A confirmed verification clears the stored requirement flag on the member
                // preferences.
                memberPreferences.setEmailVerificationRequired(false);
                break;
            case FAILURE:
                error = resource.getError();
                break;
        }
        publishState(loading);
    }

    private void publishState(boolean loading) {
        TextOptions.TextOptionsBuilder builder = new TextOptions.TextOptionsBuilder();
        builder.setLoading(loading);
        builder.setFieldErrors(fieldErrors);
        builder.setErrors(errorMap);
        // A pending error replaces the error map with one built from the exception type.
        if (error != null) {
            builder.setErrors(buildErrorMap());
        }
        // The welcome hint is rebuilt on every publish from guestProfile and the ChoiceData guest
        // name value; guestProfile stays null until the first profile response arrives.
        String welcomeString = application.getString(StringResources.VERIFY_EMAIL_MESSAGE, GuestProfileUtil.firstNameFromResponse(guestProfile, ChoiceData.getInstance2().getGuestNameValue()));
        builder.setHint(welcomeString);

        builder.setLabel(initialEmail);
        builder.setBold(verified);
        stateLiveData.setValue(builder.build());
        // These are reset after publishing, so a later publish, such as one from a keystroke, does
        // not repeat the same failure or success.
        error = null;
        verified = false;
    }

    private void validateEmailConfirm() {
        // Validation is identical to the email field but is stored under "emailConfirm". The check
        // is independent of whether the two values match.
        String error = GuestValidator.validateEmail(application, emailConfirm, true);
        if (error != null) {
            fieldErrors.put("emailConfirm", error);
            emailConfirmRequired = false;
        } else {
            emailConfirmRequired = true;
        }
    }

    private void validateEmail() {
        String error = GuestValidator.validateEmail(application, email, true);
        if (error != null) {
            fieldErrors.put("email", error);
            emailRequired = false;
        } else {
            emailRequired = true;
        }
    }

    public EditState getEditState() {
        return editState;
    }

    public CharSequence getEmail() {
        return email;
    }

    public Map<String, String> getFieldErrors() {
        return fieldErrors;
    }

    public LiveData<TextOptions> getStateLiveData() {
        return stateLiveData;
    }

    public void setEmailConfirm(CharSequence emailConfirm) {
        // This clears every field error, including an "email" message. emailRequired keeps its
        // last value, so verifyEmail still revalidates and restores that message.
        fieldErrors.clear();
        this.emailConfirm = emailConfirm;
        if (!StringUtils.isEmpty2(emailConfirm)) {
            validateEmailConfirm();
        } else {
            emailConfirmRequired = false;
        }
        publishState(false);
    }

    public void setEditState(EditState state) {
        editState = state;
        // DIRTY empties the email so the guest types a new one, and CLEAN restores the profile's
        // email. Either way setEmail re-validates and publishes.
        CharSequence emailValue = null;
        if (state.equals(EditState.CLEAN)) {
            emailValue = initialEmail;
        }
        setEmail(emailValue);
    }

    public void setEmail(CharSequence email) {
        fieldErrors.clear();
        this.email = email;
        if (!StringUtils.isEmpty2(email)) {
            validateEmail();
        } else {
            emailRequired = false;
        }
        publishState(false);
    }

    public void verifyEmail() {
        if (EditState.DIRTY.equals(editState)) {
            if (emailRequired && emailConfirmRequired) {
                if (!StringUtils.equals(email, emailConfirm)) {
                    fieldErrors.put("emailConfirm", application.getString(StringResources.EMAIL_CONFIRM_MISMATCH));
                    publishState(false);
                    return;
                }
            } else {
                validateEmail();
                validateEmailConfirm();
                publishState(false);
                return;
            }
        }
        // In CLEAN state before any profile arrives email is null, and no request is sent.
        if (email == null) {
            return;
        }
        AnalyticsTracker.setButtonLink("Verify My Email BTN");
        if (verifySource != null) {
            stateLiveData.removeSource(verifySource);
        }
        // Sends the chosen email with null as the second argument; results feed handleVerifyResult
        // until the next call detaches this source.
        verifySource = guestManager.createOnlineProfile(email.toString(), null);
        stateLiveData.addSource(verifySource, this::handleVerifyResult);
    }

    /**
     * CLEAN sends the profile email unchanged. DIRTY requires a new email and a matching
     * confirmation.
     */
    public enum EditState {
        CLEAN, DIRTY
    }
}
