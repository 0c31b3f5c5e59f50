package chi.mobile.feature.search.results;

import com.drabenix.android.R;

public final class SearchResultsPlurals
{
	public static final int results = R.plurals.results;
}
