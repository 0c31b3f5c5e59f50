package app.travel;

import com.drabenix.android.R;

public final class TravelInsuranceStrings
{
	public static final int errorSubHeader = R.string.errorSubHeader;
	public static final int expandIconDescription = R.string.expandIconDescription;
	public static final int header = R.string.header;
	public static final int subHeader = R.string.subHeader;
}
