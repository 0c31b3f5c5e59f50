package strings;

public final class RewardsInfoStrings
{
	public static final RewardsInfoStrings instance = new RewardsInfoStrings();

	public int pointsLabel()
	{
		return R.plurals.pointsLabel;
	}

	public int pointsCountPlural()
	{
		return R.plurals.pointsCountPlural;
	}

	public int nightsLabel()
	{
		return R.plurals.nightsLabel;
	}

	public int nightsCountPlural()
	{
		return R.plurals.nightsCountPlural;
	}

	public int pointsForfeitureDate()
	{
		return R.string.pointsForfeitureDate;
	}

	public int okCTA()
	{
		return R.string.okCTA;
	}
}
