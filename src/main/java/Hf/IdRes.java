package Hf;

import com.drabenix.android.R;

public final class IdRes
{
	public static final int actionContainer = R.id.actionContainer;
	public static final int decrementButton = R.id.decrementButton;
	public static final int eliteLevelText = R.id.eliteLevelText;
	public static final int favoriteText = R.id.favoriteText;
	public static final int greetingTitle = R.id.greetingTitle;
	public static final int hotelIndicator = R.id.hotelIndicator;
	public static final int incrementButton = R.id.incrementButton;
	public static final int linkButton = R.id.linkButton;
	public static final int memberNameText = R.id.memberNameText;
	public static final int memberNumberText = R.id.memberNumberText;
	public static final int valueText = R.id.valueText;
}
