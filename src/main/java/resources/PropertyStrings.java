package resources;

public final class PropertyStrings
{
	public static final int adultsOnly = R.string.adultsOnly;
	public static final int allInclusive = R.string.allInclusive;
	public static final int awardWinning = R.string.awardWinning;
	public static final int dining = R.string.dining;
	public static final int firstChoiceLabel = R.string.firstChoiceLabel;
	public static final int meetings = R.string.meetings;
	public static final int memberRate = R.string.memberRate;
	public static final int overview = R.string.overview;
	public static final int participatingHotel = R.string.participatingHotel;
	public static final int pointsEarned = R.string.pointsEarned;
	public static final int pointsPlusCash = R.string.pointsPlusCash;
	public static final int pointsRedemption = R.string.pointsRedemption;
	public static final int policies = R.string.policies;
	public static final int secondChoiceLabel = R.string.secondChoiceLabel;
	public static final int secondSectionTitle = R.string.secondSectionTitle;
	public static final int sectionTitle = R.string.sectionTitle;
	public static final int spa = R.string.spa;
	public static final int thirdChoiceLabel = R.string.thirdChoiceLabel;
	public static final int weddings = R.string.weddings;
}
