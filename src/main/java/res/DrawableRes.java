package res;

public final class DrawableRes
{
	public static final int ic_navigation = R.drawable.ic_navigation;
}
