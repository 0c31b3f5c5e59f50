package chi.mobile.feature.search.results;

import com.drabenix.android.R;

public final class SearchResultsStringIds
{
	public static final int accentColor = R.string.accentColor;
	public static final int accentColor2 = R.string.accentColor2;
	public static final int badgeColor = R.string.badgeColor;
	public static final int bannerColor = R.string.bannerColor;
	public static final int bannerColor2 = R.string.bannerColor2;
	public static final int borderColor = R.string.borderColor;
	public static final int buttonColor = R.string.buttonColor;
	public static final int cardColor = R.string.cardColor;
	public static final int checkedColor = R.string.checkedColor;
	public static final int chevronColor = R.string.chevronColor;
	public static final int chipColor = R.string.chipColor;
	public static final int dialogColor = R.string.dialogColor;
	public static final int dimColor = R.string.dimColor;
	public static final int disabledColor = R.string.disabledColor;
	public static final int dividerColor = R.string.dividerColor;
	public static final int errorColor = R.string.errorColor;
	public static final int focusColor = R.string.focusColor;
	public static final int footerColor = R.string.footerColor;
	public static final int footerColor2 = R.string.footerColor2;
	public static final int headerColor = R.string.headerColor;
	public static final int highlightColor = R.string.highlightColor;
	public static final int hintColor = R.string.hintColor;
	public static final int hoverColor = R.string.hoverColor;
	public static final int iconColor = R.string.iconColor;
	public static final int inputColor = R.string.inputColor;
	public static final int linkColor = R.string.linkColor;
	public static final int listColor = R.string.listColor;
	public static final int menuColor = R.string.menuColor;
	public static final int navigationColor = R.string.navigationColor;
	public static final int onSurfaceColor = R.string.onSurfaceColor;
	public static final int outlineColor = R.string.outlineColor;
	public static final int overlayColor = R.string.overlayColor;
	public static final int pillColor = R.string.pillColor;
	public static final int placeholderColor = R.string.placeholderColor;
	public static final int reservedColor = R.string.reservedColor;
	public static final int resultsCountLabel = R.string.resultsCountLabel;
	public static final int rippleColor = R.string.rippleColor;
	public static final int rowColor = R.string.rowColor;
	public static final int selectedColor = R.string.selectedColor;
	public static final int shadowColor = R.string.shadowColor;
	public static final int sheetColor = R.string.sheetColor;
	public static final int sliderColor = R.string.sliderColor;
	public static final int successColor = R.string.successColor;
	public static final int surfaceColor = R.string.surfaceColor;
	public static final int tabColor = R.string.tabColor;
	public static final int trackColor = R.string.trackColor;
	public static final int unmatchedResultsCountLabel = R.string.unmatchedResultsCountLabel;
	public static final int warningColor = R.string.warningColor;
}
