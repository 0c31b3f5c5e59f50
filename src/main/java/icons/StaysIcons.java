package icons;

import dev.icerock.moko.resources.ImageResource;

import com.drabenix.android.R;

public final class StaysIcons
{
	public static final ImageResource primaryIcon = new ImageResource(R.drawable.primaryIcon);
}
