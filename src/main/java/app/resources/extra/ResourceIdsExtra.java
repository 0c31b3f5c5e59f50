/*
 * Keeps integer ids in public static fields for other code to read, in two kinds. Lettered fields
 * are set to fixed literals, grouped in several consecutive runs. Named fields are bound to
 * entries of the generated R.string class and take their values when this class initializes. None
 * of the fields is final, so every read fetches the field's current value, and any code may
 * overwrite a value for all later readers. No check keeps the values distinct or in step with the
 * resources.
 */
package app.resources.extra;

import com.drabenix.android.R;

/**
 * Declares no constructor, so Java provides a public no-argument one; instances carry no state, as
 * every field is static.
 */
public final class ResourceIdsExtra {
    /**
     * resIdA through resIdK hold 2131953761 to 2131953771 in order, straight after resIdLowerZ at
     * 2131953760, so resIdLowerB up to resIdK make one run of 36 values.
     */
    public static int resIdA = 2131953761;
    public static int resIdB = 2131953762;
    public static int resIdC = 2131953763;
    public static int resIdD = 2131953764;
    public static int resIdE = 2131953765;
    public static int resIdF = 2131953766;
    public static int resIdG = 2131953767;
    public static int resIdH = 2131953768;
    public static int resIdI = 2131953769;
    public static int resIdJ = 2131953770;
    public static int resIdK = 2131953771;
    /**
     * resIdL restarts at 2131953790, skipping 2131953772 to 2131953789; resIdL through resIdQ then
     * run one step apart to 2131953795.
     */
    public static int resIdL = 2131953790;
    public static int resIdM = 2131953791;
    public static int resIdN = 2131953792;
    public static int resIdO = 2131953793;
    public static int resIdP = 2131953794;
    public static int resIdQ = 2131953795;
    /**
     * resIdR jumps to 2131953819, and resIdR through resIdZ continue without a break into
     * resIdLowerA0 to resIdLowerH0, ending at 2131953835.
     */
    public static int resIdR = 2131953819;
    public static int resIdS = 2131953820;
    public static int resIdT = 2131953821;
    public static int resIdU = 2131953822;
    public static int resIdV = 2131953823;
    public static int resIdW = 2131953824;
    public static int resIdX = 2131953825;
    public static int resIdY = 2131953826;
    public static int resIdZ = 2131953827;
    /**
     * resIdLowerA is 2131953731, five below resIdLowerB, so unlike the other lowercase letters it
     * is not one step from its neighbour.
     */
    public static int resIdLowerA = 2131953731;
    /**
     * Only the letters a to h have a 0 companion, each declared after its plain field; the
     * companions take the values after resIdZ, so resIdLowerA0 = 2131953827 + 1 = 2131953828.
     */
    public static int resIdLowerA0 = 2131953828;
    public static int resIdLowerB = 2131953736;
    public static int resIdLowerB0 = 2131953829;
    public static int resIdLowerC = 2131953737;
    public static int resIdLowerC0 = 2131953830;
    public static int resIdLowerD = 2131953738;
    public static int resIdLowerD0 = 2131953831;
    public static int resIdLowerE = 2131953739;
    public static int resIdLowerE0 = 2131953832;
    public static int resIdLowerF = 2131953740;
    public static int resIdLowerF0 = 2131953833;
    public static int resIdLowerG = 2131953741;
    public static int resIdLowerG0 = 2131953834;
    public static int resIdLowerH = 2131953742;
    public static int resIdLowerH0 = 2131953835;
    /**
     * From resIdLowerI on, no 0 companion follows, and the plain lowercase fields keep stepping by
     * one up to resIdLowerZ at 2131953760.
     */
    public static int resIdLowerI = 2131953743;
    public static int resIdLowerJ = 2131953744;
    public static int resIdLowerK = 2131953745;
    public static int resIdLowerL = 2131953746;
    public static int resIdLowerM = 2131953747;
    public static int resIdLowerN = 2131953748;
    public static int resIdLowerO = 2131953749;
    public static int resIdLowerP = 2131953750;
    public static int resIdLowerQ = 2131953751;
    public static int resIdLowerR = 2131953752;
    public static int resIdLowerS = 2131953753;
    public static int resIdLowerT = 2131953754;
    public static int resIdLowerU = 2131953755;
    public static int resIdLowerV = 2131953756;
    public static int resIdLowerW = 2131953757;
    public static int resIdLowerX = 2131953758;
    public static int resIdLowerY = 2131953759;
    public static int resIdLowerZ = 2131953760;

