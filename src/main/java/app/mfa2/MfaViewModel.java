/*
 * Runs a two-step phone-number MFA flow and reports it through three LiveData streams. activate()
 * asks the guest manager's enrollPhoneNumber for a result, which handleActivationResult turns into
 * activationState. submitCode() sends the entered code to activatePhoneNumber, and
 * handleEnrollResult turns that result into enrollmentState. Each handler stores its outcome in a
 * flag field and then posts a ConfigOption built from that flag and a loading flag, while failures
 * go through handleError, which may post a message on errorEvent. Both requests pass the stored
 * secondaryCode, so setSecondaryCode comes before either call, and setActivationCode comes before
 * submitCode.
 */
package app.mfa2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.config.ConfigOption;
import app.config.OptionBase;
import app.mfa.state.MfaStateData;
import app.resid.StringResources;
import app.state3.Resource;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.ProcessingException;

import java.util.HashMap;
import java.util.Map;

public class MfaViewModel extends AndroidViewModel {

    private GuestProfileManager guestManager;
    /**
     * Outcome of the last activatePhoneNumber result; reset to false on every update, so LOADING
     * and FAILURE always report false.
     */
    private boolean enrolled = false;
    /**
     * Same role for enrollPhoneNumber results; postActivationState reads it.
     */
    private boolean activated = false;
    private String activationCode;
    /**
     * Sent as the first argument of both manager requests.
     */
    private String secondaryCode;

    private final MediatorLiveData<ConfigOption> enrollmentState = new MediatorLiveData<>();
    private final MediatorLiveData<ConfigOption> activationState = new MediatorLiveData<>();
    /**
     * Carries MfaStateData whose field map holds the user-facing message under "error_key".
     */
    private final MediatorLiveData<MfaStateData> errorEvent = new MediatorLiveData<>();

    public MfaViewModel(Application application, SavedStateHandle savedStateHandle, GuestProfileManager guestManager) {
        super(application);
        this.guestManager = guestManager;
    }

    /**
     * Only a ProcessingException with secondary data and one of three known keys produces an
     * event; any other error, including null, posts nothing. The keys are tested in order, so the
     * first match picks the message.
     */
    private void handleError(Exception error) {
        if (error instanceof ProcessingException) {
            ProcessingException processingException = (ProcessingException) error;
            if (processingException.isSecondaryPresent()) {
                // Copies the secondary map so that adding "error_key" leaves the exception's own
                // map unchanged; the posted map holds every secondary entry plus error_key.
                Map<String, String> errorMap = new HashMap<>(processingException.getSecondary());
                MfaStateData.MfaStateDataBuilder mfaStateDataBuilder = new MfaStateData.MfaStateDataBuilder();
                if (processingException.hasSecondary("INVALID_ACTIVATION_CODE_ACTIVATE_MFA")) {
                    errorMap.put("error_key", getApplication().getString(StringResources.mfaInvalidActivationCodeError));
                    errorEvent.postValue(mfaStateDataBuilder.setFieldValues(errorMap).build());
                }
                else if (processingException.hasSecondary("UNEXPECTED_FAILURE_ACTIVATE_MFA")) {
                    errorMap.put("error_key", getApplication().getString(StringResources.mfaActivateUnexpectedError));
                    errorEvent.postValue(mfaStateDataBuilder.setFieldValues(errorMap).build());
                }
                else if (processingException.hasSecondary("UNEXPECTED_FAILURE_ENROLL_MFA")) {
                    errorMap.put("error_key", getApplication().getString(StringResources.mfaEnrollUnexpectedError));
                    errorEvent.postValue(mfaStateDataBuilder.setFieldValues(errorMap).build());
                }
            }
        }
    }

    private void handleActivationResult(Resource<OptionBase> activationResource) {
        activated = false;
        boolean isLoading = false;
        switch (activationResource.getStatus()) {
            // LOADING posts loading true with activated still false.
            case LOADING: isLoading = true; break;
            case SUCCESS:
                // SUCCESS takes the flag from the returned option's isEnabled().
                activated = activationResource.getData().isEnabled();
                break;
            case FAILURE:
                Exception error = activationResource.getError();
                // After the error is handled the state is still posted, with loading false and
                // activated false.
                handleError(error);
                break;
        }
        postActivationState(isLoading);
    }

    private void handleEnrollResult(Resource<Boolean> enrolledResource) {
        enrolled = false;
        boolean isLoading = false;
        switch (enrolledResource.getStatus()) {
            case LOADING: isLoading = true; break;
            // SUCCESS stores the returned Boolean as the enrolled flag.
            case SUCCESS: enrolled = enrolledResource.getData(); break;
            case FAILURE:
                Exception error = enrolledResource.getError();
                handleError(error);
                break;
        }
        postEnrollmentState(isLoading);
    }

    /**
     * Reads the enrolled field, so it must run after the handler has set it.
     */
    private void postEnrollmentState(Boolean isLoading) {
        ConfigOption.Builder enrollmentStateBuilder = new ConfigOption.Builder();
        enrollmentStateBuilder.setLoading(isLoading);
        enrollmentStateBuilder.setEnabled(enrolled);
        // postValue may be called off the main thread; if several posts happen before the main
        // thread runs, observers receive only the last one.
        enrollmentState.postValue(enrollmentStateBuilder.build());
    }

    private void postActivationState(Boolean isLoading) {
        ConfigOption.Builder activationStateBuilder = new ConfigOption.Builder();
        activationStateBuilder.setLoading(isLoading);
        activationStateBuilder.setEnabled(activated);
        activationState.postValue(activationStateBuilder.build());
    }

    public void submitCode() {
        // An empty code posts a fixed English message instead of sending a request, and
        // enrollmentState is not updated.
        if (StringUtils.isEmpty2(activationCode)) {
            MfaStateData.MfaStateDataBuilder mfaStateDataBuilder = new MfaStateData.MfaStateDataBuilder();
            errorEvent.postValue(mfaStateDataBuilder.setFieldValues(CollectionUtils.mapOf("error_key", "You must enter a code.")).build());
        } else {
            LiveData<Resource<Boolean>> enrollmentResource = guestManager.activatePhoneNumber(secondaryCode, activationCode);
            // Each call attaches another source; the mediator keeps earlier ones too, so every
            // attached request keeps feeding handleEnrollResult.
            enrollmentState.addSource(enrollmentResource, this::handleEnrollResult);
        }
    }

    /**
     * Exposed as LiveData so observers cannot post values.
     */
    public LiveData<ConfigOption> getEnrollmentState() {
        return this.enrollmentState;
    }

    public LiveData<ConfigOption> getActivationState() {
        return this.activationState;
    }

    public LiveData<MfaStateData> getErrorEvents() {
        return this.errorEvent;
    }

    public void activate(String countryPhoneCode, String phoneNumber) {
        LiveData<Resource<OptionBase>> activationResource =
                guestManager.enrollPhoneNumber(secondaryCode, countryPhoneCode, phoneNumber);
        // Every status of the request, LOADING included, is routed to handleActivationResult.
        activationState.addSource(activationResource, this::handleActivationResult);
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
    }

}
