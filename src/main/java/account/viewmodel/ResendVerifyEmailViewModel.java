/*
 * Resends a verification or recovery email to the address carried by the launching Intent and
 * reports progress as FlagOptions. The token type starts as ACTIVATION and becomes RECOVERY when
 * the intent's account status equals PASSWORD_RESET; setTokenType can still change it before a
 * resend. The constructor also watches the guest profile and publishes a secondary-only state when
 * the profile's email differs from the intent's email. resendEmail observes each request until its
 * first non-loading result.
 */
package account.viewmodel;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics2.AnalyticsTracker;
import app.state3.Resource;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType;

import app.resid.IntentExtras;
import app.resid.StringResources;

import java.util.HashMap;
import java.util.Map;

import options.FlagOptions;

import info.RateInfo;

public class ResendVerifyEmailViewModel extends ViewModel {

    /**
     * Shared by all results and cleared at the start of each one, so it holds at most the single
     * entry from the latest failure.
     */
    private final Map<String, RateInfo> errorMap = new HashMap<>();
    private final MediatorLiveData<FlagOptions> resultLiveData = new MediatorLiveData<>();
    private final String email;
    private final GuestProfileManager guestManager;
    private OnlineAccountTokenType tokenType = OnlineAccountTokenType.ACTIVATION;

    public ResendVerifyEmailViewModel(Intent intent, GuestProfileManager guestManager) {
        this.guestManager = guestManager;

        // Read once under the key "extra_email". It is stored even when absent and is used
        // unchanged for both the profile comparison and the resend request.
        email = intent.getStringExtra("extra_email");

        // The hasExtra check keeps the status lookup from running when no status was passed; any
        // status other than PASSWORD_RESET keeps ACTIVATION.
        if (intent.hasExtra(IntentExtras.ONLINE_ACCOUNT_STATUS)) {
            if (intent.getSerializableExtra(IntentExtras.ONLINE_ACCOUNT_STATUS).equals(OnlineAccountStatus.PASSWORD_RESET)) {
                tokenType = OnlineAccountTokenType.RECOVERY;
            }
        }
        resultLiveData.addSource(guestManager.getGuestProfileLiveData(), profileOptional -> ObjectUtils.ifPresent(profileOptional, profile -> {
            // Equal emails publish nothing. A differing email publishes a state with only the
            // secondary flag, replacing any earlier resend state.
            if (!StringUtils.equals(email, profile.getEmail())) {
                FlagOptions.FlagOptionsBuilder builder = new FlagOptions.FlagOptionsBuilder();
                builder.setSecondary(true);
                resultLiveData.setValue(builder.build());
            }
        }));

    }

    private void putErrorInformation() {
        errorMap.put("errorInformation", RateInfo.builder()
                .setTitle(StringResources.ERROR_TITLE)
                .setMessage(StringResources.ERROR_MESSAGE_SECONDARY)
                .build());
    }

    private void handleResendResult(Resource<Boolean> response) {
        FlagOptions.FlagOptionsBuilder builder = new FlagOptions.FlagOptionsBuilder();

        boolean loading = false;
        boolean primary = false;
        // Clearing before the switch means LOADING and SUCCESS states always carry an empty error
        // map.
        errorMap.clear();

        switch (response.getStatus()) {
            case LOADING:
                loading = true;
                break;
            case SUCCESS:
                // primary is true only in the state built from a SUCCESS result, and is false in
                // loading and failure states.
                primary = true;
                break;
            case FAILURE:
                // errorMap is cleared for each result, so the error entry is sent only with
                // this failure.
                putErrorInformation();
                break;
        }

        builder.setPrimary(primary)
                .setLoading(loading)
                .setErrors(errorMap);

        resultLiveData.setValue(builder.build());
    }

    public LiveData<FlagOptions> getResultLiveData() {
        return resultLiveData;
    }

    public void resendEmail() {
        // Every resend records the same analytics label, whatever the token type.
        AnalyticsTracker.setButtonLink("Resend Okta Verify Email Lnk");
        LiveData<Resource<Boolean>> source = guestManager.requestOnlineAccountToken(email, tokenType);
        // Each call attaches its own source and detaches it after the first SUCCESS or FAILURE, so
        // two quick taps deliver two independent outcomes.
        resultLiveData.addSource(source, result -> {
            handleResendResult(result);
            if (result.getStatus() != Resource.Status.LOADING) resultLiveData.removeSource(source);
        });
    }

    public void setTokenType(OnlineAccountTokenType tokenType) {
        this.tokenType = tokenType;
    }
}
