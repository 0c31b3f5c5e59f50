package q8;

import app.R;

/**
 * The elite level colours: card background, card text and accent colour of each level.
 */
public final class ColorRes
{
	public static final int a = R.color.elite_dark_text;
	public static final int b = R.color.elite_light_text;
	public static final int c = R.color.elite_diamond_background;
	public static final int d = R.color.elite_gold_background;
	public static final int e = R.color.elite_diamond;
	public static final int f = R.color.elite_gold;
	public static final int g = R.color.elite_member;
	public static final int h = R.color.elite_platinum;
	public static final int i = R.color.elite_member_background;
	public static final int j = R.color.elite_platinum_background;
}
