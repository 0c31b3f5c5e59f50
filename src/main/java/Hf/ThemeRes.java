package Hf;

import com.drabenix.android.R;

public final class ThemeRes
{
	public static final int themeDefault = R.style.themeDefault;
	public static final int themeDiamond = R.style.themeDiamond;
	public static final int themeGold = R.style.themeGold;
	public static final int themePlatinum = R.style.themePlatinum;
}
