package resources;

public final class FeedbackStrings
{
	public static final int choicePrivilegesLabel = R.string.choicePrivilegesLabel;
	public static final int commentLabel = R.string.commentLabel;
	public static final int commentPlaceholder = R.string.commentPlaceholder;
	public static final int emailLabel = R.string.emailLabel;
	public static final int feedbackPrompt = R.string.feedbackPrompt;
	public static final int pageTitle = R.string.pageTitle;
	public static final int screenTitle = R.string.screenTitle;
	public static final int submitButton = R.string.submitButton;
	public static final int topicPlaceholder = R.string.topicPlaceholder;
	public static final int yourInformationHeader = R.string.yourInformationHeader;
}
