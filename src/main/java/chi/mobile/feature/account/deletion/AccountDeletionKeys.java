package chi.mobile.feature.account.deletion;

import com.drabenix.android.R;

public final class AccountDeletionKeys
{
	public static final int cancelButton = R.string.cancelButton;
	public static final int closeButton = R.string.closeButton;
	public static final int confirmButton = R.string.confirmButton;
	public static final int confirmMessage = R.string.confirmMessage;
	public static final int confirmTitle = R.string.confirmTitle;
	public static final int dismissButton = R.string.dismissButton;
	public static final int doneButton = R.string.doneButton;
	public static final int emailHint = R.string.emailHint;
	public static final int emailLabel = R.string.emailLabel;
	public static final int errorMessage = R.string.errorMessage;
	public static final int errorTitle = R.string.errorTitle;
	public static final int introText = R.string.introText;
	public static final int loadingMessage = R.string.loadingMessage;
	public static final int privacyNote = R.string.privacyNote;
	public static final int requestedEmailNote = R.string.requestedEmailNote;
	public static final int requestedMessage = R.string.requestedMessage;
	public static final int requestedTitle = R.string.requestedTitle;
	public static final int retryButton = R.string.retryButton;
	public static final int screenTitle = R.string.screenTitle;
	public static final int submitButton = R.string.submitButton;
	public static final int supportLink = R.string.supportLink;
	public static final int warningText = R.string.warningText;
}
