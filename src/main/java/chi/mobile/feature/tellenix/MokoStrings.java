package chi.mobile.feature.tellenix;

import com.drabenix.android.R;

public final class MokoStrings
{
	public static final int costAfterCredit = R.string.costAfterCredit;
	public static final int internationalSubtitle = R.string.internationalSubtitle;
	public static final int internationalTitle = R.string.internationalTitle;
	public static final int statementCredit = R.string.statementCredit;
	public static final int total = R.string.total;
}
