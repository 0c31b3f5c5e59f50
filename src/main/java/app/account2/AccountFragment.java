/*
 * Runs guest login, logout and profile loading off the main thread for the hosting activity.
 * Results go back through AccountListener callbacks, and some failures also post a
 * LoginCompletedEvent on EventBus. The public login, logout and loadProfile methods each start one
 * AsyncTask, and the shared task field lets only one run at a time; each task's onPostExecute
 * clears that field through setTask. The fragment is retained across configuration changes so a
 * running task outlives activity recreation, while the listener is bound in onAttach and dropped
 * in onDetach. Profiles with an ACTIVE online account status are cached in ChoiceData.
 */
package app.account2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import events.LoginCompletedEvent;

import app.checkout2.LoyaltyNumbers;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androiddata.service.exception.OnlineAccountOnlyException;
import com.drabenix.androiddata.service.webapi.model.enums.GuestProfileAttribute;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;

import java.util.EnumSet;

import app.service.ChoiceServicesProvider;
import app.service.HotelService;

import org.greenrobot.eventbus.EventBus;

public class AccountFragment extends Fragment {
    private AccountListener listener;
    /**
     * Holds the one task in flight, or null when idle; login, logout and loadProfile do nothing
     * while it is non-null, so a request made during a running task is dropped, not queued.
     */
    private AsyncTask task = null;

    public interface AccountListener {
        void onError(Exception exc);

        void onLoginResult(boolean profileRefresh, boolean tokenValid);

        void onProfileLoaded(GuestProfileServiceResponse guestProfileServiceResponse);
    }

    /**
     * Static accessors that let the inner task classes read the listener and clear the task field
     * when they finish.
     */
    static AccountListener getListener(AccountFragment accountFragment) {
        return accountFragment.listener;
    }

    static void setTask(AccountFragment accountFragment, AsyncTask asyncTask) {
        accountFragment.task = asyncTask;
    }

    public void login(LoginCriteria loginCriteria) {
        if (this.task == null) {
            LoginTask loginTask = new LoginTask(loginCriteria);
            this.task = loginTask;
            loginTask.execute(new Void[0]);
        }
    }

    public void logout() {
        if (this.task == null) {
            LogoutTask logoutTask = new LogoutTask();
            this.task = logoutTask;
            logoutTask.execute(new Void[0]);
        }
    }

