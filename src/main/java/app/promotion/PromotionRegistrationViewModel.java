/*
 * Backs a promotion registration form for one offer. Setters fill a criteria object, and submit
 * runs the registration on a background executor, publishing progress through LiveData. Each run
 * first posts a loading state, then either a completed state or an error map taken from the
 * exception, or an empty map for any other failure. prefillFromProfile copies a guest profile into
 * the criteria and submits at once.
 */
package app.promotion;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.checkout2.LoyaltyNumbers;
import app.checkout2.TaskExecutors;

import app.service.ChoiceServicesProvider;

import app.resid.StringResources;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androidcommon.util.EnvironmentUrls;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.request.PromotionRegistrationCriteria;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import java.util.Collections;
import java.util.Map;

public class PromotionRegistrationViewModel extends AndroidViewModel {
    /**
     * The setters on the caller's thread and the background task share this one object, which is
     * handed by reference to the registration service.
     */
    private PromotionRegistrationCriteria criteria = new PromotionRegistrationCriteria();
    private String offerId;
    private MutableLiveData<RegistrationState> state;
    private TaskExecutors executor;

    public PromotionRegistrationViewModel(Application application, String offerId, TaskExecutors taskExecutors) {
        super(application);
        this.state = new MutableLiveData<>();
        this.offerId = offerId;
        this.executor = taskExecutors;
        // The offer id is fixed at construction, and the criteria carry it from the start.
        this.criteria.setOfferId(offerId);
        // Starts idle: not loading, no errors, not completed. setValue needs the main thread, so
        // the view model must be constructed there.
        this.state.setValue(new RegistrationState(false, null, false));
    }

    /**
     * These static accessors let the inner task reach the private criteria and state.
     */
    static PromotionRegistrationCriteria getCriteria(PromotionRegistrationViewModel viewModel) {
        return viewModel.criteria;
    }

    static MutableLiveData<RegistrationState> getState(PromotionRegistrationViewModel viewModel) {
        return viewModel.state;
    }

    public String getImageUrl() {
        // Combines the current environment's fallback base URL with the offer id. For example,
        // offer "X1" gives base + "/appsdam/media/images/img_X1.jpg".
        return String.format("%1$s/appsdam/media/images/img_%2$s.jpg", EnvironmentUrls.getFallbackBaseUrl(ChoiceData.getInstance2().getEnvironment()), this.offerId);
    }

    public String getOfferId() {
        return this.offerId;
    }

    public LiveData<RegistrationState> stateLiveData() {
        return this.state;
    }

    public void setLoyaltyAccount(String account) {
        // LoyaltyNumbers splits the account into a program code and a bare number, which are
        // stored as separate criteria fields.
        String code = LoyaltyNumbers.getProgramCode(account);
        String number = LoyaltyNumbers.stripProgramPrefix(account);
        this.criteria.setLoyaltyProgramId(code);
        this.criteria.setLoyaltyAccountNumber(number);
    }

    public void setEmail(String email) {
        this.criteria.setEmail(email);
    }

    public void setFirstName(String firstName) {
        this.criteria.setFirstName(firstName);
    }

    public void setLastName(String lastName) {
        this.criteria.setLastName(lastName);
    }

    public void submit() {
        // Each call schedules a separate task. The criteria are read when that task runs, not when
        // submit is called.
        this.executor.getBackgroundExecutor().execute(new RegistrationTask());
    }

