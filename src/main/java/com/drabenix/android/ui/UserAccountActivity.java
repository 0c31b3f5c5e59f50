/*
 * Runs the new-membership join flow. On first creation it sets up a UserAccountTaskFragment and a
 * JoinFragment, built from the app settings, under the tags used later to find them, and it tracks
 * the form screen. A ProfileEvent from EventBus shows progress, stores the profile and asks the
 * task fragment to join. Join success tracks the join, notifies ProfileService and logs in with
 * the stored credentials. Join errors are posted to an ActivityHandler, which turns them into
 * field errors or dialogs. The handler survives configuration changes as the non-configuration
 * instance, and both it and the EventBus registration follow onPause and onResume.
 */
package com.drabenix.android.ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import account.JoinFragment;
import account.UserAccountTaskFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.onboarding.ui.ChoicePrivilegesWelcomeActivity;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.exception.ParseException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import helpers.WeakActivityHandler;

import network.NetworkUtils;

import events.CredentialsFailedEvent;
import events.JoinCompleteEvent;
import events.ProfileUpdateEvent;

import profile.ProfileService;

import locator.ServiceLocator;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.ClickTracker;

public class UserAccountActivity extends LoadingActivity implements UserAccountTaskFragment.Listener {

	/**
	 * Receives join errors as messages, so they are handled by whichever activity instance is
	 * current.
	 */
	private ActivityHandler handler;

    private GuestProfile guestProfile;
	
	/**
	 * Carries the profile the user submitted; when it arrives over EventBus, onEvent(ProfileEvent)
	 * starts the join.
	 */
	public static class ProfileEvent {
		private GuestProfile profile;
		
		public ProfileEvent(GuestProfile profile) {
			this.profile = profile;
		}
		
		public GuestProfile getProfile() {
			return this.profile;
		}
	}
	
	/**
	 * After a rotation, obtain points the retained handler at the new activity, so messages reach
	 * the live instance.
	 */
	private static class ActivityHandler extends WeakActivityHandler<UserAccountActivity> {
		public ActivityHandler(UserAccountActivity activity) {
			super(activity);
		}
		
		// Reuses the handler retained across configuration changes, if any.
		public static ActivityHandler obtain(UserAccountActivity activity) {
			ActivityHandler handler = (ActivityHandler)activity.getLastCustomNonConfigurationInstance();

			if(handler == null) {
				handler = new ActivityHandler(activity);
			} else {
				handler.setActivity(activity);
			}

			return handler;
		}

		private JoinFragment getJoinFragment(UserAccountActivity activity) {
			return (JoinFragment) activity.getSupportFragmentManager().findFragmentByTag("UserAccountJoinFragment");
		}
		
		/**
		 * Progress is always hidden first. For a ProcessingException, field errors and then
		 * general messages go to the JoinFragment, and the text of any "email" field error is
		 * replaced with join_error_email. ApiUnavailableException and ParseException each show a
		 * dialog, and any other exception only hides progress.
		 */
		private void handleError(UserAccountActivity activity, Exception e) {
			activity.hideProgress();

			if(e instanceof ProcessingException) {
				ProcessingException pe = (ProcessingException)e;

				if (pe.hasFieldErrors()) {

                    if (pe.getFieldErrors().containsKey("email")) {
                        pe.getFieldErrors().put("email", activity.getString(R.string.join_error_email));
                    }

					getJoinFragment(activity).showErrors(pe.getFieldErrors());
				}
				
				if(pe.hasErrorMessages()) {
					getJoinFragment(activity).showErrors(pe.getErrorMessages());
				}
				
			} else if(e instanceof ApiUnavailableException) {
				activity.showErrorDialog(R.string.network_error_title, R.string.network_error_message);
			} else if(e instanceof ParseException) {
				activity.showErrorDialog(R.string.malformed_service_response_title, R.string.malformed_service_response_message);
			}
		}
		
		@Override
		protected void processMessage(Message msg) {
			UserAccountActivity activity = getActivity();
			// The message is dropped when no activity is attached.
			if(activity == null) {
				return;
			}
			
			switch(msg.what) {
			// Matches obtainMessage(2, e) in onJoinError, so msg.obj holds the exception.
			case 2:
				handleError(activity, (Exception)msg.obj);
			}
		}

	}
	
