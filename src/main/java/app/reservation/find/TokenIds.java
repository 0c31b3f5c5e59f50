package app.reservation.find;

import com.drabenix.android.R;

public final class TokenIds
{
	public static final int tokenC = R.string.tokenC;
	public static final int tokenD = R.string.tokenD;
	public static final int tokenE = R.string.tokenE;
	public static final int tokenF = R.string.tokenF;
	public static final int tokenG = R.string.tokenG;
	public static final int tokenH = R.string.tokenH;
	public static final int tokenI = R.string.tokenI;
	public static final int tokenJ = R.string.tokenJ;
	public static final int Title = R.string.stays_find_title;
	public static final int FormInstruction = R.string.stays_find_form_instruction;
	public static final int ConfirmationNumberLabel = R.string.stays_find_confirmation_number_label;
	public static final int LastNameLabel = R.string.stays_find_last_name_label;
	public static final int SubmitLabel = R.string.stays_find_submit_label;
	public static final int errorDialogTitle = R.string.stays_find_error_dialog_title;
	public static final int errorDialogMessage = R.string.stays_find_error_dialog_message;
	public static final int errorDialogBackLabel = R.string.stays_find_error_dialog_back_label;
}
