package res;

public final class Styleables
{
	public static final int[] BadgeCountButton = R.styleable.BadgeCountButton;
	public static final int BadgeCountButton_text = R.styleable.BadgeCountButton_text;
	public static final int[] CheckableCondition = R.styleable.CheckableCondition;
	public static final int CheckableCondition_text = R.styleable.CheckableCondition_text;
	public static final int CheckableCondition_warning = R.styleable.CheckableCondition_warning;
	public static final int[] DistanceSeekBar = R.styleable.DistanceSeekBar;
	public static final int DistanceSeekBar_handle = R.styleable.DistanceSeekBar_handle;
	public static final int DistanceSeekBar_textSize = R.styleable.DistanceSeekBar_textSize;
	public static final int[] ImageInfoPager = R.styleable.ImageInfoPager;
	public static final int ImageInfoPager_aspectRatio = R.styleable.ImageInfoPager_aspectRatio;
	public static final int ImageInfoPager_loop = R.styleable.ImageInfoPager_loop;
	public static final int ImageInfoPager_scroll = R.styleable.ImageInfoPager_scroll;
	public static final int ImageInfoPager_showHintSwipe = R.styleable.ImageInfoPager_showHintSwipe;
	public static final int ImageInfoPager_swipe = R.styleable.ImageInfoPager_swipe;
	public static final int ImageInfoPager_zoom = R.styleable.ImageInfoPager_zoom;
	public static final int[] RangeBar = R.styleable.RangeBar;
	public static final int RangeBar_highlight = R.styleable.RangeBar_highlight;
	public static final int RangeBar_textColor = R.styleable.RangeBar_textColor;
	public static final int RangeBar_textSize = R.styleable.RangeBar_textSize;
	public static final int RangeBar_thumb = R.styleable.RangeBar_thumb;
	public static final int RangeBar_track = R.styleable.RangeBar_track;
}
