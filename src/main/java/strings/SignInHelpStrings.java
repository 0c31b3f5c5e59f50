package strings;

public final class SignInHelpStrings
{
	public static final int accountLockedCallAction = R.string.accountLockedCallAction;
	public static final int accountLockedHint = R.string.accountLockedHint;
	public static final int accountLockedMessage = R.string.accountLockedMessage;
	public static final int accountLockedTitle = R.string.accountLockedTitle;
	public static final int backToSignInLabel = R.string.backToSignInLabel;
	public static final int emailLabel = R.string.emailLabel;
	public static final int emailSupportPrefix = R.string.emailSupportPrefix;
	public static final int firstNameLabel = R.string.firstNameLabel;
	public static final int forgotPasswordHeading = R.string.forgotPasswordHeading;
	public static final int forgotPasswordTitle = R.string.forgotPasswordTitle;
	public static final int lastNameLabel = R.string.lastNameLabel;
	public static final int matchNotFoundCallAction = R.string.matchNotFoundCallAction;
	public static final int matchNotFoundHint = R.string.matchNotFoundHint;
	public static final int matchNotFoundMessage = R.string.matchNotFoundMessage;
	public static final int matchNotFoundTitle = R.string.matchNotFoundTitle;
	public static final int passwordResetInfo = R.string.passwordResetInfo;
	public static final int passwordResetRequestedHeading = R.string.passwordResetRequestedHeading;
	public static final int passwordResetRequestedMessage = R.string.passwordResetRequestedMessage;
	public static final int passwordResetRequestedTitle = R.string.passwordResetRequestedTitle;
	public static final int returnToSignInLabel = R.string.returnToSignInLabel;
	public static final int submitLabel = R.string.submitLabel;
	public static final int supportPhoneNumber = R.string.supportPhoneNumber;
}
