package app.account.modules;

import com.drabenix.android.R;

public final class SharedStrings
{
	public static final int biometricLabel = R.string.biometricLabel;
	public static final int dividerLabel = R.string.dividerLabel;
	public static final int forgotPasswordButton = R.string.forgotPasswordButton;
	public static final int helpButton = R.string.helpButton;
	public static final int helpPrompt = R.string.helpPrompt;
	public static final int joinPrompt = R.string.joinPrompt;
	public static final int passwordLabel = R.string.passwordLabel;
	public static final int rememberMeLabel = R.string.rememberMeLabel;
	public static final int signInButton = R.string.signInButton;
	public static final int usernameLabel = R.string.usernameLabel;
}
