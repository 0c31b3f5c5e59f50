package strings;

import dev.icerock.moko.resources.StringResource;

public final class SignInHelpStrings
{
	public static final StringResource accountLockedCallAction = new StringResource(R.string.accountLockedCallAction);
	public static final StringResource accountLockedHint = new StringResource(R.string.accountLockedHint);
	public static final StringResource accountLockedMessage = new StringResource(R.string.accountLockedMessage);
	public static final StringResource accountLockedTitle = new StringResource(R.string.accountLockedTitle);
	public static final StringResource backToSignInLabel = new StringResource(R.string.backToSignInLabel);
	public static final StringResource emailLabel = new StringResource(R.string.emailLabel);
	public static final StringResource emailSupportPrefix = new StringResource(R.string.emailSupportPrefix);
	public static final StringResource firstNameLabel = new StringResource(R.string.firstNameLabel);
	public static final StringResource forgotPasswordHeading = new StringResource(R.string.forgotPasswordHeading);
	public static final StringResource forgotPasswordTitle = new StringResource(R.string.forgotPasswordTitle);
	public static final StringResource lastNameLabel = new StringResource(R.string.lastNameLabel);
	public static final StringResource matchNotFoundCallAction = new StringResource(R.string.matchNotFoundCallAction);
	public static final StringResource matchNotFoundHint = new StringResource(R.string.matchNotFoundHint);
	public static final StringResource matchNotFoundMessage = new StringResource(R.string.matchNotFoundMessage);
	public static final StringResource matchNotFoundTitle = new StringResource(R.string.matchNotFoundTitle);
	public static final StringResource passwordResetInfo = new StringResource(R.string.passwordResetInfo);
	public static final StringResource passwordResetRequestedHeading = new StringResource(R.string.passwordResetRequestedHeading);
	public static final StringResource passwordResetRequestedMessage = new StringResource(R.string.passwordResetRequestedMessage);
	public static final StringResource passwordResetRequestedTitle = new StringResource(R.string.passwordResetRequestedTitle);
	public static final StringResource returnToSignInLabel = new StringResource(R.string.returnToSignInLabel);
	public static final StringResource submitLabel = new StringResource(R.string.submitLabel);
	public static final StringResource supportPhoneNumber = new StringResource(R.string.supportPhoneNumber);
}
