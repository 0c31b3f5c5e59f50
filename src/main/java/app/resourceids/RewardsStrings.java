package app.resourceids;

public final class RewardsStrings
{
	public static final int benefitsButtonLabel = R.string.benefitsButtonLabel;
	public static final int bookingBenefitTitle = R.string.bookingBenefitTitle;
	public static final int bookingTitle = R.string.bookingTitle;
	public static final int classicFirstBenefitDescription = R.string.classicFirstBenefitDescription;
	public static final int classicFirstBenefitTitle = R.string.classicFirstBenefitTitle;
	public static final int classicSecondBenefitDescription = R.string.classicSecondBenefitDescription;
	public static final int classicSecondBenefitTitle = R.string.classicSecondBenefitTitle;
	public static final int classicThirdBenefitDescription = R.string.classicThirdBenefitDescription;
	public static final int classicThirdBenefitTitle = R.string.classicThirdBenefitTitle;
	public static final int classicTitle = R.string.classicTitle;
	public static final int moreFirstBenefitDescription = R.string.moreFirstBenefitDescription;
	public static final int moreFirstBenefitTitle = R.string.moreFirstBenefitTitle;
	public static final int moreSecondBenefitDescription = R.string.moreSecondBenefitDescription;
	public static final int moreSecondBenefitTitle = R.string.moreSecondBenefitTitle;
	public static final int moreThirdBenefitDescription = R.string.moreThirdBenefitDescription;
	public static final int moreThirdBenefitTitle = R.string.moreThirdBenefitTitle;
	public static final int moreTitle = R.string.moreTitle;
	public static final int offersFirstBenefitDescription = R.string.offersFirstBenefitDescription;
	public static final int offersFirstBenefitTitle = R.string.offersFirstBenefitTitle;
	public static final int offersSecondBenefitDescription = R.string.offersSecondBenefitDescription;
	public static final int offersSecondBenefitTitle = R.string.offersSecondBenefitTitle;
	public static final int offersTitle = R.string.offersTitle;
	public static final int partnerFirstBenefitDescription = R.string.partnerFirstBenefitDescription;
	public static final int partnerFirstBenefitTitle = R.string.partnerFirstBenefitTitle;
	public static final int partnerSecondBenefitDescription = R.string.partnerSecondBenefitDescription;
	public static final int partnerSecondBenefitTitle = R.string.partnerSecondBenefitTitle;
	public static final int partnerThirdBenefitDescription = R.string.partnerThirdBenefitDescription;
	public static final int partnerThirdBenefitTitle = R.string.partnerThirdBenefitTitle;
	public static final int partnerTitle = R.string.partnerTitle;
	public static final int standardFirstBenefitDescription = R.string.standardFirstBenefitDescription;
	public static final int standardFirstBenefitTitle = R.string.standardFirstBenefitTitle;
	public static final int standardSecondBenefitDescription = R.string.standardSecondBenefitDescription;
	public static final int standardSecondBenefitTitle = R.string.standardSecondBenefitTitle;
	public static final int standardThirdBenefitDescription = R.string.standardThirdBenefitDescription;
	public static final int standardThirdBenefitTitle = R.string.standardThirdBenefitTitle;
	public static final int standardTitle = R.string.standardTitle;
}
