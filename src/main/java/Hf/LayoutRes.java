package Hf;

import com.drabenix.android.R;

public final class LayoutRes
{
	public static final int memberCard = R.layout.memberCard;
	public static final int memberInfoGreeting = R.layout.memberInfoGreeting;
	public static final int numberPicker = R.layout.numberPicker;
	public static final int propertyPageActions = R.layout.propertyPageActions;
}
