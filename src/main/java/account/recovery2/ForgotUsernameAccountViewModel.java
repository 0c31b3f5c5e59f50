/*
 * Handles a username lookup from an email plus a loyalty account number. Setters store each value
 * and, when it is non-empty, validate it into the errors map, then post a RecoveryState through
 * result. submit validates both fields as required and, only when there are no field errors,
 * attaches the manager's request LiveData to result. Each response goes to
 * onForgotUsernameResponse, which updates error, accountStatus and accountActive and republishes.
 * publishResult assembles every state from these fields, so values from an earlier response stay
 * in later states until they are replaced or cleared.
 */
package account.recovery2;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.checkout2.LoyaltyNumbers;
import app.checkout2.GuestValidator;

import info.RateInfo;

import app.resid.StringResources;

import account.state.RecoveryState;

import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.drabenix.androiddata.service.webapi.model.response.ForgotUsernameServiceResponse;

import java.util.HashMap;
import java.util.Map;

public class ForgotUsernameAccountViewModel extends AndroidViewModel {

    /**
     * Maps a field name to its validation message; an empty map means both fields currently pass.
     */
    private final Map<String, String> errors = new HashMap<>();
    private final MediatorLiveData<RecoveryState> result = new MediatorLiveData<>();
    private final Application application;
    private final GuestProfileManager guestManager;

    private String email;
    private String loyaltyAccountNumber;
    /**
     * Becomes true on a SUCCESS whose status isn't LOCKED_OUT and is published as the success
     * flag.
     */
    private boolean accountActive = false;
    private OnlineAccountStatus accountStatus;
    private Exception error;

    public ForgotUsernameAccountViewModel(Application application, GuestProfileManager guestManager) {
        super(application);
        this.application = application;
        this.guestManager = guestManager;
    }

    /**
     * Builds a fresh map on each call. A ProcessingException yields the lookup-failed entry only
     * for the UNEXPECTED_FAILURE_FORGOT_USERNAME secondary code, and otherwise nothing. When the
     * exception is anything else or absent, a LOCKED_OUT status yields the lockout entry;
     * otherwise the map is empty.
     */
    private Map<String, RateInfo> buildErrors() {
        Map<String, RateInfo> errorMessages = new HashMap<>();

        if(error instanceof ProcessingException) {
            if(((ProcessingException)error).hasSecondary("UNEXPECTED_FAILURE_FORGOT_USERNAME")) {
                errorMessages.put("UNEXPECTED_FAILURE_FORGOT_USERNAME", RateInfo.builder()
                        .setPrimaryButton(application.getString(StringResources.account_lookup_failed_primary))
                        .setSecondaryButton(application.getString(StringResources.account_lookup_failed_secondary))
                        .build());
            }
        } else if(accountStatus == OnlineAccountStatus.LOCKED_OUT) {
            errorMessages.put("ERROR_LOCKED_OUT", RateInfo.builder()
                    .setTitle(StringResources.forgot_username_locked_out_title).
                            setMessage(StringResources.account_locked_out_message).build());
        }
        return errorMessages;
    }

    private void onForgotUsernameResponse(Resource<ForgotUsernameServiceResponse> response) {
        boolean loading = false;
        switch(response.getStatus()) {
            case FAILURE:
                error = response.getError();
                break;
            case LOADING:
                loading = true;
                break;
            case SUCCESS:
                // A locked-out SUCCESS still sets accountStatus, which publishResult turns into
                // the lockout entry.
                accountStatus = response.getData().getOnlineAccountStatus();
                accountActive = accountStatus != OnlineAccountStatus.LOCKED_OUT;
                break;
        }
        publishResult(loading);
    }

    private void publishResult(boolean loading) {
        RecoveryState.Builder builder = new RecoveryState.Builder();
        builder.setLoading(loading);
        builder.setAccountStatus(accountStatus);
        builder.setSuccess(accountActive);
        builder.setFieldErrors(errors);
        builder.setError(error);
        // Service messages are built only when there is an exception or a lockout; the raw
        // exception is passed along separately through setError.
        if(error!=null || accountStatus==OnlineAccountStatus.LOCKED_OUT) {
            builder.setErrors(buildErrors());
        }
        result.postValue(builder.build());
    }

    /**
     * A message that isEmpty2 reports empty removes the field's entry; any other message records
     * it.
     */
    private void validateField(String message, String fieldName) {
        if(!StringUtils.isEmpty2(message)) {
            errors.put(fieldName, message);
        } else {
            errors.remove(fieldName);
        }
    }

    /**
     * accountStatus and accountActive are kept.
     */
    public void clearErrors() {
        error=null;
        errors.clear();
    }

    public String getEmail() {
        return email;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public MediatorLiveData<RecoveryState> getResult() {
        return result;
    }

    public void submit() {
        // Both fields are revalidated here, because the setters skip validation for empty values.
        validateField(GuestValidator.validateEmail(application, email, true),"email");
        validateField(GuestValidator.validateLoyaltyNumber(application, loyaltyAccountNumber, true),"loyaltyAccountNumber");
        if(errors.isEmpty()) {
            // Copied to a local, so the stored value stays intact while the split below nulls the
            // copy. An empty number sends all three loyalty arguments as null.
            String loyaltyAccountNumber = this.loyaltyAccountNumber;
            String programCode=null;
            String remainingAccountNumber=null;
            // A number with a known program prefix is sent split, any other as it was entered
            if (!TextUtils.isEmpty(loyaltyAccountNumber)) {
                programCode = LoyaltyNumbers.getProgramCode(loyaltyAccountNumber);
                remainingAccountNumber = LoyaltyNumbers.stripProgramPrefix(loyaltyAccountNumber);
                if(!LoyaltyNumbers.isKnownProgram(programCode)) {
                    remainingAccountNumber = programCode = null;
                } else {
                    loyaltyAccountNumber = null;
                }
            } else {
                loyaltyAccountNumber = null;
            }
            // Every update the request LiveData emits, LOADING included, is passed to
            // onForgotUsernameResponse.
            result.addSource(guestManager.requestForgotUsername(email,loyaltyAccountNumber,programCode,remainingAccountNumber),
                    (response)->{
                        onForgotUsernameResponse(response);});
        }
        else {
            // Publishes the field messages, so the view can show why nothing was sent.
            publishResult(false);
        }
    }

    public void setEmail(String value) {
        // An empty value is stored without validation, so submit asks for it. The state is still
        // published.
        email = value;
        if(!StringUtils.isEmpty2(value)) {
            validateField(GuestValidator.validateEmail(application, value, true),"email");
        }
        publishResult(false);}

    public void setLoyaltyAccountNumber(String value) {
        // An empty value is stored without validation, so submit asks for it.
        this.loyaltyAccountNumber = value;
        if(!StringUtils.isEmpty2(value)) {
            validateField(GuestValidator.validateLoyaltyNumber(application, value, true),"loyaltyAccountNumber");
        }
        publishResult(false);
    }

}
