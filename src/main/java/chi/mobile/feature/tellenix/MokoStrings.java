package chi.mobile.feature.tellenix;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class MokoStrings
{
	public static final StringResource costAfterCredit = new StringResource(R.string.costAfterCredit);
	public static final StringResource internationalSubtitle = new StringResource(R.string.internationalSubtitle);
	public static final StringResource internationalTitle = new StringResource(R.string.internationalTitle);
	public static final StringResource statementCredit = new StringResource(R.string.statementCredit);
	public static final StringResource total = new StringResource(R.string.total);
}
