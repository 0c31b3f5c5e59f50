package theme;

/**
 * The dimension resources of the view-based screens' timers.
 */
public final class Dimen {
	/** The gap between a promotion timer's leading icon and its countdown text. */
	public static final int timerIconPadding = com.drabenix.android.R.dimen.timerIconPadding;

	private Dimen() {
	}
}