    /**
     * Background job that sends the registration and turns its outcome into a RegistrationState.
     */
    private class RegistrationTask implements Runnable {
        @Override
        public void run() {
            // postValue is used because this runs off the main thread. Observers see loading
            // before the service call starts.
            PromotionRegistrationViewModel.getState(PromotionRegistrationViewModel.this).postValue(new RegistrationState(true, null, false));
            try {
                ChoiceServicesProvider.getInstance().registerPromotion(PromotionRegistrationViewModel.getCriteria(PromotionRegistrationViewModel.this));
                PromotionRegistrationViewModel.getState(PromotionRegistrationViewModel.this).postValue(new RegistrationState(false, null, true));
            } catch (ProcessingException ex) {
                // Processing errors get field-specific handling, and credential errors carry their
                // own error map.
                handleFailure(ex);
            } catch (CredentialsException ex) {
                Logger2.error("Failed to register for promtion", ex);
                PromotionRegistrationViewModel.getState(PromotionRegistrationViewModel.this).postValue(new RegistrationState(false, ex.getErrors(), false));
            } catch (Exception ex) {
                Logger2.error("Failed to register for promtion", ex);
                // An empty map, not null, marks a failure without details, so observers can tell
                // it apart from success.
                PromotionRegistrationViewModel.getState(PromotionRegistrationViewModel.this).postValue(new RegistrationState(false, Collections.EMPTY_MAP, false));
            }
        }

        /**
         * Picks the error map to post: primary errors with default texts added, else secondary
         * errors, else an empty map.
         */
        private void handleFailure(ProcessingException ex) {
            if (ex.isPrimaryPresent()) {
                Context ctx = PromotionRegistrationViewModel.this.getApplication();
                // Fill in a default message for field errors that came back without text
                if (ex.hasPrimary("firstName") && StringUtils.isEmpty2(ex.getPrimaryValue("firstName"))) {
                    ex.getPrimary().put("firstName", ctx.getString(StringResources.firstNameError));
                }
                if (ex.hasPrimary("lastName") && StringUtils.isEmpty2(ex.getPrimaryValue("lastName"))) {
                    ex.getPrimary().put("lastName", ctx.getString(StringResources.lastNameError));
                }
                if (ex.hasPrimary("loyaltyAccountNumber") && StringUtils.isEmpty2(ex.getPrimaryValue("loyaltyAccountNumber"))) {
                    ex.getPrimary().put("loyaltyAccountNumber", ctx.getString(StringResources.loyaltyAccountNumberError));
                }
                PromotionRegistrationViewModel.getState(PromotionRegistrationViewModel.this).postValue(new RegistrationState(false, ex.getPrimary(), false));
            } else if (ex.isSecondaryPresent()) {
                PromotionRegistrationViewModel.getState(PromotionRegistrationViewModel.this).postValue(new RegistrationState(false, ex.getSecondary(), false));
            } else {
                PromotionRegistrationViewModel.getState(PromotionRegistrationViewModel.this).postValue(new RegistrationState(false, Collections.EMPTY_MAP, false));
            }
        }
    }

    /**
     * Immutable status snapshot. Errors are null in the idle, loading and success states, and a
     * map of field names to messages after a failure.
     */
    public static class RegistrationState {
        private final Map<String, String> errors;
        private final boolean completed;
        private final boolean loading;

        public RegistrationState(boolean loading, Map<String, String> errors, boolean completed) {
            this.loading = loading;
            this.errors = errors;
            this.completed = completed;
        }

        public Map<String, String> getErrors() {
            return this.errors;
        }

        public boolean isLoading() {
            return this.loading;
        }

        public boolean isCompleted() {
            return this.completed;
        }
    }

    /**
     * Copies name and email from the profile, sets the loyalty fields only when an account is
     * found, then submits immediately. Without an account, any earlier loyalty values stay in the
     * criteria.
     */
    public void prefillFromProfile(GuestProfileServiceResponse profileResponse) {
        setFirstName(profileResponse.getGuestProfile().getFirstName());
        setLastName(profileResponse.getGuestProfile().getLastName());
        setEmail(profileResponse.getGuestProfile().getEmail());
        LoyaltyAccount account = LoyaltyNumbers.findLoyaltyAccount(profileResponse);
        if (account != null) {
            setLoyaltyAccount(account.toString());
        }
        submit();
    }
}
