package payment.di;

import com.drabenix.android.R;

public final class Strings
{
	public static final int billingAddressSameLabel = R.string.billingAddressSameLabel;
	public static final int preferredCardLabel = R.string.preferredCardLabel;
	public static final int saveCardLabel = R.string.saveCardLabel;
	public static final int savedCardNotice = R.string.savedCardNotice;
}
