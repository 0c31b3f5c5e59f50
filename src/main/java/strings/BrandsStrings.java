package strings;

public final class BrandsStrings
{
	public static final int sectionTitle = R.string.sectionTitle;
	public static final int viewAllLabel = R.string.viewAllLabel;
}
