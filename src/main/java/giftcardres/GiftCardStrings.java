package giftcardres;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class GiftCardStrings
{
	public static final StringResource balance = new StringResource(R.string.balance);
	public static final StringResource buyGiftCard = new StringResource(R.string.buyGiftCard);
	public static final StringResource chooseAmount = new StringResource(R.string.chooseAmount);
	public static final StringResource chooseCardType = new StringResource(R.string.chooseCardType);
	public static final StringResource chooseQuantity = new StringResource(R.string.chooseQuantity);
	public static final StringResource costUnit = new StringResource(R.string.costUnit);
	public static final StringResource digitalCard = new StringResource(R.string.digitalCard);
	public static final StringResource plasticCard = new StringResource(R.string.plasticCard);
	public static final StringResource quantity = new StringResource(R.string.quantity);
	public static final StringResource terms = new StringResource(R.string.terms);
	public static final StringResource total = new StringResource(R.string.total);
	public static final StringResource totalDescription = new StringResource(R.string.totalDescription);
}
