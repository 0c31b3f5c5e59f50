package resources;

import dev.icerock.moko.resources.ImageResource;

public final class GiftCardImages
{
	public static final ImageResource confirmation = new ImageResource(R.drawable.confirmation);
}
