package assets;

import com.drabenix.android.R;

public final class PropertyImages
{
	public static final int directPayImage = R.drawable.directPayImage;
}
