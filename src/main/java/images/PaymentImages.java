package images;

import dev.icerock.moko.resources.ImageResource;

import com.drabenix.android.R;

public final class PaymentImages
{
	public static final ImageResource directPay = new ImageResource(R.drawable.directPay);
}
