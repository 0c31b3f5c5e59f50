package resources;

public final class LandingUiRes
{
	public static final class strings
	{
		public static final int clear_filters = R.string.clear_filters;
		public static final int fullscreen_view = R.string.fullscreen_view;
		public static final int photo_gallery = R.string.photo_gallery;
		public static final int virtual_tour = R.string.virtual_tour;
	}
}
