package palette;

public final class ColorResources
{
	public static final int top_bar_background = R.color.top_bar_background;
}
