package strings;

public final class RewardsStrings
{
	public static final int buyPointsBody = R.string.buyPointsBody;
	public static final int buyPointsLabel = R.string.buyPointsLabel;
	public static final int buyPointsTitle = R.string.buyPointsTitle;
	public static final int giftCardBody = R.string.giftCardBody;
	public static final int giftCardLabel = R.string.giftCardLabel;
	public static final int giftCardTitle = R.string.giftCardTitle;
	public static final int memberOffersBody = R.string.memberOffersBody;
	public static final int memberOffersLabel = R.string.memberOffersLabel;
	public static final int memberOffersTitle = R.string.memberOffersTitle;
	public static final int preferredHotelsBody = R.string.preferredHotelsBody;
	public static final int preferredHotelsTitle = R.string.preferredHotelsTitle;
	public static final int rewardOfferExpiration = R.string.rewardOfferExpiration;
	public static final int rewardOfferLabel = R.string.rewardOfferLabel;
}
