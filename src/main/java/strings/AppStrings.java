package strings;

public final class AppStrings
{
	public static final int accountNumberLabel = R.string.accountNumberLabel;
	public static final int accountNumberSpokenLabel = R.string.accountNumberSpokenLabel;
	public static final int addLoyaltyAccount = R.string.addLoyaltyAccount;
	public static final int addressLabel = R.string.addressLabel;
	public static final int checkoutHeader = R.string.checkoutHeader;
	public static final int deliveryInfoHeader = R.string.deliveryInfoHeader;
	public static final int digitalDeliveryInfo = R.string.digitalDeliveryInfo;
	public static final int emailLabel = R.string.emailLabel;
	public static final int loyaltyProgramsDescription = R.string.loyaltyProgramsDescription;
	public static final int loyaltyProgramsSectionHeader = R.string.loyaltyProgramsSectionHeader;
	public static final int loyaltyProgramsTitle = R.string.loyaltyProgramsTitle;
	public static final int plasticDeliveryInfo = R.string.plasticDeliveryInfo;
	public static final int points = R.string.points;
	public static final int pointsContentDescription = R.string.pointsContentDescription;
	public static final int pointsLabel = R.string.pointsLabel;
	public static final int pointsRequired = R.string.pointsRequired;
	public static final int redeemButton = R.string.redeemButton;
	public static final int redeemContentDescription = R.string.redeemContentDescription;
	public static final int roomScreenLabel = R.string.roomScreenLabel;
	public static final int runOfHouseTitle = R.string.runOfHouseTitle;
	public static final int showLess = R.string.showLess;
	public static final int showMore = R.string.showMore;
	public static final int termsAndConditions = R.string.termsAndConditions;
}
