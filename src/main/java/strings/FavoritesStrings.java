package strings;

public final class FavoritesStrings
{
	public static final int collapse = R.string.collapse;
	public static final int emptyForGuest = R.string.emptyForGuest;
	public static final int expand = R.string.expand;
	public static final int snackbarMessage = R.string.snackbarMessage;
	public static final int title = R.string.title;
}
