package favorites;

public final class FavoritesImages
{
	public static final int empty = R.drawable.empty;
}
