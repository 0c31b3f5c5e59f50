package resources;

public final class Drawables
{
	public static final int bannerIcon = R.drawable.bannerIcon;
	public static final int ic_close = R.drawable.ic_close;
	public static final int ic_label_highlight = R.drawable.ic_label_highlight;
	public static final int instantCreditCard = R.drawable.instantCreditCard;
}
