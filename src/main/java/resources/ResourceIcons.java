package resources;

public final class ResourceIcons
{
	public static final int STAR_3A = R.drawable.STAR_3A;
}
