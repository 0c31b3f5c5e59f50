package designresources;

import dev.icerock.moko.resources.StringResource;

import com.drabenix.android.R;

public final class DesignStrings
{
	public static StringResource anytimeLabel() { return new StringResource(R.string.anytime); }
	public static final StringResource priceLabel = new StringResource(R.string.price);
	public static final StringResource rewardsLogoDescription = new StringResource(R.string.rewardsLogoDescription);
}
