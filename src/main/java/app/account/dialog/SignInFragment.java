/*
 * Collects a username and password, validates them and passes them to the hosting activity and
 * parent fragment through SignInListener. A remember-me switch and a fingerprint switch turn each
 * other off. Settings travel as an arguments bundle written by SignInFragmentBuilder and read in
 * onCreate. onCreateView then binds the views, wires their listeners and populates them, in that
 * order, because populateViews and the listeners use the bound fields. While resumed, the fragment
 * sits on the default EventBus for biometric result and state events. onResume may also start
 * biometric authentication, and an error result turns stored fingerprint sign-in off.
 */
package app.account.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import biometric.BiometricResultEvent;
import biometric.BiometricStateEvent;
import events.LoginRequiredEvent;
import events.NavigateBackEvent;

import app.checkout2.DeviceUtils;
import app.checkout2.GuestValidator;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import util.VisibilityUtils;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;

import app.R;
import app.auth.DelegatingAuthProvider;
import app.di19.KoinLocator;
import app.ui.text.MaxLengthTextWatcher;
import app.ui.text.TextWatcherAdapter;

import biometric.BiometricUtil;

import chi.mobile.app.bridge.feature.account.signin.help.AccountBrimeVexBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.account.recovery.ui.ForgotAccountCredentialsActivity;
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity;
import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.android.ui.component.ClearErrorTextInputLayout;
import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.androidcommon.util.FeatureFlags;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.content.res.ResourcesCompat;

import theme.AppStyles;
import theme.NavigationIcons;

import app.firebase.Firebase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * A dialog fragment with username/password entry fields, a sign in button, and a "remember me" option.
 */
public class SignInFragment extends DialogFragment implements ContactOptionsDialogFragment.ContactOptionsListener {

	private SwitchCompat rememberSwitch;
	private SwitchCompat fingerprintSwitch;
	private LinearLayout fingerprintLayout;
	private LinearLayout signInOptionsLayout;
	private TextInputEditText usernameInput;
	private TextInputEditText passwordInput;
	private ErrorView errorView;
	private Button signInButton;
	private ActivityResultLauncher<Intent> forgotCredentialsLauncher;
	private Toolbar toolbar;
	private ClearErrorTextInputLayout passwordLayout;
	private TextInputLayout usernameLayout;
	private View rootView;
	/**
	 * Bundle from the builder, passed back unchanged as the first argument of every onSignIn call.
	 */
	private Bundle requestData;
	/**
	 * Sent to listeners as the last onSignIn argument. It is zero unless the builder set it.
	 */
	private int requestCode;
	private String title;
	private String message;
	private String reason;
	private String username;
	private String password;
	/**
	 * Starts true and is replaced by the remember argument, then tracked by the remember switch.
	 * It is forced false on a device without a secure lock screen, or while fingerprint sign-in is
	 * enabled and shown as such.
	 */
	private boolean rememberMe = true;
	private boolean allowJoin = true;
	/**
	 * When true, onResume skips the biometric prompt that it starts at its end.
	 */
	private boolean suppressFingerprint;
	private boolean navigateAccountUpdate = true;
	/**
	 * Set by attemptBiometricSignIn and by any BiometricStateEvent whose state is not 3. Nothing
	 * here resets it, and while it is true dismiss does not record the BACK button link.
	 */
	private boolean biometricInProgress;
	/**
	 * Latched by handleBiometricFailure so onResume does not prompt again after an error.
	 */
	private boolean biometricFailed;
	/**
	 * Filled from the forgot-credentials activity's result. trackSignInView reports it only when
	 * it is non-empty.
	 */
	private String buttonLink;
	private DelegatingAuthProvider authProvider;
	private Firebase appConfig;

	/**
	 * Dependencies come from the service locator in the no-argument constructor, which the
	 * framework also uses when it recreates the fragment.
	 */
	public SignInFragment() {
		authProvider = KoinLocator.get(DelegatingAuthProvider.class);
		appConfig = KoinLocator.get(Firebase.class);
	}

