package formstrings;

import com.drabenix.android.R;

public final class CardFormStrings
{
	public static final int cardNumberLabel = R.string.cardNumberLabel;
	public static final int expirationMonthDescription = R.string.expirationMonthDescription;
	public static final int expirationMonthLabel = R.string.expirationMonthLabel;
	public static final int expirationYearDescription = R.string.expirationYearDescription;
	public static final int expirationYearLabel = R.string.expirationYearLabel;
	public static final int nameOnCardLabel = R.string.nameOnCardLabel;
	public static final int securityCodeLabel = R.string.securityCodeLabel;
}
