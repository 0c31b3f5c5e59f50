package resources

import com.drabenix.android.R

/*
 * The string ids IconCatalog wraps, one per name, each the id of the string resource
 * iconCatalog_<name>.
 */
val resO: Int get() = R.string.iconCatalog_resO
val resC: Int get() = R.string.iconCatalog_resC
val resB: Int get() = R.string.iconCatalog_resB
val resLy: Int get() = R.string.iconCatalog_resLy
val resA: Int get() = R.string.iconCatalog_resA
val resLz: Int get() = R.string.iconCatalog_resLz
val resLc: Int get() = R.string.iconCatalog_resLc
val resLb: Int get() = R.string.iconCatalog_resLb
val resLe: Int get() = R.string.iconCatalog_resLe
val resLd: Int get() = R.string.iconCatalog_resLd
val resLa: Int get() = R.string.iconCatalog_resLa
val resN: Int get() = R.string.iconCatalog_resN
val resL: Int get() = R.string.iconCatalog_resL
val resK: Int get() = R.string.iconCatalog_resK
val resM: Int get() = R.string.iconCatalog_resM
val resD: Int get() = R.string.iconCatalog_resD
val resG: Int get() = R.string.iconCatalog_resG
val resE: Int get() = R.string.iconCatalog_resE
val resF: Int get() = R.string.iconCatalog_resF
val resH: Int get() = R.string.iconCatalog_resH
val resI: Int get() = R.string.iconCatalog_resI
val resJ: Int get() = R.string.iconCatalog_resJ
val resLf: Int get() = R.string.iconCatalog_resLf
val resLx: Int get() = R.string.iconCatalog_resLx
val resLt: Int get() = R.string.iconCatalog_resLt
val resLi: Int get() = R.string.iconCatalog_resLi
val resLu: Int get() = R.string.iconCatalog_resLu
val resLp: Int get() = R.string.iconCatalog_resLp
val resLq: Int get() = R.string.iconCatalog_resLq
val resLg: Int get() = R.string.iconCatalog_resLg
val resLm: Int get() = R.string.iconCatalog_resLm
val resLn: Int get() = R.string.iconCatalog_resLn
val resLo: Int get() = R.string.iconCatalog_resLo
val resLv: Int get() = R.string.iconCatalog_resLv
val resLj: Int get() = R.string.iconCatalog_resLj
val resLk: Int get() = R.string.iconCatalog_resLk
val resLh: Int get() = R.string.iconCatalog_resLh
val resLl: Int get() = R.string.iconCatalog_resLl
val resLr: Int get() = R.string.iconCatalog_resLr
val resLs: Int get() = R.string.iconCatalog_resLs
val resLw: Int get() = R.string.iconCatalog_resLw
val resS: Int get() = R.string.iconCatalog_resS
val resP: Int get() = R.string.iconCatalog_resP
val resQ: Int get() = R.string.iconCatalog_resQ
val resR: Int get() = R.string.iconCatalog_resR

/*
 * The ids of the named entries IconCatalog reads, each the id of the string of that name.
 */
val resBookingConfirmed: Int get() = R.string.iconCatalog_bookingConfirmed
val resBookingModified: Int get() = R.string.iconCatalog_bookingModified
val resCancelInfo: Int get() = R.string.iconCatalog_cancelInfo
val resCardIcon: Int get() = R.string.iconCatalog_cardIcon
val resCentrallyIcon: Int get() = R.string.iconCatalog_centrallyIcon
val resConfirmation: Int get() = R.string.confirmation
val resError: Int get() = R.string.error
val resPolicyIcon: Int get() = R.string.iconCatalog_policyIcon
val resRewardsIcon: Int get() = R.string.iconCatalog_rewardsIcon
val resSuccess: Int get() = R.string.iconCatalog_success
val resCheckEmailLabel: Int get() = R.string.iconCatalog_checkEmailLabel
val resCheckEmailResentText: Int get() = R.string.iconCatalog_checkEmailResentText
val resCheckEmailSubtitle: Int get() = R.string.iconCatalog_checkEmailSubtitle
val resCheckEmailText: Int get() = R.string.iconCatalog_checkEmailText
val resCheckEmailTitle: Int get() = R.string.iconCatalog_checkEmailTitle
val resConfirmationNumberLabel: Int get() = R.string.confirmationNumberLabel
val resDiscoverMoreHotels: Int get() = R.string.iconCatalog_discoverMoreHotels
val resErrorBody: Int get() = R.string.iconCatalog_errorBody
val resErrorButtonText: Int get() = R.string.iconCatalog_errorButtonText
val resErrorSubtitle: Int get() = R.string.iconCatalog_errorSubtitle
val resErrorTitle: Int get() = R.string.errorTitle
val resFailureBody: Int get() = R.string.iconCatalog_failureBody
val resFailureButtonText: Int get() = R.string.iconCatalog_failureButtonText
val resFailureTitle: Int get() = R.string.iconCatalog_failureTitle
val resItineraryNumberLabel: Int get() = R.string.iconCatalog_itineraryNumberLabel
val resLowerText: Int get() = R.string.iconCatalog_lowerText
val resLoyaltyInfoLabel: Int get() = R.string.iconCatalog_loyaltyInfoLabel
val resLoyaltyNumberLabel: Int get() = R.string.iconCatalog_loyaltyNumberLabel
val resLoyaltyTierLevelLabel: Int get() = R.string.iconCatalog_loyaltyTierLevelLabel
val resMiddleText: Int get() = R.string.iconCatalog_middleText
val resNoticeText: Int get() = R.string.iconCatalog_noticeText
val resPrimaryActionLabel: Int get() = R.string.iconCatalog_primaryActionLabel
val resSecondaryActionLabel: Int get() = R.string.iconCatalog_secondaryActionLabel
val resSectionButtonText: Int get() = R.string.iconCatalog_sectionButtonText
val resSectionCaptionText: Int get() = R.string.iconCatalog_sectionCaptionText
val resSectionIconText: Int get() = R.string.iconCatalog_sectionIconText
val resSectionLinkText: Int get() = R.string.iconCatalog_sectionLinkText
val resSectionSubtitleText: Int get() = R.string.iconCatalog_sectionSubtitleText
val resSignInText: Int get() = R.string.iconCatalog_signInText
val resStayAddedLabel: Int get() = R.string.iconCatalog_stayAddedLabel
val resStayAddedNote: Int get() = R.string.iconCatalog_stayAddedNote
val resSuccessSubtitle: Int get() = R.string.iconCatalog_successSubtitle
val resSuccessTitle: Int get() = R.string.iconCatalog_successTitle
val resUpperText: Int get() = R.string.iconCatalog_upperText
val resWelcomeTitle: Int get() = R.string.welcomeTitle
