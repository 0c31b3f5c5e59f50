/*
 * Base fragment whose helpers send loading and error UI to the host activity when it is a
 * BaseActivity, and send analytics events. EventBus use is opt-in: once a subclass calls
 * enableEventBus, the fragment registers on each onResume and unregisters on each onPause, so
 * events arrive only while it is resumed. A call made after onResume has already run takes effect
 * only from the next resume.
 */
package app.hotelinfo.ui;

import androidx.fragment.app.Fragment;

import app.analytics2.Analytics;
import app.analytics2.ScreenEvent;
import app.auth.DelegatingAuthProvider;
import app.base.ui.BaseActivity;
import app.base.ui.SignInActivity;
import app.checkout2.ErrorMessages;
import app.di19.KoinLocator;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.util.firebase.FirebaseUtil;

public abstract class BaseFragment extends Fragment {
    private boolean busRegistered = false;

    /**
     * Both helpers are fetched from the service locator when the fragment instance is constructed.
     */
    protected FirebaseUtil firebase = KoinLocator.get(FirebaseUtil.class);
    protected DelegatingAuthProvider configService = KoinLocator.get(DelegatingAuthProvider.class);

    protected ChoiceData getChoiceData() {
        return ChoiceData.getInstance();
    }

    protected void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    protected void enableEventBus() {
        // Only sets the flag; registration itself happens in onResume.
        busRegistered = true;
    }

    protected void showAlert(CharSequence title, CharSequence message) {
    	if (getActivity() instanceof BaseActivity) {
	        ((BaseActivity) getActivity()).showErrorDialog(title, message);
    	}
		else {
			// Without a BaseActivity host the error dialog goes through the child fragment
			// manager, so an alert is shown in either case.
			ErrorMessages.showErrorDialog(getChildFragmentManager(), title, message);
		}
    }

    protected void dismissAlert() {
    	if (getActivity() instanceof BaseActivity) {
        	((BaseActivity) getActivity()).dismissLoading();
    	}
    }

    /**
     * message is a string resource id, and 0 means no message, which dismisses instead. Nothing
     * happens when the host is not a BaseActivity.
     */
    protected void showAlertOrDismiss(int message) {
    	if (getActivity() instanceof BaseActivity) {
	        if (message != 0) {
	            showAlertMessage(getString(message));
	        } else {
	            dismissAlert();
	        }
    	}
    }

    protected void showAlertMessage(String message) {
    	if (getActivity() instanceof BaseActivity) {
        	((BaseActivity) getActivity()).showLoadingMessage(message);
    	}
    }

    protected void setNavigationTitle(int title) {
        if (getActivity() instanceof SignInActivity) {
            ((SignInActivity) getActivity()).loginWithCode(title);
        }
    }

    /**
     * Track an event
     */
    protected void trackEventWithDetails(String eventName, String pageName) {
        // Unlike trackScreen below, this carries an event name and goes through
        // Analytics.trackScreen.
        ScreenEvent se = new ScreenEvent();
        se.setEventName(eventName);
        se.setPageName(pageName);
        Analytics.trackScreen(se);
    }

    protected void trackScreen(String pageName) {
        // Sends only the page name, through Analytics.trackPage.
        ScreenEvent se = new ScreenEvent();
        se.setPageName(pageName);
        Analytics.trackPage(se);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isRegistered check keeps unregister from running for a subscriber that is not
        // registered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this) && busRegistered) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps register from running twice for this fragment, which
        // EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this) && busRegistered) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }
}
