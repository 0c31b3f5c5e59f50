package Hf;

import com.drabenix.android.R;

public final class StyleableRes
{
	public static final int[] IconButtonStyleable = R.styleable.IconButtonStyleable;
	public static final int iconLeft = R.styleable.IconButtonStyleable_iconLeft;
	public static final int iconRight = R.styleable.IconButtonStyleable_iconRight;
	public static final int iconPadding = R.styleable.IconButtonStyleable_iconPadding;
	public static final int[] MemberInfoGreetingViewStyleable = R.styleable.MemberInfoGreetingViewStyleable;
	public static final int clickEnabled = R.styleable.MemberInfoGreetingViewStyleable_clickEnabled;
}
