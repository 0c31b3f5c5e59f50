package resources;

public final class Styleables
{
	public static final int[] CheckoutTimerStyleable = R.styleable.CheckoutTimerView;
	public static final int[] ChoiceErrorStyleable = R.styleable.ChoiceErrorTextInputLayout;
	public static final int[] RapidBookSheetItem = R.styleable.RapidBookSheetItem;
	public static final int RapidBookSheetItem_highlighted = R.styleable.RapidBookSheetItem_highlighted;
	public static final int RapidBookSheetItem_title = R.styleable.RapidBookSheetItem_title;
	public static final int RapidBookSheetItem_value = R.styleable.RapidBookSheetItem_value;
	public static final int clearErrorOnInputAttr = R.styleable.ChoiceErrorTextInputLayout_clearErrorOnInput;
	public static final int timerLabelAttr = R.styleable.CheckoutTimerView_timerLabel;
}
