package res;

public final class StyleableRes
{
	public static final int[] AutoGridLayout = R.styleable.AutoGridLayout;
	public static final int AutoGridLayout_cellMinWidth = R.styleable.AutoGridLayout_cellMinWidth;
	public static final int[] DotViewPagerIndicator = R.styleable.DotViewPagerIndicator;
	public static final int DotViewPagerIndicator_activeDot = R.styleable.DotViewPagerIndicator_activeDot;
	public static final int DotViewPagerIndicator_dotSpacing = R.styleable.DotViewPagerIndicator_dotSpacing;
	public static final int DotViewPagerIndicator_inactiveDot = R.styleable.DotViewPagerIndicator_inactiveDot;
}
