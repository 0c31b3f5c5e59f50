package giftcardres;

import com.drabenix.android.R;

public final class GiftCardStrings
{
	public static final int balance = R.string.balance;
	public static final int buyGiftCard = R.string.buyGiftCard;
	public static final int chooseAmount = R.string.chooseAmount;
	public static final int chooseCardType = R.string.chooseCardType;
	public static final int chooseQuantity = R.string.chooseQuantity;
	public static final int costUnit = R.string.costUnit;
	public static final int digitalCard = R.string.digitalCard;
	public static final int plasticCard = R.string.plasticCard;
	public static final int quantity = R.string.quantity;
	public static final int terms = R.string.terms;
	public static final int total = R.string.total;
	public static final int totalDescription = R.string.totalDescription;
}
