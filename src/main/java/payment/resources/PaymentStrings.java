package payment.resources;

import com.drabenix.android.R;

public final class PaymentStrings
{
	public static final int THREE_D_SECURE_INFORMATION_BUTTON = R.string.THREE_D_SECURE_INFORMATION_BUTTON;
	public static final int USE_DIFFERENT_PAYMENT = R.string.USE_DIFFERENT_PAYMENT;
}
