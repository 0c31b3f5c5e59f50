package common;

public final class Layouts
{
	public static final int spinnerItem = R.layout.spinnerItem;
	public static final int spinnerSelectedItem = R.layout.spinnerSelectedItem;
}
