package q8;

import app.R;

/**
 * The elite level names: the short name and the name with its programme word, one pair a level.
 */
public final class StringRes
{
	public static final int m = R.string.elite_diamond;
	public static final int n = R.string.elite_diamond_member;
	public static final int o = R.string.elite_gold;
	public static final int p = R.string.elite_gold_member;
	public static final int q = R.string.elite_member;
	public static final int r = R.string.elite_platinum;
	public static final int s = R.string.elite_platinum_member;
}
