package favorites;

public final class FavoritesStrings
{
	public static final int cancel = R.string.cancel;
	public static final int checkAvailability = R.string.checkAvailability;
	public static final int emptyImageDescription = R.string.emptyImageDescription;
	public static final int emptyMessage = R.string.emptyMessage;
	public static final int emptyTitle = R.string.emptyTitle;
	public static final int favorite = R.string.favorite;
	public static final int remove = R.string.remove;
	public static final int removeMessage = R.string.removeMessage;
	public static final int removeTitle = R.string.removeTitle;
	public static final int seeAvailability = R.string.seeAvailability;
	public static final int selectAll = R.string.selectAll;
	public static final int signIn = R.string.signIn;
}
