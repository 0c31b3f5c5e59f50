package app.checkin.di;

import com.drabenix.android.R;

/**
 * The string ids IconRegistry wraps, one field per entry of the same name, each the id of the string
 * resource companyDetailsAdapter_<name>.
 */
public final class CompanyDetailsAdapter {
    public static int icon01 = R.string.companyDetailsAdapter_icon01;
    public static int icon02 = R.string.companyDetailsAdapter_icon02;
    public static int icon03 = R.string.companyDetailsAdapter_icon03;
    public static int icon04 = R.string.companyDetailsAdapter_icon04;
    public static int icon05 = R.string.companyDetailsAdapter_icon05;
    public static int icon06 = R.string.companyDetailsAdapter_icon06;
    public static int icon07 = R.string.companyDetailsAdapter_icon07;
    public static int icon08 = R.string.companyDetailsAdapter_icon08;
    public static int icon09 = R.string.companyDetailsAdapter_icon09;
    public static int icon10 = R.string.companyDetailsAdapter_icon10;
    public static int icon11 = R.string.companyDetailsAdapter_icon11;
    public static int icon12 = R.string.companyDetailsAdapter_icon12;
    public static int icon13 = R.string.companyDetailsAdapter_icon13;
    public static int icon14 = R.string.companyDetailsAdapter_icon14;
    public static int icon15 = R.string.companyDetailsAdapter_icon15;
    public static int icon16 = R.string.companyDetailsAdapter_icon16;
    public static int icon17 = R.string.companyDetailsAdapter_icon17;
    public static int icon18 = R.string.companyDetailsAdapter_icon18;
    public static int icon19 = R.string.companyDetailsAdapter_icon19;
    public static int icon20 = R.string.companyDetailsAdapter_icon20;
    public static int icon21 = R.string.companyDetailsAdapter_icon21;
    public static int icon22 = R.string.companyDetailsAdapter_icon22;
    public static int icon23 = R.string.companyDetailsAdapter_icon23;
    public static int icon24 = R.string.companyDetailsAdapter_icon24;
    public static int icon25 = R.string.companyDetailsAdapter_icon25;
    public static int icon26 = R.string.companyDetailsAdapter_icon26;
    public static int icon27 = R.string.companyDetailsAdapter_icon27;
    public static int icon28 = R.string.companyDetailsAdapter_icon28;
    public static int icon29 = R.string.companyDetailsAdapter_icon29;
    public static int icon30 = R.string.companyDetailsAdapter_icon30;
    public static int icon31 = R.string.companyDetailsAdapter_icon31;
    public static int icon32 = R.string.companyDetailsAdapter_icon32;
    public static int icon33 = R.string.companyDetailsAdapter_icon33;
    public static int icon34 = R.string.companyDetailsAdapter_icon34;
    public static int icon35 = R.string.companyDetailsAdapter_icon35;
    public static int icon36 = R.string.companyDetailsAdapter_icon36;
    public static int icon37 = R.string.companyDetailsAdapter_icon37;
    public static int icon38 = R.string.companyDetailsAdapter_icon38;
    public static int icon39 = R.string.companyDetailsAdapter_icon39;
    public static int icon40 = R.string.companyDetailsAdapter_icon40;
    public static int icon41 = R.string.companyDetailsAdapter_icon41;
    public static int icon42 = R.string.companyDetailsAdapter_icon42;
    public static int icon43 = R.string.companyDetailsAdapter_icon43;
    public static int icon44 = R.string.companyDetailsAdapter_icon44;
    public static int icon45 = R.string.companyDetailsAdapter_icon45;
    public static int icon46 = R.string.companyDetailsAdapter_icon46;
    public static int icon47 = R.string.companyDetailsAdapter_icon47;
    public static int icon48 = R.string.companyDetailsAdapter_icon48;

