package theme;

/**
 * Theme colour attributes of the reservation details screen: the weather forecast opens in a
 * custom tab whose toolbar takes the theme's primary colour.
 */
public final class AppColorIds {
	public static final int WEATHER_TINT = androidx.appcompat.R.attr.colorPrimary;

	private AppColorIds() {
	}
}