	/**
	 * Needs the fragment attached, since hideKeyboard reaches the input method service through
	 * getActivity.
	 */
	private void hideKeyboardAndDismiss(IBinder token) {
		hideKeyboard(token, true);
	}

	private void hideKeyboard(IBinder token, boolean dismiss) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(token, 0);
		if (dismiss) {
			dismiss();
		}
	}

	/**
	 * Fingerprint sign-in is first disabled in preferences and its stored key cleared. Whether
	 * biometrics are still available then picks which analytics message and dialog are used.
	 * Unchecking the switch also fires its listener, which writes the disabled preference again.
	 * The visibility refresh at the end can bring the fingerprint row back, so the user may turn
	 * it on again.
	 */
	private void handleBiometricFailure() {
		biometricFailed = true;
		MemberPreferences mprefs = new MemberPreferences(this.getContext());
		mprefs.setFingerprintEnabled(false);
		BiometricUtil.clearFingerprintKey();
		if (BiometricUtil.isBiometricAvailable(requireContext())) {
			Analytics.trackError("Sign In - Error", getString(R.string.biometricErrorMessage));
			showBiometricErrorDialog();
			fingerprintSwitch.setChecked(false);
		} else {
			Logger2.debug("BiometricUtil", "Nope");
			Analytics.trackError("Sign In - Error", getString(R.string.biometricUnavailableMessage));
			showBiometricUnavailableDialog();
			fingerprintSwitch.setChecked(false);
		}
		updateFingerprintVisibility();
	}

	/**
	 * GuestValidator fills validatedValues with error texts keyed "username" and "password". On
	 * failure, only the fields whose keys are present get an error. On success, each host that
	 * implements SignInListener is called, the parent fragment before the activity. The dialog
	 * itself stays open here.
	 */
	private void submitCredentials() {
		// Get entered values.
		String enteredUsername = usernameInput.getText().toString();
		String enteredPassword = passwordInput.getText().toString();
		Map<String, String> validatedValues = new HashMap<>();

		if (GuestValidator.validateCredentials(getContext(), enteredUsername, enteredPassword, validatedValues)) {
			// Hide the keyboard before notifying listeners.
			hideKeyboard(signInButton.getWindowToken(), false);

			// Notify any sign-in listeners.
			SignInListener listener = getParentListener();
			// silent is false for typed credentials. The remember flag is read from the switch at
			// the moment of submitting, not from the original argument.
			if (listener != null) listener.onSignIn(requestData, enteredUsername, enteredPassword, false, rememberSwitch.isChecked(), navigateAccountUpdate, requestCode);
			listener = getActivityListener();
			if (listener != null) listener.onSignIn(requestData, enteredUsername, enteredPassword, false, rememberSwitch.isChecked(), navigateAccountUpdate, requestCode);
		} else {
			if (validatedValues.containsKey("username")) {
				usernameLayout.setError(validatedValues.get("username"));
			}
			if (validatedValues.containsKey("password")) {
				passwordLayout.setError(validatedValues.get("password"));
			}
		}
	}

	/**
	 * Sets up listeners on buttons and checkboxes
	 */
	private void setUpListeners() {
		// One preferences object is captured by all three listeners below.
		final MemberPreferences prefs = new MemberPreferences(this.getContext());

		// Keep track of the Remember Me decision; it turns off fingerprint sign-in.
		rememberSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			rememberMe = isChecked;
			// Unchecking fingerprint fires that switch's listener, which writes
			// fingerprint-disabled to preferences.
			if (isChecked) {
				fingerprintSwitch.setChecked(false);
			}
		});

		// Store the fingerprint decision; enabling it turns off Remember Me.
		fingerprintSwitch.setOnCheckedChangeListener((buttonView, enablefinger) -> {
			if (enablefinger) {
				prefs.setFingerprintEnabled(true);
				// This re-enters the remember listener with false, which only clears rememberMe,
				// so the two switches cannot bounce back and forth.
				if (rememberSwitch.isChecked()) {
					rememberSwitch.setChecked(false);
				}
			} else {
				prefs.setFingerprintEnabled(false);
			}
		});

		// The click hides any earlier error. When remember-me is on and the privacy notice is due,
		// the notice dialog is shown and submission waits for onActionSelected. Otherwise the
		// credentials are submitted at once.
		signInButton.setOnClickListener((view) -> {
			AnalyticsTracker.setButtonLink("SignInBTN");
			passwordLayout.clickPasswordToggle();
			errorView.setVisibility(View.GONE);
			if (rememberMe && prefs.shouldShowPrivacyNotice()) {
				ContactOptionsDialogFragment dialogFragment =
						(ContactOptionsDialogFragment) getChildFragmentManager().findFragmentByTag("PrivacySecurityDialogFragment");
				// Checking the tag first keeps repeated clicks from stacking duplicate notice
				// dialogs.
				if (dialogFragment == null) {
					dialogFragment = ContactOptionsDialogFragment.newInstance();
					dialogFragment.show(getChildFragmentManager(), "PrivacySecurityDialogFragment");
				}
			} else {
				submitCredentials();
			}
		});
	}

	/**
	 * The fingerprint row shows only when the feature flag is on, biometrics are available and
	 * fingerprint sign-in is not yet enabled. Once it is enabled, both option rows are hidden and
	 * rememberMe is cleared. In every other case the sign-in options are visible without the
	 * fingerprint row.
	 */
	private void updateFingerprintVisibility() {
		MemberPreferences mprefs = new MemberPreferences(this.getContext());
		if (FeatureFlags.Feature.MOBILE_ANDROID_FINGERPRINT_USE.getValue()) {
			if (BiometricUtil.isBiometricAvailable(requireContext())) {
				if (mprefs.isFingerprintEnabled()) {
					fingerprintLayout.setVisibility(View.GONE);
					signInOptionsLayout.setVisibility(View.GONE);
					rememberMe = false;
				} else {
					fingerprintLayout.setVisibility(View.VISIBLE);
					signInOptionsLayout.setVisibility(View.VISIBLE);
				}
			} else {
				fingerprintLayout.setVisibility(View.GONE);
				signInOptionsLayout.setVisibility(View.VISIBLE);
			}
		} else {
			fingerprintLayout.setVisibility(View.GONE);
			signInOptionsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The link text within the join prompt becomes an underlined span that calls joinNow. The
	 * movement method set below is what lets that span receive taps. The whole prompt is hidden
	 * when allow_join is false.
	 */
	private void setUpJoinText() {
		final TextView joinText = ViewUtils.findView(rootView, R.id.join_text);

		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				joinNow();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(true);
			}
		};

		String fullMessage = getString(R.string.joinPrompt);
		String linkText = getString(R.string.joinLinkText);
		CharSequence messageWithLink = TextFormatter.setClickableSpan(fullMessage, linkText, clickableSpan);
		joinText.setText(messageWithLink);
		joinText.setMovementMethod(LinkMovementMethod.getInstance());

		VisibilityUtils.setVisible(joinText, allowJoin);
	}

	/**
	 * Displays the biometric sign-in error dialog.
	 */
	private void showBiometricErrorDialog () {
		new AlertDialog.Builder(getContext())
				.setTitle(getString(R.string.biometricErrorTitle))
				.setMessage(getString(R.string.biometricErrorMessage))
				.setPositiveButton(getString(R.string.okButton), null)
				.create().show();
	}

	/**
	 * Displays a dialog saying that biometric sign-in is unavailable.
	 */
	private void showBiometricUnavailableDialog () {
		new AlertDialog.Builder(getContext())
				.setTitle(getString(R.string.biometricUnavailableTitle))
				.setMessage(getString(R.string.biometricUnavailableMessage))
				.setPositiveButton(getString(R.string.okButton), null)
				.create().show();
	}

	/**
	 * The forgot-credentials button link, if any, is set before the screen event is sent. The page
	 * view is then recorded with a second tracker obtained from the locator.
	 */
	private void trackSignInView() {
		if (!StringUtils.isEmpty2(buttonLink)) {
			AnalyticsTracker.setButtonLink(buttonLink);
		}
		ScreenEvent screenEvent = new ScreenEvent();
		screenEvent.setScreenName("Sign In");
		Analytics.trackScreen(screenEvent);
		BrazeAnalytics brazeAnalytics = KoinLocator.get(BrazeAnalytics.class);
		brazeAnalytics.trackSignInPageViewed();
	}

	/**
	 * Sign in stays disabled until both fields hold text. The watchers call this on every edit,
	 * which is also what re-enables the button after an error view disables it.
	 */
	private void updateSignInButtonState() {
		if((TextUtils.isEmpty(usernameInput.getText())) || (TextUtils.isEmpty(passwordInput.getText()))) {
			signInButton.setEnabled(false);
		} else {
			signInButton.setEnabled(true);
		}
	}

	/**
	 * Applies the arguments to the views: the message, reason, prefilled credentials and title.
	 * The title comes from the title argument first, then the returning-member title, then the
	 * default. It runs again on each BiometricStateEvent whose state is not 3, which is why the
	 * message view and options row are reset at the top. Join text and fingerprint visibility are
	 * applied last.
	 */
	private void populateViews() {
		final TextView messageText = ViewUtils.findView(rootView, R.id.message_text);
		final TextView reasonText = ViewUtils.findView(rootView, R.id.reason_text);
		Button forgetMyInfoButton = ViewUtils.findView(rootView, R.id.forgot_your_credentials_option);
		MemberPreferences mprefs = new MemberPreferences(this.getContext());
		messageText.setVisibility(View.GONE);
		signInOptionsLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(message)) {
			messageText.setText(message);
			messageText.setVisibility(View.VISIBLE);
			// Passing null makes showUsernameError fall back to the default username-required
			// text, so both fields show as required next to the message.
			showUsernameError(null);
		}

		if (!TextUtils.isEmpty(reason)) {
			reasonText.setText(reason);
			reasonText.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(username)) {
			usernameInput.setText(username);
		}
		if (!TextUtils.isEmpty(password)) {
			passwordInput.setText(password);
		}

		// On a device without a secure lock screen, the remember and fingerprint options row is
		// hidden and rememberMe is cleared.
		if( !DeviceUtils.isDeviceSecure(getActivity()) ) {
			signInOptionsLayout.setVisibility(View.GONE);
			rememberMe = false;
		}
		if (forgetMyInfoButton != null) {
			// A flag on the app config picks which activity handles forgotten credentials. Its
			// result only feeds buttonLink, through the launcher registered in onCreate.
			final Class<?> activityToLaunch = appConfig.isDesignRefreshAccountBrimeVexActive()
					? AccountBrimeVexBridgeActivity.class
					: ForgotAccountCredentialsActivity.class;

			forgetMyInfoButton.setOnClickListener(
					view -> forgotCredentialsLauncher.launch(
							new Intent(getContext(), activityToLaunch)
					)
			);
		}
		if (title != null) {
			toolbar.setTitle(title);
		} else if (mprefs.isReturningMember()) {
			toolbar.setTitle(R.string.signInTitleAlt);
			// Returning members also lose the instructions text.
			ViewUtils.findView(rootView, R.id.instructions_text).setVisibility(View.GONE);
		} else {
			toolbar.setTitle(R.string.signInTitle);
		}

		setUpJoinText();
		updateFingerprintVisibility();
	}

	/**
	 * Both hosts are told, activity first, each only if it implements SignInListener.
	 */
	private void notifyListenersCancelled() {
		SignInListener listener = getActivityListener();
		if (listener != null) listener.onCancelled();
		listener = getParentListener();
		if (listener != null) listener.onCancelled();
	}

	private SignInListener getActivityListener() {
		return getActivity() instanceof SignInListener ? (SignInListener) getActivity() : null;
	}

	private SignInListener getParentListener() {
		return getParentFragment() instanceof SignInListener ? (SignInListener) getParentFragment() : null;
	}

	/**
	 * A pending sign-in reported by either host blocks the join navigation. With no host at all,
	 * navigation goes ahead because pendingSignIn stays false.
	 */
	private void joinNow() {
		boolean pendingSignIn = false;
		SignInListener listener = getActivityListener();

		if (listener != null) pendingSignIn = listener.hasPendingSignIn();
		listener = getParentListener();
		// OR-ing means one host answering true is enough to block.
		if (listener != null) pendingSignIn |= listener.hasPendingSignIn();

		if (!pendingSignIn) {
			AnalyticsTracker.setButtonLink("JoinNowBTN");
			Navigator.navigateWithFlags(getActivity(), 1, false, false);
		}
	}

	/**
	 * Each call bumps the shared pending counter in ChoiceData. Only counts 3 to 5 add a message
	 * and a recovery link, so count 2 or 6 shows the title alone. The sign-in button stays
	 * disabled until the user edits either field.
	 */
	public void showAccessDeniedError() {
		ChoiceData.getInstance2().incrementPendingCount();
		final int pendingCount = ChoiceData.getInstance2().getPendingCountValue();
		String message = null;
		String recoveryMessage = null;
		if (pendingCount >= 3 && pendingCount <= 5) {
			message = getString(R.string.accessDeniedMessage);
			recoveryMessage = getString(R.string.accessDeniedRecovery);

			// This replaces the support-phone dialer that onCreateView installed as the recovery
			// action.
			errorView.setOnRecoveryMessageClickListener(v ->
					startActivity(
							new Intent(getContext(), ForgotAccountCredentialsActivity.class)));
		}
		errorView.setTitle(getString(R.string.accessDeniedTitle));
		errorView.setMessage(message);
		errorView.setRecoveryMessage(recoveryMessage);
		errorView.setVisibility(View.VISIBLE);
		signInButton.setEnabled(false);
		errorView.announceForAccessibility(getString(R.string.accessDeniedTitle));
		// The message and recovery text are announced only when they were set above.
		if(!StringUtils.isEmpty2(message)) {
			errorView.announceForAccessibility(message);
			errorView.announceForAccessibility(recoveryMessage);
		}
	}

	/**
	 * With the fingerprint switch on, a false result from enrollFingerprint enables biometrics on
	 * the auth provider and closes the dialog, while a true result leaves it open. The in-progress
	 * flag is set before dismiss so no BACK link is recorded. With the switch off, the dialog just
	 * closes.
	 */
	public void attemptBiometricSignIn() {
		if (fingerprintSwitch.isChecked()) {
			if (!BiometricUtil.enrollFingerprint(this)) {
				biometricInProgress = true;
				DelegatingAuthProvider provider = KoinLocator.get(DelegatingAuthProvider.class);
				provider.enableBiometrics();
				dismiss();
			}
		} else {
			dismiss();
		}
	}

	/**
	 * A null or blank message falls back to the default username-required text. The password field
	 * is flagged as required in every case.
	 */
	public void showUsernameError(String message) {
		if (!StringUtils.isNullOrBlank(message)) {
			usernameLayout.setError(message);
		} else {
			usernameLayout.setError(getString(R.string.usernameRequired));
		}
		passwordLayout.setError(getString(R.string.passwordRequired));
	}

	/**
	 * Shown under a fixed tag, the same one the builder's show uses.
	 */
	public void showIn(FragmentManager manager) {
		show(manager, "UniversalSignInDialogFragment");
	}

	/**
	 * Acts only when shown as a dialog, so an embedded fragment ignores every dismiss path. The
	 * BACK link is recorded unless a biometric flow is in progress.
	 */
	@Override
	public void dismiss() {
		if (getShowsDialog()) {
			super.dismiss();
			if (!biometricInProgress) {
				AnalyticsTracker.setButtonLink("BACK");
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AppCompatDialog(getActivity(), AppStyles.dialogTheme);
	}

	/**
	 * Callback from the privacy notice dialog. It finishes the submission the sign-in click
	 * deferred.
	 */
	@Override
	public void onActionSelected() {
		submitCredentials();
	}

	/**
	 * System cancellation of the dialog tells listeners onCancelled, the same as the toolbar back
	 * arrow does.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		notifyListenersCancelled();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extract arguments set during construction.
		Bundle args = FragmentUtils.getArgumentsOrEmpty(this);
		// Each field is overwritten only when its key exists, so without arguments the
		// initialisers stand. The builder writes every key, null strings included, so a built
		// fragment takes all its values from the builder.
		if (args.containsKey("data")) requestData = args.getBundle("data");
		if (args.containsKey("title")) title = args.getString("title");
		if (args.containsKey("request")) requestCode = args.getInt("request");
		if (args.containsKey("message")) message = args.getString("message");
		if (args.containsKey("reason")) reason = args.getString("reason");
		if (args.containsKey("username")) username = args.getString("username");
		if (args.containsKey("password")) password = args.getString("password");
		if (args.containsKey("remember")) rememberMe = args.getBoolean("remember");
		if (args.containsKey("allow_join")) allowJoin = args.getBoolean("allow_join");
		if (args.containsKey("suppress_fingerprint")) suppressFingerprint = args.getBoolean("suppress_fingerprint");
		if (args.containsKey("navigate_account_update")) navigateAccountUpdate = args.getBoolean("navigate_account_update");
		// The launcher is registered during onCreate because the activity result API requires
		// registration before the fragment starts.
		forgotCredentialsLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
						this.buttonLink = result.getData().getStringExtra("buttonLink");
					}
				}
		);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);
		errorView = rootView.findViewById(R.id.error_view);
		// The default recovery action dials the support phone. showAccessDeniedError can replace
		// it.
		errorView.setOnRecoveryMessageClickListener(
				v -> Navigator.dialPhone(getContext(), getString(R.string.supportPhone)));
		View onlineLink = ViewUtils.findView(rootView, R.id.link_online_credentials);
		onlineLink.setOnClickListener(v -> {
			AnalyticsTracker.setButtonLink("ChooseUNPWBTN");
			startActivity(new Intent(getContext(), OnlineAccountSetupActivity.class));
		});
		fingerprintLayout = ViewUtils.findView(rootView, R.id.onfinger_options);
		signInOptionsLayout = ViewUtils.findView(rootView, R.id.sign_in_options);

		Drawable backIcon = ResourcesCompat.getDrawable(getResources(), NavigationIcons.backIcon, null);

		// The back arrow exists only in dialog mode. It hides the keyboard, dismisses and then
		// notifies listeners of cancellation.
		toolbar = rootView.findViewById(R.id.toolbar);
		if (getShowsDialog()) {
			toolbar.setNavigationIcon(backIcon);
			toolbar.setNavigationContentDescription("Back");
			toolbar.setLogo(null);
			toolbar.setNavigationOnClickListener(view -> {
				hideKeyboardAndDismiss(toolbar.getWindowToken());
				notifyListenersCancelled();
			});
		} else {
			toolbar.setVisibility(View.GONE);
		}

		// Get references to the views.
		usernameInput = ViewUtils.findView(rootView, R.id.username_in);
		passwordInput = ViewUtils.findView(rootView, R.id.password_in);
		rememberSwitch = ViewUtils.findView(rootView, R.id.remember_switch);
		fingerprintSwitch = ViewUtils.findView(rootView, R.id.onfinger_in);
		signInButton = ViewUtils.findView(rootView, R.id.sign_in_button);
		usernameLayout = ViewUtils.findView(rootView, R.id.card_number_layout);
		passwordLayout = ViewUtils.findView(rootView, R.id.password_layout);

		usernameInput.addTextChangedListener(new MaxLengthTextWatcher(usernameInput));

		usernameInput.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateSignInButtonState();
			}
		});

		passwordInput.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateSignInButtonState();
			}
		});

		// Initialize from arguments.
		rememberSwitch.setChecked(rememberMe);
		// The listeners are attached after the remember switch gets its initial state, so that
		// state does not change the fingerprint switch or preferences.
		setUpListeners();

		// Populate views with any message and pre-filled credentials.
		populateViews();

		return rootView;
	}

	@Subscribe
	public void onEvent(BiometricResultEvent event) {
		if (event.isSuccess()) {
			new MemberPreferences(getContext()).setFingerprintEnabled(true);
			dismiss();
		} else {
			// Sign in with the stored credentials.
			SignInListener listener = getActivityListener();
			// Only the activity listener is called. silent is true and remember is false for these
			// stored credentials.
			if (listener != null) listener.onSignIn(requestData, authProvider.getUsername(),
					authProvider.getPassword(), true, false, navigateAccountUpdate, requestCode);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * EventBus registration follows the resumed state, pairing with onPause, so events posted
	 * while paused are not delivered here. The isRegistered checks prevent double registration.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Register for events.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// When ChoiceData reports a login, biometric authentication starts if it is available and
		// enabled. Otherwise a LoginRequiredEvent is posted and the dialog closes, returning
		// before screen tracking.
		if (ChoiceData.getInstance2().isLoggedIn()) {
			MemberPreferences mprefs = new MemberPreferences(this.getContext());
			if (BiometricUtil.isBiometricAvailable(getContext()) && mprefs.isFingerprintEnabled()){
				BiometricUtil.authenticate(this);
			} else {
				EventBus.getDefault().post(new LoginRequiredEvent());
				dismiss();
				return;
			}
		}

		trackSignInView();

		// Unless an earlier failure or the suppress argument blocks it, authentication runs with a
		// callback, and an Error result disables fingerprint sign-in.
		if (!biometricFailed && !suppressFingerprint) {
			BiometricUtil.authenticate(this, authResult -> {
				if (authResult instanceof BiometricUtil.AuthResult.Error) {
					handleBiometricFailure();
				}
			});
		}
	}

	/**
	 * Unlike access denied, this always shows and announces the title, message and recovery text.
	 */
	public void showAccountLockedError() {
		errorView.setTitle(getString(R.string.accountLockedTitle));
		errorView.setMessage(getString(R.string.accountProblemMessage));
		errorView.setRecoveryMessage(getString(R.string.accountLockedRecovery));
		errorView.setVisibility(View.VISIBLE);
		signInButton.setEnabled(false);
		errorView.announceForAccessibility(getString(R.string.accountLockedTitle));
		errorView.announceForAccessibility(getString(R.string.accountProblemMessage));
		errorView.announceForAccessibility(getString(R.string.accountLockedRecovery));
	}

	/**
	 * Shares the account problem message with the locked error; only the title and recovery text
	 * differ.
	 */
	public void showAccountDisabledError() {
		errorView.setTitle(getString(R.string.accountDisabledTitle));
		errorView.setMessage(getString(R.string.accountProblemMessage));
		errorView.setRecoveryMessage(getString(R.string.accountDisabledRecovery));
		errorView.setVisibility(View.VISIBLE);
		signInButton.setEnabled(false);
		errorView.announceForAccessibility(getString(R.string.accountDisabledTitle));
		errorView.announceForAccessibility(getString(R.string.accountProblemMessage));
		errorView.announceForAccessibility(getString(R.string.accountDisabledRecovery));
	}

	/**
	 * State 3 only records the BACK link. Any other state marks biometrics as in progress and
	 * repopulates the views. Either way the event may also close the dialog, and the screen view
	 * is tracked again.
	 */
	@Subscribe
	public void onEvent(BiometricStateEvent event) {
		if (event.getState() == 3) {
			AnalyticsTracker.setButtonLink("BACK");
		} else {
			biometricInProgress = true;
			populateViews();
		}

		if (event.shouldDismiss()) {
			dismiss();
		}

		trackSignInView();
	}

	/**
	 * Each NavigateBackEvent received while resumed starts navigation with no data.
	 */
	@Subscribe
	public void onEvent(NavigateBackEvent event) {
		Navigator.startNavigationWithData(getContext(), null, null, 26);
	}

	/**
	 * Listener interface for responding to sign-in attempts and cancellation.
	 */
	public interface SignInListener {
		/**
		 * Handle a sign-in attempt.
		 *
		 * @param requestBundle the original request bundle
		 * @param username the username
		 * @param password the password
		 */
        void onSignIn(Bundle requestBundle, String username, String password, boolean silent, boolean remember, boolean navigateAccountUpdate, int requestPin);

		/**
		 * Handle cancellation.
		 */
		void onCancelled();

		/**
		 * Queried by joinNow; true from either host suppresses the join navigation.
		 */
		boolean hasPendingSignIn();
	}

	/**
	 * Builds the arguments bundle read in onCreate, with the same defaults as the fragment's own
	 * initialisers. Fields without a setter keep the defaults shown here.
	 */
	public static class SignInFragmentBuilder {
		private Bundle extras;
		private int requestCode = 0;
		private String title = null;
		private String message = null;
		private String reason = null;
		private String username = null;
		private String password = null;
		private boolean remember = true;
		private boolean allowJoin = true;
		private boolean suppressFingerprint = false;
		private boolean navigateAccountUpdate = true;

		public SignInFragmentBuilder setAllowJoin(boolean allowJoin) {
			this.allowJoin = allowJoin;
			return this;
		}

		/**
		 * Settings travel only through arguments, never through constructor parameters, so a
		 * fragment recreated by the framework keeps them.
		 */
		public SignInFragment build() {
			Bundle args = new Bundle();
			args.putBundle("data", extras);
			args.putInt("request", requestCode);
			args.putString("title", title);
			args.putString("message", message);
			args.putString("reason", reason);
			args.putString("username", username);
			args.putString("password", password);
			args.putBoolean("remember", remember);
			args.putBoolean("allow_join", allowJoin);
			args.putBoolean("suppress_fingerprint", suppressFingerprint);
			args.putBoolean("navigate_account_update", navigateAccountUpdate);

			SignInFragment fragment = new SignInFragment();
			fragment.setArguments(args);
			return fragment;
		}

		public SignInFragmentBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public SignInFragmentBuilder setNavigateAccountUpdate( boolean navigate) {
			this.navigateAccountUpdate = navigate;
			return this;
		}

		public SignInFragmentBuilder setRemember(boolean remember) {
			this.remember = remember;
			return this;
		}

		public SignInFragmentBuilder setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		/**
		 * Shortcut that builds the fragment and shows it under its fixed tag.
		 */
		public void show(FragmentManager manager) {
			build().showIn(manager);
		}

		public SignInFragmentBuilder setSuppressFingerprint(boolean suppressFingerprint) {
			this.suppressFingerprint = suppressFingerprint;
			return this;
		}

		public SignInFragmentBuilder setTitle(String title) {
			this.title = title;
			return this;
		}
	}
}
