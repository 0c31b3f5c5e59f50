/*
 * Requests a username reminder from an account id and a piece of contact information that may be a
 * loyalty number, sending it without any field validation. The setters only store values. submit
 * splits the contact info by loyalty program and attaches the manager's request LiveData to
 * result, and each response passes through onForgotUsernameResponse into publishResult. The
 * submitted flag and the stored exception persist across responses, so each published state
 * reflects the latest outcome seen so far.
 */
package account.recovery2;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.checkout2.LoyaltyNumbers;

import info.RateInfo;

import account.state.RecoveryState;

import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androiddata.service.webapi.model.response.ForgotUsernameServiceResponse;

import java.util.HashMap;
import java.util.Map;

import app.resid.StringResources;

public class ForgotUsernameViewModel extends AndroidViewModel {

    private final Map<String, String> errors = new HashMap<>();
    private final MediatorLiveData<RecoveryState> result = new MediatorLiveData<>();
    private final Application application;
    private final GuestProfileManager guestManager;

    private String accountId;
    private String contactInfo;
    /**
     * Set on the first SUCCESS and never reset, so later states keep reporting success.
     */
    private boolean submitted = false;
    private Exception error;

    public ForgotUsernameViewModel(Application application, GuestProfileManager guestManager) {
        super(application);
        this.application = application;
        this.guestManager = guestManager;
    }

    /**
     * Always yields the same generic unsuccessful message, whatever the exception.
     */
    private Map<String, RateInfo> buildErrors() {
        Map<String, RateInfo> errorMessages = new HashMap<>();
        errorMessages.put("errorInformation", RateInfo.builder()
            .setTitle(StringResources.error_unsuccessful)
            .setMessage(StringResources.error_unsuccessful_description)
            .build());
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
                submitted = true;
                error = null;
                break;
        }
        publishResult(loading);
    }

    private void publishResult(boolean loading) {
        RecoveryState.Builder builder = new RecoveryState.Builder();
        builder.setLoading(loading);
        builder.setSuccess(submitted);
        // The exception is cleared only on success, so a failure keeps the error in later
        // results until a request succeeds.
        if(error!=null) {
            builder.setErrors(buildErrors());
        }
        result.postValue(builder.build());
    }

    public MediatorLiveData<RecoveryState> getResult() {
        return result;
    }

    public void submit() {
        // All three stay null when contactInfo is empty, so only accountId goes in the request.
        String loyaltyAccountNumber = null;
        String programCode=null;
        String remainingAccountNumber=null;
        // A number with a known program prefix is sent split, any other as it was entered
        if (!TextUtils.isEmpty(contactInfo)) {
            programCode = LoyaltyNumbers.getProgramCode(contactInfo);
            remainingAccountNumber = LoyaltyNumbers.stripProgramPrefix(contactInfo);
            if(!LoyaltyNumbers.isKnownProgram(programCode)) {
                // For an unknown program, the whole contact info goes as the loyalty number; with
                // a known program this stays null and the code plus remainder are sent instead.
                loyaltyAccountNumber = contactInfo;
                remainingAccountNumber=programCode=null;
            }
        }

        // Every update from the request, LOADING included, goes to onForgotUsernameResponse.
        result.addSource(guestManager.requestForgotUsername(accountId,loyaltyAccountNumber,programCode,remainingAccountNumber),
                (response)->{
                    onForgotUsernameResponse(response);});
    }

    /**
     * Only stored; nothing is checked or published until submit.
     */
    public void setAccountId(String value) {
        accountId = value;
    }

    public void setContactInfo(String value) {
        contactInfo = value;
    }
}
