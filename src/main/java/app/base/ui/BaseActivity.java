/*
 * Base activity that sets up the toolbar and window insets, runs first-run and fragment-manager
 * setup in onCreate, and routes loading, error and dismiss requests through the default EventBus.
 * The show and dismiss methods only post events. The private EventSubscriber, registered in
 * onResume and unregistered in onPause, receives those events and posts the fragment work to the
 * activity's Handler. Loading and dismiss events are sticky, so a request posted while the
 * activity is paused arrives at the next registration. Error events are plain posts and reach no
 * one while the subscriber is unregistered. onResume also checks tracking consent and the
 * kill-switch flag, and shows each of their dialogs at most once per fragment tag.
 */
package app.base.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import app.account.dialog.KillSwitchDialogFragment;
import app.account.dialog.MessageDialogFragment;
import app.account.dialog.ProgressDialogFragment;
import app.account.flow.MfaMigrationDialogFragment;
import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import app.checkout2.DeviceUtils;
import app.checkout2.ErrorMessages;
import app.checkout2.Navigator;
import app.checkout2.TrackingConsent;
import app.di19.KoinLocator;
import app.events.LoadingEvent;
import app.events.ScreenState;
import app.events.SummaryOfChargesState;
import app.hotelinfo.ui.LanguageDialogFragment;
import app.resid.ViewIds;

import chi.common.utility.ObjectUtils;
import chi.mobile.model.MfaFactor;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.feature.mfa.MFAChallengeActivity;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.android.prefs.UserPreferences;
import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.android.ui.util.NavigationButtonConfig;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.FeatureFlags;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.Factor;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import mfa2.Challenge;
import mfa2.ChallengeResult;

import lorrovia.LorroviaHelper;

/**
 * Base class for activities. Provides hook methods used by an activity lifecycle.
 */