    /**
     * The ids of the named entries IconRegistry reads, each the id of the string of that name.
     */
    public static int checkInErrorTitle = R.string.companyDetailsAdapter_checkInErrorTitle;
    public static int checkInPendingMessage = R.string.companyDetailsAdapter_checkInPendingMessage;
    public static int earlyArrivalDisclaimer = R.string.companyDetailsAdapter_earlyArrivalDisclaimer;
    public static int formattedArrivalTime = R.string.companyDetailsAdapter_formattedArrivalTime;
    public static int guaranteeTitle = R.string.companyDetailsAdapter_guaranteeTitle;
    public static int iconD = R.string.companyDetailsAdapter_iconD;
    public static int selectActionLabel = R.string.companyDetailsAdapter_selectActionLabel;
    public static int unavailableGuaranteeTitle = R.string.companyDetailsAdapter_unavailableGuaranteeTitle;

    /**
     * The ids of further named entries IconRegistry reads, each the id of the string of that name.
     */
    public static int EstimatedTaxesAndFeesLabel = R.string.companyDetailsAdapter_EstimatedTaxesAndFeesLabel;
    public static int EstimatedTaxesAndFeesPlaceholder = R.string.companyDetailsAdapter_EstimatedTaxesAndFeesPlaceholder;
    public static int EstimatedTaxesAndFeesShortLabel = R.string.companyDetailsAdapter_EstimatedTaxesAndFeesShortLabel;
    public static int IconRoomNumberLabel = R.string.companyDetailsAdapter_IconRoomNumberLabel;
    public static int SummaryOfChargesTitle = R.string.companyDetailsAdapter_SummaryOfChargesTitle;
    public static int TotalChargesLabel = R.string.companyDetailsAdapter_TotalChargesLabel;
    public static int checkInCompleteGreeting = R.string.companyDetailsAdapter_checkInCompleteGreeting;
    public static int checkInCompleteMessage = R.string.companyDetailsAdapter_checkInCompleteMessage;
    public static int checkInCompleteTitle = R.string.companyDetailsAdapter_checkInCompleteTitle;
    public static int iconCapA = R.string.companyDetailsAdapter_iconCapA;
    public static int iconCapB = R.string.companyDetailsAdapter_iconCapB;
    public static int iconCapC = R.string.companyDetailsAdapter_iconCapC;
    public static int iconCapD = R.string.companyDetailsAdapter_iconCapD;
    public static int iconCapE = R.string.companyDetailsAdapter_iconCapE;
    public static int iconCapF = R.string.companyDetailsAdapter_iconCapF;
    public static int iconCapH = R.string.companyDetailsAdapter_iconCapH;
    public static int iconCapI = R.string.companyDetailsAdapter_iconCapI;
    public static int iconCapJ = R.string.companyDetailsAdapter_iconCapJ;
    public static int iconCapK = R.string.companyDetailsAdapter_iconCapK;
    public static int iconCapL = R.string.companyDetailsAdapter_iconCapL;
    public static int iconCapN = R.string.companyDetailsAdapter_iconCapN;
    public static int iconR = R.string.companyDetailsAdapter_iconR;
    public static int iconT = R.string.companyDetailsAdapter_iconT;
    public static int iconV = R.string.companyDetailsAdapter_iconV;
    public static int prepaidBillingInfoSubtitle = R.string.companyDetailsAdapter_prepaidBillingInfoSubtitle;
    public static int prepaidBillingInfoTitle = R.string.companyDetailsAdapter_prepaidBillingInfoTitle;
    public static int paymentMethodOptionsTitle = R.string.companyDetailsAdapter_paymentMethodOptionsTitle;
    public static int creditCardPaymentOption = R.string.companyDetailsAdapter_creditCardPaymentOption;
    public static int allChargesPaymentOption = R.string.companyDetailsAdapter_allChargesPaymentOption;
    public static int prepaidPaymentOption = R.string.companyDetailsAdapter_prepaidPaymentOption;
}
