package paymentresources;

import com.drabenix.android.R;

public final class PaymentPlurals
{
	public static final int savedCards = R.plurals.savedCards;
}