public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity
		implements KillSwitchDialogFragment.UpdateRequiredListener {
	/**
	 * Static accessor that lets the inner subscriber and task classes reach the handler.
	 */
	private static Handler getHandler(BaseActivity activity) {
		return activity.handler;
	}

	/**
	 * Bound to the looper of the thread that constructs the activity, so posted fragment work runs
	 * there after the current event handler returns.
	 */
	private Handler handler = new Handler();
	/**
	 * A separate subscriber object whose registration follows onResume and onPause.
	 */
	private EventSubscriber eventSubscriber = new EventSubscriber();
	protected ActionBar actionBar;
	protected Toolbar toolbar;
	protected FirebaseUtil firebaseUtil = KoinLocator.get(FirebaseUtil.class);
	protected AppBarLayout appBar;

	/**
	 * Applies only from API 35 and only when the layout has the coordinator. It pads that view by
	 * the status bar height at the top and the navigation bar height at the bottom, then returns
	 * CONSUMED so child views get no further insets. For example, a 24px status bar and a 48px
	 * navigation bar give padding (0, 24, 0, 48).
	 */
	protected void applyWindowInsets() {
		CoordinatorLayout guideline1 = findViewById(ViewIds.coordinatorLayout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && guideline1 != null) {
			EdgeToEdge.enable(this);
			ViewCompat.setOnApplyWindowInsetsListener(guideline1, new OnApplyWindowInsetsListener() {
				@Override
				public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
					androidx.core.graphics.Insets topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars());
					androidx.core.graphics.Insets bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
					view.setPadding(0, topInset.top, 0, bottomInset.bottom);
					return WindowInsetsCompat.CONSUMED;
				}
			});
		}
	}

	public ChoiceData getChoiceData() {
		return ChoiceData.getInstance2();
	}

	protected NavigationButtonConfig getToolbarConfig() {
		return NavigationButtonConfig.homeNavigation();
	}

	/**
	 * Type and status strings must match enum constant names exactly, or valueOf throws
	 * IllegalArgumentException. EMAIL stores the data as an email, and every other type stores it
	 * as a phone number. Stream.toList returns an unmodifiable list.
	 */
	private List<Factor> toFactors(final List<MfaFactor> mfaFactors) {
		return CollectionUtils.transform(mfaFactors, mfaFactor -> {
			Factor factor = new Factor();
			Factor.Type factorType = Factor.Type.valueOf(mfaFactor.getType());
			factor.setFactorId(mfaFactor.getId());
			factor.setStatus(Factor.Status.valueOf(mfaFactor.getStatus()));
			factor.setType(Factor.Type.valueOf(mfaFactor.getType()));
			if (factorType.equals(Factor.Type.EMAIL)) {
				factor.setEmail(mfaFactor.getData());
			} else {
				factor.setPhoneNumber(mfaFactor.getData());
			}

			return factor;
		}).stream().toList();
	}

	/**
	 * Sticky, so a dismiss posted while paused is still delivered on resume; the handler also
	 * drops any undelivered sticky LoadingEvent.
	 */
	public void dismissLoading() {
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ScreenState());
	}

	/**
	 * Needs the content view to be set first, because all three views are looked up by id. It
	 * returns null when there is no toolbar and the theme supplies no action bar. The navigation
	 * click goes through onBackPressed, so the BACK analytics link is recorded.
	 */
	protected ActionBar setUpActionBar() {
		this.toolbar = findViewById(ViewIds.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			toolbar.setVisibility(View.VISIBLE);
			NavigationButtonConfig config = getToolbarConfig();
			toolbar.setNavigationIcon(config.getNavigationIconRes());
			toolbar.setNavigationContentDescription(config.getNavigationDescriptionRes());

			toolbar.setNavigationOnClickListener(v -> BaseActivity.this.onBackPressed());
		}

		actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setTitle(null);
		}

		appBar = findViewById(ViewIds.appBarLayout);
		if (appBar != null) {
			appBar.setVisibility(View.VISIBLE);
		}

		return this.actionBar;
	}

    /**
     * Shows an error dialog with a custom message.
     *
     * @param title The title
     * @param message The error message
     */
    public void showErrorDialog(CharSequence title, CharSequence message) {
		// A plain post, so the dialog appears only while the subscriber is registered, between
		// onResume and onPause.
		org.greenrobot.eventbus.EventBus.getDefault().post(new SummaryOfChargesState(title, message));
	}

	/**
	 * Shows an error dialog for the given exception.
     *
     * @param error The exception
     */
	public void showError(Exception error) {
		// The fallback message becomes the title and the specific message becomes the body.
		showErrorDialog(
				ErrorMessages.getFallbackErrorMessage(this, error),
				ErrorMessages.getErrorMessage(this, error));
	}

	/**
	 * Shows a loading dialog.
	 */
	public void showLoading() {
		showLoadingMessage(null);
	}

	/**
	 * Shows a loading dialog with a custom message.
     *
     * @param message Loading message to display
	 */
	public void showLoadingMessage(String message) {
		showLoadingDialog(message, null);
	}

	/**
	 * Shows a cancelable loading dialog with a custom message.
     *
     * @param message Loading message to display
     * @param cancelListener Listener to invoke when the dialog is cancelled
	 */
	public void showLoadingDialog(String message, DialogInterface.OnCancelListener cancelListener) {
		// Sticky, so a dialog requested while paused appears once the subscriber registers again
		// in onResume.
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(new LoadingEvent(message, cancelListener, true));
	}

	protected void logEvent(String name, String message) {
		Analytics.logEvent(name, message);
	}

	protected void logMessage(String message) {
		ScreenEvent event = new ScreenEvent();
		event.setMessage(message);
		Analytics.logScreen(event);
	}

	@Override
	public void onUpdateRequested() {
		Navigator.navigateWithFlags(this, 12, false, false);
	}

	@Override
	public void onBackPressed() {
		// Recorded before super, which may finish the activity.
		AnalyticsTracker.setButtonLink("BACK");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UserPreferences prefs = new UserPreferences(this);

		DeviceUtils.waitForWebViewUpdate(this);

		// Flags onboarding and clears the first-run mark, so this branch runs only once per
		// install of the preferences.
		if (prefs.isFirstRun()) {
			prefs.setShowOnboarding(true);
			prefs.setFirstRun(false);
		}

		LorroviaHelper lorroviaHelper = KoinLocator.get(LorroviaHelper.class);
		// Updated on every create, so the helper follows the fragment manager of the most recently
		// created activity.
		lorroviaHelper.updateFragmentManager(getSupportFragmentManager());
	}

	@org.greenrobot.eventbus.Subscribe
	public void onMFAChallenge(Challenge challenge) {
		// The stored profile response takes precedence. With no factors it shows the migration
		// dialog, and with factors it starts the challenge activity using them. The challenge's
		// own factors are used only when there is no profile response; if those are empty too, a
		// failed ChallengeResult is posted instead.
		GuestProfileManager guestProfileManager = KoinLocator.get(GuestProfileManager.class);

		ObjectUtils.ifPresentOrElse(guestProfileManager.getProfileResponse(), response -> {
			if (CollectionUtils.isEmpty(response.getFactors())) {
				new MfaMigrationDialogFragment().show(getSupportFragmentManager(), "AccountUpdateRequiredDialogFragment");
			} else {
				startActivity(MFAChallengeActivity.newIntent(this, response.getFactors()));
			}
		}, () -> {
			if (CollectionUtils.isNotEmpty(challenge.getFactors())) {
				startActivity(MFAChallengeActivity.newIntent(this, toFactors(challenge.getFactors())));
			} else {
				org.greenrobot.eventbus.EventBus.getDefault().post(new ChallengeResult(false));
			}
		});
	}

	/**
	 * A signed-in member whose step needs authentication verifies again through the challenge of
	 * the stored profile's factors; a profile with no factors gets the migration dialog, and with no
	 * profile response a failed ChallengeResult is posted.
	 */
	protected void handleAuthenticationRequired() {
		onMFAChallenge(new Challenge(java.util.Collections.emptyList()));
	}

	/**
	 * Logs onPause event to Crashlytics and unregisters from the event bus.
	 */
	@Override
	protected void onPause() {
		com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Pausing: " + this.getClass().getSimpleName());

		// Unregister from event bus
		org.greenrobot.eventbus.EventBus.getDefault().unregister(eventSubscriber);

		super.onPause();
	}

	/**
	 * Logs onResume event to Crashlytics and registers with the event bus if necessary.
	 */
	@Override
	protected void onResume() {
		com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Resuming: " + this.getClass().getSimpleName());
		super.onResume();

		// Register for events
		if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(eventSubscriber)) {
			org.greenrobot.eventbus.EventBus.getDefault().register(eventSubscriber);
		}

		showTrackingBannerIfNeeded();
		showKillAppDialogIfNeeded();
	}

	/**
	 * If the kill app flag is on, shows a dialog if the app needs updating or if the app has notified
	 * the user to upgrade in service calls.
	 */
	private void showKillAppDialogIfNeeded() {
		final ChoiceData choiceData = getChoiceData();

		if (!FeatureFlags.getFlag(FeatureFlags.Feature.MOBILE_ANDROID_KILL_SWITCH)) {
			return;
		}

		// The dialog shows when the version check requires an update or the force-upgrade
		// preference is set. The tag lookup keeps repeated resumes from stacking a second copy.
		boolean isUpgradeRequired = KillSwitchDialogFragment.isUpdateRequired(this, choiceData.getVersion());

		if (isUpgradeRequired || new ConfigPreferences(choiceData).isDisplayForceUpgrade()) {
			FragmentManager fragManager = getSupportFragmentManager();
			if (fragManager.findFragmentByTag("KillAppDialogFragment") == null) {
				KillSwitchDialogFragment killAppFragment = KillSwitchDialogFragment.newInstance();
				killAppFragment.show(fragManager, "KillAppDialogFragment");
			}
		}
	}

	private void showTrackingBannerIfNeeded() {
		TrackingConsent trackingConsent = KoinLocator.get(TrackingConsent.class);
		// Shown only when tracking is not yet allowed but has been accepted, and only if no
		// fragment with this tag already exists.
		if (!trackingConsent.isTrackingAllowed() && trackingConsent.hasAcceptedTracking()) {
			// Check if fragment has been displayed yet
			FragmentManager fragManager = getSupportFragmentManager();
			final String TRACKING_BANNER_FRAGMENT = "TrackingBannerFragment";

			if (fragManager.findFragmentByTag(TRACKING_BANNER_FRAGMENT) == null) {
				// Create new banner fragment
				LanguageDialogFragment.newInstance().show(getSupportFragmentManager(), TRACKING_BANNER_FRAGMENT);
			}
		}
	}

	/**
	 * Sets up event subscriptions using the event bus.
	 */
	@SuppressWarnings("unused")
	private class EventSubscriber {
		@org.greenrobot.eventbus.Subscribe(sticky = true)
		public void onEvent(final LoadingEvent event) {
			// Remove this sticky event
			org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

			// A finishing activity skips the dialog, because fragment transactions there may fail.
			if (!isFinishing()) {
				getHandler(BaseActivity.this).post(new BaseActivity.LoadingDialogTask(event));
			}
		}

		@org.greenrobot.eventbus.Subscribe(sticky = true)
		public void onEvent(final ScreenState event) {
			// Dropping the cached LoadingEvent as well stops a loading request that has not yet
			// been delivered from showing after this dismiss.
			org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(LoadingEvent.class);
			org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

			// Posting to the same handler queues the dismiss after any LoadingDialogTask already
			// waiting, so a show followed by a dismiss closes the dialog rather than leaving it
			// open.
			getHandler(BaseActivity.this).post(new Runnable() {
				@Override
				public void run() {
					androidx.fragment.app.DialogFragment fragment =
							(ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
					if (fragment != null) {
						try {
							// Exceptions here, such as a dismiss after the state is saved, are
							// logged at debug level and ignored.
							fragment.dismiss();
						} catch (Exception e) {
							Logger2.debug("Failed to dismiss loading dialog.", e);
						}
					}
				}
			});
		}

		@org.greenrobot.eventbus.Subscribe
		public void onEvent(final SummaryOfChargesState event) {
			// No existing-tag check is made here, so each error event shows its own dialog.
			getHandler(BaseActivity.this).post(new Runnable() {
				@Override
				public void run() {
					MessageDialogFragment.newInstance(
							event.getTitle(),
							event.getMessage()).show(getSupportFragmentManager(), "ErrorDialogFragment");
				}
			});
		}
	}

	/**
	 * Private task that shows a loading dialog.
	 */
	private class LoadingDialogTask implements Runnable {
		private LoadingEvent event;

		LoadingDialogTask(LoadingEvent event) {
			this.event = event;
		}

		@Override
		public void run() {
			try {
				ProgressDialogFragment fragment = (ProgressDialogFragment)
						FragmentUtils.findFragmentByTag(getSupportFragmentManager(), "LoadingDialogFragment");

				// Dialog fragment already visible
				if (fragment != null && fragment.isVisible()) {
					// Loading dialog now cancelable? Not yet supported
					if (!event.isCancelable()) {
						fragment.setCancelable(false);
					} else {
						// Update cancel listener
						if (event.getOnCancelListener() != null) {
							fragment.addOnCancelListener(event.getOnCancelListener());
						}
					}
				} else {
					// Show dialog
					ProgressDialogFragment dialogFragment = ProgressDialogFragment.newInstance(event.getMessage());
					// A cancel listener is attached only when the event is cancelable.
					dialogFragment.setCancelable(event.isCancelable());
					if (event.isCancelable() && event.getOnCancelListener() != null) {
						dialogFragment.addOnCancelListener(event.getOnCancelListener());
					}
					dialogFragment.show(
							getSupportFragmentManager(), "LoadingDialogFragment");
					// Running the transaction now makes the dialog findable by tag at once, so a
					// queued task or dismiss that runs next sees it instead of creating a
					// duplicate.
					getSupportFragmentManager().executePendingTransactions();
				}
			} catch (Exception e) {
				Logger2.debug("Failed to show loading dialog.", e);
			}
		}
	}
}
