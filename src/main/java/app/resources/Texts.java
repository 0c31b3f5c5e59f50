package app.resources;

import com.drabenix.android.R;

public final class Texts
{
	public static final int no_card_selected = R.string.no_card_selected;
	public static final int other_card = R.string.other_card;
	public static final int saved_cards = R.string.saved_cards;
	public static final int update_card = R.string.update_card;
}
