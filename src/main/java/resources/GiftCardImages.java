package resources;

public final class GiftCardImages
{
	public static final int confirmation = R.drawable.confirmation;
}
