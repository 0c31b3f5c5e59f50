/*
 * Collects an email and a loyalty account number for a guest lookup, validates them, and publishes
 * a full DialogConfig snapshot through a MediatorLiveData after each change. Setters and
 * validators write into the shared validationErrors map. A failed request's exception is kept in
 * error and turned into titled entries in serviceErrors whenever state is published. submit()
 * attaches a fresh createOnlineProfile source to the mediator, and its status updates flow through
 * onAccountStateChanged into publishState. Service errors and the stored exception remain until
 * clearErrors() is called.
 */
package app.account.lookup;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import info.RateInfo;
import app.checkout2.GuestValidator;
import app.resid.StringResources;
import app.state3.Resource;
import app.ui.dialog2.DialogConfig;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse;

import java.util.HashMap;
import java.util.Map;

public class AccountLookupViewModel extends AndroidViewModel {

    /**
     * Used to resolve the service error strings and passed as the context to GuestValidator.
     */
    private final Application application;
    private final GuestProfileManager guestManager;

    private String email;
    private String accountNumber;

    /**
     * Last failure from the account state source; set only in onAccountStateChanged and cleared
     * only by clearErrors, so it keeps feeding buildServiceErrors on every later publish.
     */
    private Exception error;
    private boolean accountFound = false;
    /**
     * True only between restoring both values from arguments and the next publishState, which
     * copies them into the dialog title and message once and then resets the flag.
     */
    private boolean prefilled = false;

    /**
     * Keyed by "email" and "loyaltyAccountNumber"; a validator adds its key when it rejects a
     * value and removes it when the value passes.
     */
    private final Map<String, String> validationErrors = new HashMap<>();
    /**
     * Keyed by secondary error code; entries accumulate here and are emptied only by clearErrors.
     */
    private final Map<String, RateInfo> serviceErrors = new HashMap<>();

    private final MediatorLiveData<DialogConfig> stateData = new MediatorLiveData<>();
    /**
     * Kept so that submit can detach the previous request before attaching a new one; otherwise an
     * older request would still drive onAccountStateChanged.
     */
    private LiveData<Resource<UserAccountStateServiceResponse>> accountStateSource;

    public AccountLookupViewModel(Application application,
                                  Bundle arguments,
                                  GuestProfileManager guestManager) {
        super(application);
        this.application = application;
        this.guestManager = guestManager;
        // Runs in the constructor, so a fully prefilled bundle posts a first state before any
        // observer attaches; LiveData holds that latest value for the first observer.
        restoreArguments(arguments);
    }

    /**
     * A ProcessingException with secondary CREATE_PROFILE_NO_MATCH gives a title-only entry, and
     * INVALID_LOYALTY_ACCOUNT_FOUND_FOR_GUEST gives a title and message, with the first match
     * winning. Any other error, or none, leaves the map unchanged. The live map itself is
     * returned, and a repeated call just overwrites the same key.
     */
    private Map<String, RateInfo> buildServiceErrors() {
        if(error instanceof ProcessingException) {
            ProcessingException processingException = (ProcessingException) error;
            if(processingException.hasSecondary("CREATE_PROFILE_NO_MATCH")) {
                serviceErrors.put("CREATE_PROFILE_NO_MATCH",
                        RateInfo.builder()
                                .setTitle(application.getText(StringResources.NO_PROFILE_MATCH_MESSAGE))
                                .build());
            } else if(processingException.hasSecondary("INVALID_LOYALTY_ACCOUNT_FOUND_FOR_GUEST")) {
                serviceErrors.put("INVALID_LOYALTY_ACCOUNT_FOUND_FOR_GUEST",
                        RateInfo.builder()
                                .setMessage(application.getString(StringResources.LOYALTY_ACCOUNT_MESSAGE))
                                .setTitle(application.getString(StringResources.LOYALTY_ACCOUNT_TITLE))
                                .build());
            }

        }

        return serviceErrors;
    }

    private boolean canSubmit() {
        boolean hasInputs = !StringUtils.isEmpty2(email) && !StringUtils.isEmpty2(accountNumber);
        // True only when neither error map holds an entry; for example, a pending "email" field
        // error makes canSubmit false even when both inputs are filled.
        boolean hasErrors = validationErrors.isEmpty() && serviceErrors.isEmpty();
        return hasInputs && hasErrors;
    }

