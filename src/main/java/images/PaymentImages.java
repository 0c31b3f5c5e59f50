package images;

import com.drabenix.android.R;

public final class PaymentImages
{
	public static final int directPay = R.drawable.directPay;
}