    /**
     * The ids SymbolTable reads, each the id of the string resource resourceIdsExtra_<name>.
     */
    public static int resIdPrimary = R.string.resourceIdsExtra_resIdPrimary;
    /**
     * The block holds 60 fields, resIdPrimary to resIdSexagenary. Each resource name is
     * resourceIdsExtra_ followed by the whole field name, resId included, so the first field reads
     * resourceIdsExtra_resIdPrimary.
     */
    public static int resIdSecondary = R.string.resourceIdsExtra_resIdSecondary;
    public static int resIdTertiary = R.string.resourceIdsExtra_resIdTertiary;
    public static int resIdQuaternary = R.string.resourceIdsExtra_resIdQuaternary;
    public static int resIdQuinary = R.string.resourceIdsExtra_resIdQuinary;
    public static int resIdSenary = R.string.resourceIdsExtra_resIdSenary;
    public static int resIdSeptenary = R.string.resourceIdsExtra_resIdSeptenary;
    public static int resIdOctonary = R.string.resourceIdsExtra_resIdOctonary;
    public static int resIdNonary = R.string.resourceIdsExtra_resIdNonary;
    public static int resIdDenary = R.string.resourceIdsExtra_resIdDenary;
    public static int resIdUndecenary = R.string.resourceIdsExtra_resIdUndecenary;
    public static int resIdDuodenary = R.string.resourceIdsExtra_resIdDuodenary;
    public static int resIdTredenary = R.string.resourceIdsExtra_resIdTredenary;
    public static int resIdQuattuordenary = R.string.resourceIdsExtra_resIdQuattuordenary;
    public static int resIdQuindenary = R.string.resourceIdsExtra_resIdQuindenary;
    public static int resIdSexdenary = R.string.resourceIdsExtra_resIdSexdenary;
    public static int resIdSeptendenary = R.string.resourceIdsExtra_resIdSeptendenary;
    public static int resIdOctodenary = R.string.resourceIdsExtra_resIdOctodenary;
    public static int resIdNovendenary = R.string.resourceIdsExtra_resIdNovendenary;
    public static int resIdVigenary = R.string.resourceIdsExtra_resIdVigenary;
    public static int resIdUnvigenary = R.string.resourceIdsExtra_resIdUnvigenary;
    public static int resIdDuovigenary = R.string.resourceIdsExtra_resIdDuovigenary;
    public static int resIdTrivigenary = R.string.resourceIdsExtra_resIdTrivigenary;
    public static int resIdQuattuorvigenary = R.string.resourceIdsExtra_resIdQuattuorvigenary;
    public static int resIdQuinvigenary = R.string.resourceIdsExtra_resIdQuinvigenary;
    public static int resIdSexvigenary = R.string.resourceIdsExtra_resIdSexvigenary;
    public static int resIdSeptenvigenary = R.string.resourceIdsExtra_resIdSeptenvigenary;
    public static int resIdOctovigenary = R.string.resourceIdsExtra_resIdOctovigenary;
    public static int resIdNovenvigenary = R.string.resourceIdsExtra_resIdNovenvigenary;
    public static int resIdTrigenary = R.string.resourceIdsExtra_resIdTrigenary;
    public static int resIdUntrigenary = R.string.resourceIdsExtra_resIdUntrigenary;
    public static int resIdDuotrigenary = R.string.resourceIdsExtra_resIdDuotrigenary;
    public static int resIdTritrigenary = R.string.resourceIdsExtra_resIdTritrigenary;
    public static int resIdQuattuortrigenary = R.string.resourceIdsExtra_resIdQuattuortrigenary;
    public static int resIdQuintrigenary = R.string.resourceIdsExtra_resIdQuintrigenary;
    public static int resIdSextrigenary = R.string.resourceIdsExtra_resIdSextrigenary;
    public static int resIdSeptentrigenary = R.string.resourceIdsExtra_resIdSeptentrigenary;
    public static int resIdOctotrigenary = R.string.resourceIdsExtra_resIdOctotrigenary;
    public static int resIdNovemtrigenary = R.string.resourceIdsExtra_resIdNovemtrigenary;
    public static int resIdQuadragenary = R.string.resourceIdsExtra_resIdQuadragenary;
    public static int resIdUnquadragenary = R.string.resourceIdsExtra_resIdUnquadragenary;
    public static int resIdDuoquadragenary = R.string.resourceIdsExtra_resIdDuoquadragenary;
    public static int resIdTriquadragenary = R.string.resourceIdsExtra_resIdTriquadragenary;
    public static int resIdQuattuorquadragenary = R.string.resourceIdsExtra_resIdQuattuorquadragenary;
    public static int resIdQuinquadragenary = R.string.resourceIdsExtra_resIdQuinquadragenary;
    public static int resIdSexquadragenary = R.string.resourceIdsExtra_resIdSexquadragenary;
    public static int resIdSeptenquadragenary = R.string.resourceIdsExtra_resIdSeptenquadragenary;
    public static int resIdOctoquadragenary = R.string.resourceIdsExtra_resIdOctoquadragenary;
    public static int resIdNovenquadragenary = R.string.resourceIdsExtra_resIdNovenquadragenary;
    public static int resIdQuinquagenary = R.string.resourceIdsExtra_resIdQuinquagenary;
    public static int resIdUnquinquagenary = R.string.resourceIdsExtra_resIdUnquinquagenary;
    public static int resIdDuoquinquagenary = R.string.resourceIdsExtra_resIdDuoquinquagenary;
    public static int resIdTriquinquagenary = R.string.resourceIdsExtra_resIdTriquinquagenary;
    public static int resIdQuattuorquinquagenary = R.string.resourceIdsExtra_resIdQuattuorquinquagenary;
    public static int resIdQuinquinquagenary = R.string.resourceIdsExtra_resIdQuinquinquagenary;
    public static int resIdSexquinquagenary = R.string.resourceIdsExtra_resIdSexquinquagenary;
    public static int resIdSeptenquinquagenary = R.string.resourceIdsExtra_resIdSeptenquinquagenary;
    public static int resIdOctoquinquagenary = R.string.resourceIdsExtra_resIdOctoquinquagenary;
    public static int resIdNovenquinquagenary = R.string.resourceIdsExtra_resIdNovenquinquagenary;
    /**
     * resIdSexagenary ends the block; removing or renaming any resource named here stops
     * compilation, because R.string must declare each name referenced.
     */
    public static int resIdSexagenary = R.string.resourceIdsExtra_resIdSexagenary;

