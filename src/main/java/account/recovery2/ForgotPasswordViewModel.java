/*
 * Collects the email, first name, last name and, when the service demands it, username for a
 * password reset, and sends the request only when every required field has passed. Each setter
 * stores its value, records or drops a per-field message in fieldValues, and posts a RecoveryState
 * through state. submit attaches the manager's request LiveData as a source of state, and each
 * response updates error and accountStatus and posts a state built from the accumulated
 * errorMessages map. A CredentialsException asking for a username turns usernameRequired on, so
 * the next submit also needs a valid username. clearErrors empties the service errors before a
 * retry.
 */
package account.recovery2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.checkout2.GuestValidator;

import info.RateInfo;

import app.resid.StringResources;

import account.state.RecoveryState;

import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.drabenix.androiddata.service.webapi.model.response.ForgotPasswordServiceResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * View model for requesting a forgotten password.
 */
public class ForgotPasswordViewModel extends AndroidViewModel {
    private GuestProfileManager guestManager;
    /**
     * Maps a field name (email, firstName, lastName, username) to its current validation message;
     * a field is absent while its value passes.
     */
    private Map<String, String> fieldValues = new HashMap<>();
    /**
     * Holds service-level messages keyed by error code or errorInformation. Entries are added by
     * buildErrors and addLockedOutError and removed only by clearErrors, so they carry over
     * between responses.
     */
    private Map<String, RateInfo> errorMessages = new HashMap<>();
    /**
     * Receives states through postValue and also acts as the mediator that submit attaches the
     * request LiveData to.
     */
    private MediatorLiveData<RecoveryState> state = new MediatorLiveData<>();
    private Exception error;
    private String email;
    private String lastName;
    private String firstName;
    /**
     * Kept from the last response that carried data, so later states still report it.
     */
    private OnlineAccountStatus accountStatus;

    /**
     * Each flag is false until its setter runs, so a field that is never set keeps the form
     * invalid.
     */
    private boolean emailValid;
    private boolean lastNameValid;
    private boolean firstNameValid;
    private String username;
    private boolean usernameValid;
    /**
     * Starts false and turns true once the service answers with INVALID_USERNAME_REQUIRED; nothing
     * here turns it back off.
     */
    private boolean usernameRequired;

    public ForgotPasswordViewModel(Application application, GuestProfileManager guestManager) {
        super(application);
        this.guestManager = guestManager;
    }

    /**
     * Checks indirectly for errors in the validation calls, which update usernameValid, firstNameValid,
     * lastNameValid or emailValid.
     */
    private boolean isFormValid() {
        // With usernameRequired off, the username is ignored: emailValid, firstNameValid and
        // lastNameValid all true with usernameValid false still passes.
        if(usernameRequired && !usernameValid) return false;
        else return emailValid && firstNameValid && lastNameValid;
    }

    /**
     * Adds an entry for the current exception, if any, and returns the whole shared map, so
     * earlier entries such as a lockout come back too. A CredentialsException is matched by error
     * code, an ApiUnavailableException gets the unavailable message, and any other exception gets
     * the recoverable message.
     */
    private Map<String, RateInfo> buildErrors() {
        if( error != null ) {
            if( error instanceof CredentialsException ) {
                CredentialsException e = (CredentialsException) error;
                if( e.hasError("INVALID_USERNAME_REQUIRED") ) {
                    errorMessages.put("INVALID_USERNAME_REQUIRED", RateInfo.builder().build());
                    // Makes isFormValid and later setUsername calls treat the username as
                    // mandatory.
                    usernameRequired = true;
                } else if( e.hasError("NONEXISTENT_GUEST")) {
                    errorMessages.put("NONEXISTENT_GUEST", RateInfo.builder()
                            .setPrimaryButton(getApplication().getText(StringResources.account_lookup_failed_primary))
                            .setSecondaryButton(getApplication().getText(StringResources.account_lookup_failed_secondary))
                            .build());
                } else {
                    errorMessages.put("errorInformation", RateInfo.builder()
                            .setTitle(StringResources.error_unsuccessful)
                            .setMessage(StringResources.error_unsuccessful_description)
                            .build());
                }
            } else if( error instanceof ApiUnavailableException ) {
                errorMessages.put("errorInformation", RateInfo.builder()
                        .setTitle(StringResources.service_unavailable_title)
                        .setMessage(StringResources.error_communication)
                        .build());
            } else {
                errorMessages.put("errorInformation", RateInfo.builder()
                        .setTitle(StringResources.error_unsuccessful)
                        .setMessage(StringResources.error_recoverable)
                        .build());
            }
        }
        return errorMessages;
    }

