package chi.mobile.feature.account.deletion;

import com.drabenix.android.R;

public final class AccountDeletionKeys
{
	public static final int bulletFiveDescription = R.string.accountDeletionTokens_bulletFiveDescription;
	public static final int bulletFiveTitle = R.string.accountDeletionTokens_bulletFiveTitle;
	public static final int bulletFourDescription = R.string.accountDeletionTokens_bulletFourDescription;
	public static final int bulletFourTitle = R.string.accountDeletionTokens_bulletFourTitle;
	public static final int bulletOneDescription = R.string.accountDeletionTokens_bulletOneDescription;
	public static final int bulletOneTitle = R.string.accountDeletionTokens_bulletOneTitle;
	public static final int bulletThreeDescription = R.string.accountDeletionTokens_bulletThreeDescription;
	public static final int bulletThreeTitle = R.string.accountDeletionTokens_bulletThreeTitle;
	public static final int bulletTwoDescription = R.string.accountDeletionTokens_bulletTwoDescription;
	public static final int bulletTwoTitle = R.string.accountDeletionTokens_bulletTwoTitle;
	public static final int cancelButton = R.string.cancelButton;
	public static final int closeButton = R.string.closeButton;
	public static final int confirmButton = R.string.confirmButton;
	public static final int confirmMessage = R.string.confirmMessage;
	public static final int confirmTitle = R.string.confirmTitle;
	public static final int detailsHeader = R.string.accountDeletionTokens_detailsHeader;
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
	public static final int stepOne = R.string.accountDeletionTokens_stepOne;
	public static final int stepsHeader = R.string.accountDeletionTokens_stepsHeader;
	public static final int stepThree = R.string.accountDeletionTokens_stepThree;
	public static final int stepTwo = R.string.accountDeletionTokens_stepTwo;
	public static final int submitButton = R.string.submitButton;
	public static final int supportLink = R.string.supportLink;
	public static final int warningText = R.string.warningText;
	public static final int deleteLabel = R.string.accountDeletionTokens_deleteLabel;
	public static final int deleteSectionLabel = R.string.accountDeletionTokens_deleteSectionLabel;
	public static final int deleteButtonLabel = R.string.accountDeletionTokens_deleteButtonLabel;
}
