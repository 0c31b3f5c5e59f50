package chi.mobile.feature.rewards.offer;

import com.drabenix.android.R;

/**
 * The string ids RewardOfferKeys wraps, one field per entry of the same name, each the id of the string
 * resource intentFactory_<name>.
 */
public final class IntentFactory {
    public static int loadingKey = R.string.intentFactory_loadingKey;
    public static int imageKey = R.string.intentFactory_imageKey;
    public static int statusKey = R.string.intentFactory_statusKey;
    public static int priceKey = R.string.intentFactory_priceKey;
    public static int amountKey = R.string.intentFactory_amountKey;
    public static int nameKey = R.string.intentFactory_nameKey;
    public static int dateKey = R.string.intentFactory_dateKey;
    public static int codeKey = R.string.intentFactory_codeKey;
    public static int labelKey = R.string.intentFactory_labelKey;
    public static int hintKey = R.string.intentFactory_hintKey;
    public static int iconKey = R.string.intentFactory_iconKey;
    public static int countKey = R.string.intentFactory_countKey;
    public static int buttonKey = R.string.intentFactory_buttonKey;
    public static int sectionKey = R.string.intentFactory_sectionKey;
    public static int rowKey = R.string.intentFactory_rowKey;
    public static int columnKey = R.string.intentFactory_columnKey;
    public static int errorKey = R.string.intentFactory_errorKey;
    public static int headerKey = R.string.intentFactory_headerKey;
    public static int footerKey = R.string.intentFactory_footerKey;
    public static int lowerSortKey = R.string.intentFactory_lowerSortKey;
    public static int linkKey = R.string.intentFactory_linkKey;
    public static int filterAltKey = R.string.intentFactory_filterAltKey;
    public static int dataKey = R.string.intentFactory_dataKey;
    public static int promoKey = R.string.intentFactory_promoKey;
    public static int voucherKey = R.string.intentFactory_voucherKey;
    public static int rewardKey = R.string.intentFactory_rewardKey;
    public static int pointsKey = R.string.intentFactory_pointsKey;
    public static int tierKey = R.string.intentFactory_tierKey;
    public static int expiryKey = R.string.intentFactory_expiryKey;
    public static int termsKey = R.string.intentFactory_termsKey;
    public static int brandKey = R.string.intentFactory_brandKey;
    public static int categoryKey = R.string.intentFactory_categoryKey;
    public static int ratingKey = R.string.intentFactory_ratingKey;
    public static int sortKey = R.string.intentFactory_sortKey;
    public static int regionKey = R.string.intentFactory_regionKey;
    public static int sourceKey = R.string.intentFactory_sourceKey;
    public static int tagKey = R.string.intentFactory_tagKey;
    public static int routeKey = R.string.intentFactory_routeKey;
    public static int pageKey = R.string.intentFactory_pageKey;
    public static int sizeKey = R.string.intentFactory_sizeKey;
    public static int colorKey = R.string.intentFactory_colorKey;
    public static int groupKey = R.string.intentFactory_groupKey;
    public static int durationKey = R.string.intentFactory_durationKey;
    public static int scoreKey = R.string.intentFactory_scoreKey;
    public static int badgeKey = R.string.intentFactory_badgeKey;
    public static int stockKey = R.string.intentFactory_stockKey;
    public static int unitKey = R.string.intentFactory_unitKey;
    public static int titleKey = R.string.intentFactory_titleKey;
    public static int subtitleKey = R.string.intentFactory_subtitleKey;
    public static int bodyKey = R.string.intentFactory_bodyKey;
    public static int descriptionKey = R.string.intentFactory_descriptionKey;
    public static int filterKey = R.string.intentFactory_filterKey;

    /**
     * The ids of the named entries RewardOfferKeys reads, each the id of the string of that name.
     */
    public static int featuredHotelsTitle = R.string.intentFactory_featuredHotelsTitle;
    public static int searchFormTitle = R.string.intentFactory_searchFormTitle;
    public static int termsAndConditionsTitle = R.string.intentFactory_termsAndConditionsTitle;

    /**
     * The ids of further named entries RewardOfferKeys reads, each the id of the string of that name.
     */
    public static int Body = R.string.intentFactory_Body;
    public static int Description = R.string.intentFactory_Description;
    public static int bookingModeAlertAction = R.string.intentFactory_bookingModeAlertAction;
    public static int bookingModeAlertText = R.string.intentFactory_bookingModeAlertText;
    public static int bookingModeAlertTitle = R.string.intentFactory_bookingModeAlertTitle;
    public static int bookingModeDialogCancel = R.string.intentFactory_bookingModeDialogCancel;
    public static int bookingModeDialogConfirm = R.string.intentFactory_bookingModeDialogConfirm;
    public static int bookingModeDialogText = R.string.intentFactory_bookingModeDialogText;
    public static int bookingModeDialogTitle = R.string.intentFactory_bookingModeDialogTitle;
    public static int destinationLabel = R.string.intentFactory_destinationLabel;
    public static int hotelLabel = R.string.hotelLabel;
    public static int ratePlanLabel = R.string.ratePlanLabel;
    public static int rewardsInfo = R.string.intentFactory_rewardsInfo;
    public static int searchButtonLabel = R.string.intentFactory_searchButtonLabel;
}