    private void addLockedOutError() {
        errorMessages.put("ERROR_LOCKED_OUT", RateInfo.builder()
                .setTitle(StringResources.forgot_password_locked_out_title)
                .setMessage(StringResources.account_locked_out_message).build());
    }

    /**
     * Maps the response status to the loading and success flags; a FAILURE stores the exception
     * for buildErrors.
     */
    private void onForgotPasswordResponse(Resource<ForgotPasswordServiceResponse> response) {
        boolean success = false;
        boolean loading = false;
        switch(response.getStatus()) {
            case FAILURE:
                error = response.getError();
                break;
            case LOADING:
                loading = true;
                break;
            case SUCCESS:
                success=true;
                break;
        }
        // Data is checked regardless of status, so a locked-out account overrides a SUCCESS:
        // success becomes false and the lockout entry is added.
        if(response.getData() != null) {
            accountStatus = response.getData().getOnlineAccountStatus();
            if(accountStatus==OnlineAccountStatus.LOCKED_OUT) {
                success=false;
                addLockedOutError();
            }

        }
        RecoveryState.Builder builder = new RecoveryState.Builder();
        builder.setSuccess(success).setAccountStatus(accountStatus)
                .setLoading(loading).setErrors(buildErrors());
        state.postValue(builder.build());
    }

    /**
     * Publishes the field messages. Service errors are attached only while an exception is
     * pending, unlike onForgotPasswordResponse.
     */
    private void publishState(boolean loading) {
        RecoveryState.Builder builder = new RecoveryState.Builder();
        builder.setLoading(loading);
        builder.setFieldErrors(fieldValues);
        if( error != null ) {
            builder.setErrors(buildErrors());
        }
        state.postValue(builder.build());
    }

    /**
     * Returns true and drops the field's entry when isEmpty2 reports the validator's message
     * empty; otherwise stores the message and returns false.
     */
    private boolean validateField(String errorMessage, String fieldName) {
        if( !StringUtils.isEmpty2(errorMessage) ) {
            fieldValues.put(fieldName, errorMessage);
            return false;
        } else {
            fieldValues.remove(fieldName);
            return true;
        }
    }

    /**
     * Leaves usernameRequired and the field messages untouched.
     */
    public void clearErrors() {
        errorMessages.clear();
        error=null;
    }

    public String getEmail() {
        return email;
    }

    public LiveData<RecoveryState> getState() {
        return state;
    }

    public void submit() {
        // Reset first, so the invalid branch publishes only field messages and a fresh request
        // starts without a stale exception.
        error=null;
        if(isFormValid()) {
            final LiveData<Resource<ForgotPasswordServiceResponse>> source
                = guestManager.requestForgotPassword(email, username, firstName, lastName);
            // Each update from the request goes through onForgotPasswordResponse. The source is
            // detached at the first non-LOADING status, so one submit yields at most one final
            // result.
            state.addSource(source, response -> {
                onForgotPasswordResponse(response);
                if(!(response.getStatus()==Resource.Status.LOADING)) {
                    state.removeSource(source);
                }
            });
        } else {
            //Will pick up any validation errors
            publishState(false);
        }
    }

    public void setEmail(String email) {
        this.email = email;
        // Email, first name and last name are always validated as required, through the true
        // argument.
        emailValid = validateField(GuestValidator.validateEmail(getApplication(), email, true),"email");
        publishState(false);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        firstNameValid = validateField(GuestValidator.validateFirstName(getApplication(), firstName, true),"firstName");
        publishState(false);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        lastNameValid = validateField(GuestValidator.validateLastName(getApplication(), lastName, true),"lastName");
        publishState(false);
    }

    public void setUsername(String username) {
        this.username = username;
        // Validated as required only if usernameRequired was already on when this runs; a value
        // accepted earlier as optional keeps usernameValid true until the username is set again.
        usernameValid = validateField(GuestValidator.validateUsername(getApplication(), username, usernameRequired),"username");
        publishState(false);
    }
}
