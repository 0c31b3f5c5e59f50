package chi.mobile.feature.search.results;

import com.drabenix.android.R;

public final class SearchResultsStrings
{
	public static final int amenities = R.string.amenities;
	public static final int amenitiesCount = R.string.amenitiesCount;
	public static final int book = R.string.book;
	public static final int brands = R.string.brands;
	public static final int brandsCount = R.string.brandsCount;
	public static final int filters = R.string.filters;
	public static final int noResultsInRadiusMessage = R.string.noResultsInRadiusMessage;
	public static final int noResultsTitle = R.string.noResultsTitle;
	public static final int noResultsWithFiltersMessage = R.string.noResultsWithFiltersMessage;
	public static final int noResultsWithFiltersTitle = R.string.noResultsWithFiltersTitle;
	public static final int price = R.string.price;
	public static final int priceTitle = R.string.priceTitle;
	public static final int priceRangeDescription = R.string.priceRangeDescription;
	public static final int priceCount = R.string.priceCount;
	public static final int rating = R.string.rating;
	public static final int ratingCount = R.string.ratingCount;
	public static final int resetAllFilters = R.string.resetAllFilters;
	public static final int satelliteViewLabel = R.string.satelliteViewLabel;
	public static final int soldOut = R.string.soldOut;
	public static final int soldOutDescription = R.string.soldOutDescription;
	public static final int streetViewLabel = R.string.streetViewLabel;
	public static final int viewDetails = R.string.viewDetails;
}
