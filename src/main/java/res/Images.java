package res;

public final class Images
{
	public static final int phoneSupport = R.drawable.phoneSupport;
}
