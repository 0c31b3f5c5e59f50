package chi.mobile.feature.tellenix;

import dev.icerock.moko.resources.ImageResource;

import com.drabenix.android.R;

public final class TellenixImages
{
	public static final ImageResource cardPlaceholder = new ImageResource(R.drawable.cardPlaceholder);
}
