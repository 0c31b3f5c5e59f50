/*
 * Collects an email address, validates it on every edit and requests an online-account token for
 * it, publishing TextOptions snapshots through stateLiveData. setEmail resets field errors,
 * validates non-empty input and publishes. submit clears the previous outcome, replaces any
 * earlier request source, and sends the current tokenType, which is ACTIVATION unless setTokenType
 * changes it. handleResult turns the request status into loading, a bold success flag or a generic
 * error entry.
 */
package account.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.checkout2.GuestValidator;
import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType;

import app.resid.StringResources;

import java.util.HashMap;
import java.util.Map;

import options.TextOptions;

import info.RateInfo;

public class EmailEntryViewModel extends AndroidViewModel {

    private CharSequence email;
    private boolean emailValid;
    private OnlineAccountTokenType tokenType = OnlineAccountTokenType.ACTIVATION;
    private Map<String, String> fieldErrors = new HashMap<>();
    private Application application;
    private GuestProfileManager guestManager;
    private boolean saveSucceeded;
    private MediatorLiveData<TextOptions> stateLiveData = new MediatorLiveData<>();
    /**
     * Reset only by submit, so a failure's error entry stays in every later publish, including
     * ones triggered by typing, until the next submit.
     */
    private Exception error;
    /**
     * Holds the latest request so that the next submit can detach it; a result from an older
     * request then can no longer overwrite state.
     */
    private LiveData<Resource<Boolean>> requestSource;

    public EmailEntryViewModel(Application application, GuestProfileManager guestManager) {
        super(application);
        this.application = application;
        this.guestManager = guestManager;
    }

    private Map<String, RateInfo> buildErrorMap() {
        // A new map is built on each publish while an error is pending, always with the same
        // generic title and message.
        Map<String, RateInfo> errorMap = new HashMap<>();
        errorMap.put("errorInformation", RateInfo.builder()
                .setTitle(StringResources.ERROR_TITLE)
                .setMessage(StringResources.ERROR_MESSAGE)
                .build());
        return errorMap;
    }

    private void handleResult(Resource<Boolean> resource) {
        boolean loading = false;
        switch (resource.getStatus()) {
            case LOADING:
                loading = true;
                break;
            case SUCCESS:
                saveSucceeded = true;
                break;
            case FAILURE:
                error = resource.getError();
                break;
        }
        // saveSucceeded is reset by submit, so bold is true only after the current request succeeds.
        publishState(loading);
    }

    private void publishState(boolean loading) {
        TextOptions.TextOptionsBuilder builder = new TextOptions.TextOptionsBuilder();
        // Unlike the error entry, the field errors are sent even when empty, so clearing the map
        // clears the UI messages.
        builder.setLoading(loading);
        builder.setFieldErrors(fieldErrors);
        if (error != null) {
            builder.setErrors(buildErrorMap());
        }
        builder.setBold(saveSucceeded);
        stateLiveData.setValue(builder.build());
    }

    public Map<String, String> getFieldErrors() {
        return fieldErrors;
    }

    public LiveData<TextOptions> getStateLiveData() {
        return stateLiveData;
    }

    public boolean isEmailValid() {
        return emailValid;
    }

    public void submit() {
        // email stays null until setEmail gets a value, so no request is made before that.
        if (email == null) {
            return;
        }
        error = null;
        saveSucceeded = false;
        // Detaching the previous source before attaching the new one keeps only this request's
        // results feeding the state. Sources stay attached after they finish.
        if (requestSource != null) {
            stateLiveData.removeSource(requestSource);
        }
        requestSource = guestManager.requestOnlineAccountToken(email.toString(), tokenType);
        stateLiveData.addSource(requestSource, this::handleResult);
    }

    public void setEmail(CharSequence email) {
        // Empty input clears field errors, replaces the email and marks it as not valid.
        fieldErrors.clear();
        this.email = email;
        if (!StringUtils.isEmpty2(email)) {
            validateEmail();
        } else {
            emailValid = false;
        }
        publishState(false);
    }

    public void setTokenType(OnlineAccountTokenType tokenType) {
        this.tokenType = tokenType;
    }

    public void validateEmail() {
        // An "email" entry is added only on failure, and this method never removes one or
        // publishes. Callers that invoke it directly rely on setEmail to have cleared the map and
        // to publish afterwards.
        String error = GuestValidator.validateEmail(application, email, true);
        if (error != null) {
            fieldErrors.put("email", error);
            emailValid = false;
        } else {
            emailValid = true;
        }
    }
}