    public void loadProfile(LoginCriteria loginCriteria) {
        if (this.task == null) {
            ProfileTask profileTask = new ProfileTask(loginCriteria);
            this.task = profileTask;
            profileTask.execute(new Void[0]);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only set when the host activity implements AccountListener; otherwise it
        // stays null and the null-guarded callbacks in the tasks are skipped.
        if (getActivity() instanceof AccountListener) {
            this.listener = (AccountListener) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance, and with it the task field and any running task, across activity
        // recreation; onAttach then binds the new activity as listener.
        setRetainInstance(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Cleared so finishing tasks do not call into a detached activity; the tasks check for
        // null before each callback.
        this.listener = null;
    }

    private class LoginTask extends AsyncTask<Void, Void, GuestProfileServiceResponse> {
        private final LoginCriteria criteria;
        private final boolean tokenValid;
        private Exception error = null;

        public LoginTask(LoginCriteria loginCriteria) {
            this.criteria = loginCriteria;
            // Records the StringUtils.isEmpty2 result for the token at construction and passes it
            // unchanged as the second argument of onLoginResult.
            this.tokenValid = StringUtils.isEmpty2(loginCriteria.getAuthenticationToken());
        }

        @Override // android.os.AsyncTask
        protected GuestProfileServiceResponse doInBackground(Void... params) {
            GuestProfileServiceResponse guestProfileServiceResponse = null;
            try {
                guestProfileServiceResponse = ChoiceServicesProvider.getInstance().loginGuestProfile(this.criteria, EnumSet.allOf(GuestProfileAttribute.class));
                // Caches the response only when it has a loyalty account and an ACTIVE online
                // account status; onPostExecute repeats the same check and write on the main
                // thread.
                if (LoyaltyNumbers.findLoyaltyAccount(guestProfileServiceResponse) != null && OnlineAccountStatus.ACTIVE.equals(guestProfileServiceResponse.getOnlineAccountStatus())) {
                    ChoiceData.getInstance2().setGuestProfileResponse(guestProfileServiceResponse);
                }
                return guestProfileServiceResponse;
            } catch (Exception e) {
                this.error = e;
                return guestProfileServiceResponse;
            }
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(GuestProfileServiceResponse guestProfileServiceResponse) {
            AccountFragment.setTask(AccountFragment.this, null);
            // A null response means the call failed; the listener gets onError, and a
            // LoginCompletedEvent carrying the error and false is posted even when no listener is
            // attached.
            if (guestProfileServiceResponse == null) {
                if (AccountFragment.getListener(AccountFragment.this) != null) {
                    AccountFragment.getListener(AccountFragment.this).onError(this.error);
                }
                EventBus.getDefault().post(new LoginCompletedEvent(this.error, false));
                return;
            }
            // With a loyalty account and ACTIVE status the listener gets onProfileLoaded, then
            // onLoginResult(false, tokenValid); with a loyalty account but another status it gets
            // onError with the stored error, which is null unless an exception was caught.
            if (LoyaltyNumbers.findLoyaltyAccount(guestProfileServiceResponse) != null) {
                if (OnlineAccountStatus.ACTIVE.equals(guestProfileServiceResponse.getOnlineAccountStatus())) {
                    ChoiceData.getInstance2().setGuestProfileResponse(guestProfileServiceResponse);
                    if (AccountFragment.getListener(AccountFragment.this) != null) {
                        AccountFragment.getListener(AccountFragment.this).onProfileLoaded(guestProfileServiceResponse);
                        AccountFragment.getListener(AccountFragment.this).onLoginResult(false, this.tokenValid);
                        return;
                    }
                    return;
                }
                if (AccountFragment.getListener(AccountFragment.this) != null) {
                    AccountFragment.getListener(AccountFragment.this).onError(this.error);
                }
                return;
            }
            // A response with no loyalty account is reported as an OnlineAccountOnlyException.
            if (AccountFragment.getListener(AccountFragment.this) != null) {
                AccountFragment.getListener(AccountFragment.this).onError(new OnlineAccountOnlyException());
            }
        }
    }

    private class LogoutTask extends AsyncTask<Void, Void, Boolean> {
        private LogoutTask() {
        }

        @Override // android.os.AsyncTask
        protected Boolean doInBackground(Void... params) {
            HotelService service = ChoiceServicesProvider.getInstance();
            try {
                // The returned Boolean reports whether the session was cleared, but onPostExecute
                // does not read it; failures are only logged at debug level.
                service.clearSession();
                return Boolean.TRUE;
            } catch (Exception e) {
                Logger2.debug("Logout failed", e);
                return Boolean.FALSE;
            }
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(Boolean result) {
            AccountFragment.setTask(AccountFragment.this, null);
            // Cookies are cleared locally whatever the server-side result was.
            ChoiceData.getInstance2().clearCookies();
        }
    }

    private class ProfileTask extends AsyncTask<Void, Void, GuestProfileServiceResponse> {
        private final LoginCriteria criteria;
        private final boolean tokenValid;
        private Exception error = null;

        public ProfileTask(LoginCriteria loginCriteria) {
            this.criteria = loginCriteria;
            this.tokenValid = StringUtils.isEmpty2(loginCriteria.getAuthenticationToken());
        }

        @Override // android.os.AsyncTask
        protected GuestProfileServiceResponse doInBackground(Void... params) {
            try {
                // A full login runs when nothing is cached yet or when isEmpty2 is false for the
                // token; otherwise only the attributes for the existing session are fetched. For
                // example, a cached profile plus a token for which isEmpty2 is true takes the
                // attribute fetch.
                if (ChoiceData.getInstance2().getGuestProfileResponse() == null || !StringUtils.isEmpty2(this.criteria.getAuthenticationToken())) {
                    return ChoiceServicesProvider.getInstance().loginGuestProfile(this.criteria, EnumSet.allOf(GuestProfileAttribute.class));
                }
                return ChoiceServicesProvider.getInstance().getGuestProfileAttributes(EnumSet.allOf(GuestProfileAttribute.class));
            } catch (Exception e) {
                this.error = e;
                return null;
            }
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(GuestProfileServiceResponse guestProfileServiceResponse) {
            AccountFragment.setTask(AccountFragment.this, null);
            // Every result, including errors, is dropped when no listener is attached, and in that
            // case no LoginCompletedEvent is posted either.
            if (AccountFragment.getListener(AccountFragment.this) != null) {
                if (guestProfileServiceResponse != null) {
                    // Only an ACTIVE profile is cached and triggers onLoginResult(true,
                    // tokenValid); any non-null profile, active or not, is then passed to
                    // onProfileLoaded.
                    if (OnlineAccountStatus.ACTIVE.equals(guestProfileServiceResponse.getOnlineAccountStatus())) {
                        ChoiceData.getInstance2().setGuestProfileResponse(guestProfileServiceResponse);
                        AccountFragment.getListener(AccountFragment.this).onLoginResult(true, this.tokenValid);
                    }
                    AccountFragment.getListener(AccountFragment.this).onProfileLoaded(guestProfileServiceResponse);
                    return;
                }
                AccountFragment.getListener(AccountFragment.this).onError(this.error);
                // Unlike LoginTask, this event uses the one-argument LoginCompletedEvent
                // constructor.
                EventBus.getDefault().post(new LoginCompletedEvent(this.error));
            }
        }
    }
}