	private UserAccountTaskFragment getTaskFragment() {
		return (UserAccountTaskFragment) getSupportFragmentManager().findFragmentByTag("UserAccountTaskFragment");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_container_with_toolbar);
		
		setupToolbar();
		
		// Runs on every creation, not just the first, so a retained handler is reattached to this
		// instance.
		handler = ActivityHandler.obtain(this);

		// On recreation the fragment manager restores both fragments, so only a first creation
		// sets the title, adds the fragments and tracks the screen.
		if(savedInstanceState == null) {
			setTitle(R.string.join_title);

			getSupportFragmentManager()
				.o()
				.add(new UserAccountTaskFragment(), "UserAccountTaskFragment")
				.c(R.id.content_frame, JoinFragment.newInstance(ChoiceData.getInstance().getSettings()), "UserAccountJoinFragment")
				.i();
            trackScreen("New Membership Form");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The isRegistered checks matter because EventBus throws when the same subscriber
		// registers twice; onResume reverses both steps.
		handler.pause();
		
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		handler.resume();
		
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	protected void showErrorDialog(int title, int message) {
		this.showAlert(getString(title), getString(message));
	}

	/**
	 * Records an analytics event of type 9, then tells ProfileService that a member joined.
	 */
	private void trackJoinAndNotify() {
		AnalyticsEvent event = new AnalyticsEvent();
		event.setType(9);

		Analytics.track(event);

		((ProfileService)ServiceLocator.get(ProfileService.class)).onMemberJoined();
	}
	
	@Override
	public void onJoinSuccess(GuestProfileServiceResponse response) {
		// guestProfile is set only in onEvent(ProfileEvent), so a success without a stored profile
		// does nothing.
		if (response != null && guestProfile != null) {
            trackJoinAndNotify();

			login(guestProfile.getUsername(), guestProfile.getPassword(), false, false, 0);
		}
	}

	@Override
	public void onJoinError(Exception e) {
		// Errors take the handler path rather than being handled here; processMessage drops them
		// when no activity is attached.
		Message msg = handler.obtainMessage(2, e);
		handler.sendMessage(msg);
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return handler;
	}
	
	@Subscribe
	public void onEvent(ProfileEvent event) {
		// Without the task fragment the event is ignored and no progress is shown.
		if(getTaskFragment() != null) {
			showProgress(getString(R.string.join_progress));

            // Stored so that onJoinSuccess can log in with this username and password.
            guestProfile = event.getProfile();

			// Hand the submitted profile to the task fragment to perform the join.
			getTaskFragment().join(event.getProfile());
		}
	}
	
	@Subscribe
	@Override
	public void onEvent(RetryEvent event) {
		if(event.shouldRetry()) {
			if(!NetworkUtils.isNetworkAvailable(this)) {
                showWelcomeAndFinish();
			} else {
				NetworkUtils.isNetworkAvailable(this);
			}
		}
	}

	@Subscribe
	@Override
	public void onEvent(JoinCompleteEvent joinCompleteEvent) {
        showWelcomeAndFinish();
	}

	@Subscribe
	public void onEvent(ProfileUpdateEvent profileUpdateEvent) {
        showWelcomeAndFinish();
	}

    @Subscribe
    public void onEvent(CredentialsException e) {
        // Turns a posted CredentialsException into a CredentialsFailedEvent and handles it through
        // that onEvent overload.
        onEvent(new CredentialsFailedEvent());
    }

    private void showWelcomeAndFinish() {
        // finish only marks the activity for destruction, so the tracking calls and the launch of
        // the welcome screen below still run.
        finish();
        trackScreen("Create Profile Confirmation");
        ClickTracker.trackClick("JoinBTN");
        startActivity(new Intent(this, ChoicePrivilegesWelcomeActivity.class));
    }

    @Override
    public void showAlert(CharSequence title, CharSequence message) {
        super.showAlert(title, message);

        getSupportLoaderManager().a(0);
        hideProgress();
    }
}
