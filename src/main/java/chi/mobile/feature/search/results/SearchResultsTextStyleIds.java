package chi.mobile.feature.search.results;

import com.drabenix.android.R;

public final class SearchResultsTextStyleIds
{
	public static final int bodyStyle = R.string.bodyStyle;
	public static final int labelStyle = R.string.labelStyle;
	public static final int titleStyle = R.drawable.searchResultsTextStyles_titleStyle;
	public static final int emptyStateStyle = R.drawable.searchResultsTextStyles_emptyStateStyle;
}
