package assets;

import com.drabenix.android.R;

import dev.icerock.moko.resources.ImageResource;

public final class DesignImages
{
	public static final ImageResource alert = new ImageResource(R.drawable.alert);
	public static final ImageResource logo = new ImageResource(R.drawable.logo);
}
