package strings;

public final class AccountStrings
{
	public static final int resendEmailLink = R.string.resendEmailLink;
	public static final int resendEmailPrompt = R.string.resendEmailPromptBeforeLink;
	public static final int verifyEmailConfirm = R.string.verifyEmailConfirm;
	public static final int verifyEmailHint = R.string.verifyEmailHint;
	public static final int verifyEmailMessage = R.string.verifyEmailMessage;
	public static final int verifyEmailScreenTitle = R.string.verifyEmailScreenTitle;
	public static final int verifyEmailTitle = R.string.verifyEmailTitle;
}
