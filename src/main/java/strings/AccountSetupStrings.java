package strings;

public final class AccountSetupStrings
{
	public static final int accountDetailsSectionTitle = R.string.accountDetailsSectionTitle;
	public static final int emailLabel = R.string.emailLabel;
	public static final int loyaltyAccountNumberLabel = R.string.loyaltyAccountNumberLabel;
	public static final int phoneHelpText = R.string.phoneHelpText;
	public static final int phoneNumber = R.string.phoneNumber;
	public static final int setupOnlineAccountDescription = R.string.setupOnlineAccountDescription;
	public static final int setupOnlineAccountHeadline = R.string.setupOnlineAccountHeadline;
	public static final int setupOnlineAccountTitle = R.string.setupOnlineAccountTitle;
	public static final int submitButton = R.string.submitButton;
}
