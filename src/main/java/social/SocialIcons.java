package social;

import com.drabenix.android.R;

public final class SocialIcons
{
	public static final int facebook = R.drawable.facebook;
	public static final int instagram = R.drawable.instagram;
	public static final int linkedIn = R.drawable.linkedIn;
	public static final int twitter = R.drawable.twitter;
	public static final int youTube = R.drawable.youTube;
}
