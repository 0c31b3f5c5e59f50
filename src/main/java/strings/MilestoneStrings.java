package strings;

public final class MilestoneStrings
{
	public static final int addressLabel = R.string.addressLabel;
	public static final int digitalCard = R.string.digitalCard;
	public static final int giftCardTypeTitle = R.string.giftCardTypeTitle;
	public static final int giftCardsButtonLabel = R.string.giftCardsButtonLabel;
	public static final int infoBody = R.string.infoBody;
	public static final int infoHeading = R.string.infoHeading;
	public static final int merchantTitle = R.string.merchantTitle;
	public static final int physicalCard = R.string.physicalCard;
	public static final int redeem = R.string.redeem;
	public static final int redeemInfoBody = R.string.redeemInfoBody;
	public static final int redeemInfoTitle = R.string.redeemInfoTitle;
	public static final int termsHtml = R.string.termsHtml;
	public static final int title = R.string.title;
}
