package payment.di;

import com.drabenix.android.R;

public final class PaymentStrings
{
	public static final int cardDeleted = R.string.cardDeleted;
	public static final int cardTypeNotAccepted = R.string.cardTypeNotAccepted;
	public static final int cardTypeNotSupportedForInsurance = R.string.cardTypeNotSupportedForInsurance;
	public static final int cardUpdated = R.string.cardUpdated;
}
