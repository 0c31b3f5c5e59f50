package resid;

import com.drabenix.android.R;

public final class StyleableIds
{
	public static final int[] AlertView = R.styleable.AlertView;
	public static final int AlertView_icon = R.styleable.AlertView_icon;
	public static final int AlertView_message1 = R.styleable.AlertView_message1;
	public static final int AlertView_message2 = R.styleable.AlertView_message2;
	public static final int AlertView_recoveryMessage = R.styleable.AlertView_recoveryMessage;
	public static final int AlertView_title = R.styleable.AlertView_title;
	public static final int[] ErrorView = R.styleable.ErrorView;
	public static final int ErrorView_message = R.styleable.ErrorView_message;
	public static final int ErrorView_recoveryMessage = R.styleable.ErrorView_recoveryMessage;
	public static final int ErrorView_title = R.styleable.ErrorView_title;
	public static final int[] LabeledTextView = R.styleable.LabeledTextView;
	public static final int LabeledTextView_label = R.styleable.LabeledTextView_label;
	public static final int LabeledTextView_labelId = R.styleable.LabeledTextView_labelId;
	public static final int LabeledTextView_labelSelectable = R.styleable.LabeledTextView_labelSelectable;
	public static final int LabeledTextView_labelStyle = R.styleable.LabeledTextView_labelStyle;
	public static final int LabeledTextView_stackWhenNarrow = R.styleable.LabeledTextView_stackWhenNarrow;
	public static final int LabeledTextView_value = R.styleable.LabeledTextView_value;
	public static final int LabeledTextView_valueId = R.styleable.LabeledTextView_valueId;
	public static final int LabeledTextView_valueSelectable = R.styleable.LabeledTextView_valueSelectable;
	public static final int LabeledTextView_valueStyle = R.styleable.LabeledTextView_valueStyle;
	public static final int[] SpacingLinearLayout = R.styleable.SpacingLinearLayout;
	public static final int SpacingLinearLayout_spacing = R.styleable.SpacingLinearLayout_spacing;
	public static final int[] ToggleView = R.styleable.ToggleView;
	public static final int ToggleView_details = R.styleable.ToggleView_details;
	public static final int ToggleView_heading = R.styleable.ToggleView_heading;
	public static final int ToggleView_state = R.styleable.ToggleView_state;
	public static final int ToggleView_summary = R.styleable.ToggleView_summary;
	public static final int ToggleView_title = R.styleable.ToggleView_title;
}
