package design.tokens;

import com.drabenix.android.R;

public final class ColorTokens
{
	public static final int primary = R.string.colorTokens_primary;
	public static final int secondary = R.string.colorTokens_secondary;
	public static final int tertiary = R.string.colorTokens_tertiary;
	public static final int quaternary = R.string.colorTokens_quaternary;
	public static final int quinary = R.string.colorTokens_quinary;
	public static final int senary = R.string.colorTokens_senary;
	public static final int septenary = R.string.colorTokens_septenary;
	public static final int base = R.string.colorTokens_base;
	public static final int accent = R.string.colorTokens_accent;
	public static final int surface = R.string.colorTokens_surface;
	public static final int editLoyaltyProgramsTitle = R.string.colorTokens_editLoyaltyProgramsTitle;
	public static final int editLoyaltyProgramsDescription = R.string.colorTokens_editLoyaltyProgramsDescription;
	public static final int loyaltyProgramsSectionTitle = R.string.colorTokens_loyaltyProgramsSectionTitle;
	public static final int undoRemovalLabel = R.string.colorTokens_undoRemovalLabel;
	public static final int membershipNumberLabel = R.string.colorTokens_membershipNumberLabel;
	public static final int membershipNumberAccessibilityLabel = R.string.colorTokens_membershipNumberAccessibilityLabel;
	public static final int loyaltyProgramRemovedMessage = R.string.colorTokens_loyaltyProgramRemovedMessage;
}
