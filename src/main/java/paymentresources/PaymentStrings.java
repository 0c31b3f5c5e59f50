package paymentresources;

import com.drabenix.android.R;

public final class PaymentStrings
{
	public static final int cancel = R.string.cancel;
	public static final int cardWorkingFallbackMessage = R.string.cardWorkingFallbackMessage;
	public static final int cardWorkingMessage = R.string.cardWorkingMessage;
	public static final int confirm = R.string.confirm;
	public static final int confirmPaymentMessage = R.string.confirmPaymentMessage;
	public static final int confirmPaymentTitle = R.string.confirmPaymentTitle;
	public static final int delete = R.string.delete;
	public static final int deleteCardMessage = R.string.deleteCardMessage;
	public static final int deleteCardTitle = R.string.deleteCardTitle;
	public static final int errorDialogHeader = R.string.errorDialogHeader;
	public static final int ok = R.string.ok;
	public static final int paymentMethodsFooter = R.string.paymentMethodsFooter;
	public static final int paymentMethodsHeader = R.string.paymentMethodsHeader;
	public static final int sameBillingAddress = R.string.sameBillingAddress;
	public static final int savedCardSheetTitle = R.string.savedCardSheetTitle;
	public static final int workingMessage = R.string.workingMessage;
}