    private void restoreArguments(Bundle arguments) {
        if(arguments != null) {
            if(arguments.containsKey("email")) {
                this.email = arguments.getString("email");
            }

            if(arguments.containsKey("accountNumber")) {
                this.accountNumber = arguments.getString("accountNumber");
            }

            // State is published only when both values arrive; a bundle carrying just one of them
            // sets that field without publishing.
            if(!StringUtils.isEmpty2(email) && !StringUtils.isEmpty2(accountNumber)) {
                prefilled = true;
                publishState(false);
            }
        }
    }

    private void onAccountStateChanged(Resource<UserAccountStateServiceResponse> resource) {
        // Starts true so that LOADING leaves the spinner on; every other status switches it off.
        boolean isLoading = true;

        switch (resource.getStatus()) {
            case LOADING:
                break;
            case SUCCESS:
                isLoading = false;
                // Never reset, so after one success every later snapshot has dismiss-on-touch
                // enabled.
                accountFound = true;
                break;
            case FAILURE:
                isLoading = false;
                // A later SUCCESS does not clear this; only clearErrors does.
                error = resource.getError();
                break;
            default:
                isLoading = false;
                break;
        }

        publishState(isLoading);
    }

    /**
     * buildServiceErrors runs before canSubmit, so a service error mapped in this call already
     * turns the cancelable flag off in the same snapshot.
     */
    private void publishState(boolean isLoading) {
        DialogConfig.Builder builder = new DialogConfig.Builder();
        builder.setLoading(isLoading);
        builder.setFieldErrors(validationErrors);
        builder.setErrors(buildServiceErrors());
        builder.setError(error);
        if(prefilled) {
            prefilled = false;
            builder.setTitle(email);
            builder.setMessage(accountNumber);
        }
        builder.setCancelable(canSubmit());
        builder.setDismissOnTouch(accountFound);
        stateData.postValue(builder.build());
    }

    /**
     * Publishes nothing; the cleared state appears with the next publishState call.
     */
    public void clearErrors() {
        serviceErrors.clear();
        error = null;
    }

    public String getEmail() {
        return email;
    }

    public LiveData<DialogConfig> getState() {
        return stateData;
    }

    /**
     * An empty value is stored without validation, and a state is still published.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        // Setting an empty value skips validation, so any earlier "loyaltyAccountNumber" error
        // stays in the map.
        if(!StringUtils.isEmpty2(accountNumber)) {
            validateAccountNumber(accountNumber);
        }

        publishState(false);
    }

    public void setEmail(String email) {
        this.email = email;
        // As with the account number, an emptied email keeps any earlier "email" field error.
        if(!StringUtils.isEmpty2(email)) {
            validateEmail(email);
        }

        publishState(false);
    }

    public void submit() {
        // Validation runs again here even on blank values, recording field errors. Because of &&,
        // the account number is not checked when the email fails. A failed check publishes
        // nothing, so new field errors show only on the next publish.
        if(	validateEmail(this.email) && validateAccountNumber(this.accountNumber)) {
            if(accountStateSource != null) {
                stateData.removeSource(accountStateSource);
            }
            // Each accepted submit starts a new request from the manager, and its updates replace
            // the previous source's.
            accountStateSource = guestManager.createOnlineProfile(this.email, this.accountNumber);
            stateData.addSource(accountStateSource, this::onAccountStateChanged);
        }
    }

    /**
     * Also stores the value, so a direct call updates the field like a setter but without
     * publishing a state.
     */
    public boolean validateAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        String errorMessage = GuestValidator.validateLoyaltyNumber(application, accountNumber, true);
        if(errorMessage != null) {
            validationErrors.put("loyaltyAccountNumber", errorMessage);
            return false;
        }

        validationErrors.remove("loyaltyAccountNumber");
        return true;
    }

    public boolean validateEmail(String email) {
        this.email = email;
        String errorMessage = GuestValidator.validateEmailAddress(application, email, true);
        if(errorMessage != null) {
            validationErrors.put("email", errorMessage);
            return false;
        }
        validationErrors.remove("email");
        return true;
    }
}