    /**
     * The ids of the named entries SymbolTable reads, each the id of the string of that name.
     */
    public static int resIdClarificationTitle = R.string.resourceIdsExtra_clarificationTitle;
    /**
     * In this block the resource name drops resId and lowercases the next letter:
     * resIdClarificationTitle maps to resourceIdsExtra_clarificationTitle, and resIdI18nRatePlan
     * to resourceIdsExtra_i18nRatePlan.
     */
    public static int resIdI18nRatePlan = R.string.resourceIdsExtra_i18nRatePlan;
    public static int resIdRateConfirmMessage = R.string.resourceIdsExtra_rateConfirmMessage;
    public static int resIdUnauthorizedButtonLabel = R.string.resourceIdsExtra_unauthorizedButtonLabel;
    public static int resIdUnauthorizedMessage = R.string.resourceIdsExtra_unauthorizedMessage;
    /**
     * The six fields of this block are in alphabetical order by field name, and each keeps the
     * resourceIdsExtra_ prefix on its resource.
     */
    public static int resIdUnauthorizedTitle = R.string.resourceIdsExtra_unauthorizedTitle;

    /**
     * The ids of further named entries SymbolTable reads, each the id of the string of that name.
     */
    public static int resIdActionLabel = R.string.actionLabel;
    /**
     * This block is sorted by field name, and its resource names are mixed. Thirteen keep the
     * resourceIdsExtra_ prefix, as bodyLabel does, while five use bare names: actionLabel,
     * bookingButtonLabel, loadingMessage, screenTitle and titleLabel.
     */
    public static int resIdBodyLabel = R.string.resourceIdsExtra_bodyLabel;
    public static int resIdBookingButtonLabel = R.string.bookingButtonLabel;
    public static int resIdCompanyRates = R.string.resourceIdsExtra_companyRates;
    public static int resIdExtraRateHint = R.string.resourceIdsExtra_extraRateHint;
    public static int resIdExtraRateLabel = R.string.resourceIdsExtra_extraRateLabel;
    public static int resIdLanveDor = R.string.resourceIdsExtra_lanveDor;
    /**
     * resIdLoadingMessage, like resIdScreenTitle and resIdTitleLabel below, binds to a bare name,
     * so it shares that resource with any other code that reads R.string.loadingMessage.
     */
    public static int resIdLoadingMessage = R.string.loadingMessage;
    public static int resIdLocationErrorMessage = R.string.resourceIdsExtra_locationErrorMessage;
    public static int resIdOtherRates = R.string.resourceIdsExtra_otherRates;
    public static int resIdPersonalTravel = R.string.resourceIdsExtra_personalTravel;
    public static int resIdRateTitle = R.string.resourceIdsExtra_rateTitle;
    public static int resIdScreenTitle = R.string.screenTitle;
    public static int resIdSearchPrompt = R.string.resourceIdsExtra_searchPrompt;
    public static int resIdSubtitleLabel = R.string.resourceIdsExtra_subtitleLabel;
    public static int resIdTitleLabel = R.string.titleLabel;
    public static int resIdTravelTypeLabel = R.string.resourceIdsExtra_travelTypeLabel;
    public static int resIdUnavailableForBusiness = R.string.resourceIdsExtra_unavailableForBusiness;
}
