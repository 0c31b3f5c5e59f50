package strings;

public final class PaymentStrings
{
	public static final int editPaymentCard = R.string.editPaymentCard;
}
