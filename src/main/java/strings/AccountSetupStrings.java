package strings;

import dev.icerock.moko.resources.StringResource;

public final class AccountSetupStrings
{
	public static final StringResource accountDetailsSectionTitle = new StringResource(R.string.accountDetailsSectionTitle);
	public static final StringResource emailLabel = new StringResource(R.string.emailLabel);
	public static final StringResource loyaltyAccountNumberLabel = new StringResource(R.string.loyaltyAccountNumberLabel);
	public static final StringResource phoneHelpText = new StringResource(R.string.phoneHelpText);
	public static final StringResource phoneNumber = new StringResource(R.string.phoneNumber);
	public static final StringResource setupOnlineAccountDescription = new StringResource(R.string.setupOnlineAccountDescription);
	public static final StringResource setupOnlineAccountHeadline = new StringResource(R.string.setupOnlineAccountHeadline);
	public static final StringResource setupOnlineAccountTitle = new StringResource(R.string.setupOnlineAccountTitle);
	public static final StringResource submitButton = new StringResource(R.string.submitButton);
}
