package designresources;

import dev.icerock.moko.resources.ImageResource;

import com.drabenix.android.R;

public final class DesignImages
{
	public static final ImageResource add = new ImageResource(R.drawable.add);
	public static final ImageResource balance = new ImageResource(R.drawable.balance);
	public static final ImageResource chevronRight = new ImageResource(R.drawable.chevronRight);
	public static final ImageResource rewardsLogo = new ImageResource(R.drawable.rewardsLogo);
}
