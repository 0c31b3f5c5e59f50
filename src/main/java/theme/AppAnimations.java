package theme;

/**
 * The animation resources of the view-based screens, by the names those screens use.
 */
public final class AppAnimations {
	public static final int slide = com.drabenix.android.R.anim.slide;
}
