package chi.mobile.feature.about.brands;

import com.drabenix.android.R;

public final class IconIds
{
	public static final int ICON_01 = R.drawable.ICON_01;
	public static final int ICON_02 = R.drawable.ICON_02;
	public static final int ICON_03 = R.drawable.ICON_03;
	public static final int ICON_04 = R.drawable.ICON_04;
	public static final int ICON_05 = R.drawable.ICON_05;
	public static final int ICON_06 = R.drawable.ICON_06;
	public static final int ICON_07 = R.drawable.ICON_07;
	public static final int ICON_08 = R.drawable.ICON_08;
	public static final int ICON_09 = R.drawable.ICON_09;
	public static final int ICON_10 = R.drawable.ICON_10;
	public static final int ICON_11 = R.drawable.ICON_11;
	public static final int ICON_12 = R.drawable.ICON_12;
	public static final int ICON_13 = R.drawable.ICON_13;
	public static final int ICON_14 = R.drawable.ICON_14;
	public static final int ICON_15 = R.drawable.ICON_15;
	public static final int ICON_16 = R.drawable.ICON_16;
	public static final int ICON_17 = R.drawable.ICON_17;
}
