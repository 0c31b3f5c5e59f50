package design;

/**
 * Drawable ids of the toolbars: the navigation (back) icon.
 */
public final class DrawableIds
{
	public static final int navigationIcon = R.drawable.back_navigation_icon;
}
