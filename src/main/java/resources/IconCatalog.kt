/*
 * Gathers text resources into one object, wrapping each resource reference in a FormattedText that
 * screens read by property name. Every property is an eager val, so Kotlin's object initializer
 * builds all of them at once the first time any member of IconCatalog is touched. They then stay
 * for as long as the class stays loaded. The object also serves as a TypedResourceKey of
 * FormattedText, so it can be passed wherever that key type is expected.
 */
package resources

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object IconCatalog: TypedResourceKey<FormattedText> {
        private val iconGroup = SymbolMap()

        /**
         * Each property here wraps the res value named after it: an uppercase suffix maps to the
         * same letter (iconO from resO), and a lowercase one maps to the resL-prefixed name (iconb
         * from resLb). Names that differ only in case, such as iconb and iconB, point at different
         * resources, so a case slip still compiles but picks the wrong one.
         */
        val iconO = FormattedText(resO)
        val iconC = FormattedText(resC)
        val iconB = FormattedText(resB)
        val icony = FormattedText(resLy)
        val iconA = FormattedText(resA)
        val iconz = FormattedText(resLz)
        val iconc = FormattedText(resLc)
        val iconb = FormattedText(resLb)
        val icone = FormattedText(resLe)
        val icond = FormattedText(resLd)
        val icona = FormattedText(resLa)
        val iconN = FormattedText(resN)
        val iconL = FormattedText(resL)
        val iconK = FormattedText(resK)
        val iconM = FormattedText(resM)
        val iconD = FormattedText(resD)
        val iconG = FormattedText(resG)
        val iconE = FormattedText(resE)
        val iconF = FormattedText(resF)
        val iconH = FormattedText(resH)
        val iconI = FormattedText(resI)
        val iconJ = FormattedText(resJ)
        val iconf = FormattedText(resLf)
        val iconx = FormattedText(resLx)
        val icont = FormattedText(resLt)
        val iconi = FormattedText(resLi)
        val iconu = FormattedText(resLu)
        val iconp = FormattedText(resLp)
        val iconq = FormattedText(resLq)
        val icong = FormattedText(resLg)
        val iconm = FormattedText(resLm)
        val iconn = FormattedText(resLn)
        val icono = FormattedText(resLo)
        val iconv = FormattedText(resLv)
        val iconj = FormattedText(resLj)
        val iconk = FormattedText(resLk)
        val iconh = FormattedText(resLh)
        val iconl = FormattedText(resLl)
        val iconr = FormattedText(resLr)
        val icons = FormattedText(resLs)
        val iconw = FormattedText(resLw)
        val iconS = FormattedText(resS)
        val iconP = FormattedText(resP)
        val iconQ = FormattedText(resQ)
        val iconR = FormattedText(resR)

        /**
         * Named entries read by the screens, each wrapping the string of that name.
         */
        val bookingConfirmed = FormattedText(resBookingConfirmed)
        /**
         * Like the next group, these entries run in alphabetical order of name, unlike the
         * single-letter entries above.
         */
        val bookingModified = FormattedText(resBookingModified)
        val cancelInfo = FormattedText(resCancelInfo)
        val cardIcon = FormattedText(resCardIcon)
        val centrallyIcon = FormattedText(resCentrallyIcon)
        val confirmation = FormattedText(resConfirmation)
        val error = FormattedText(resError)
        val policyIcon = FormattedText(resPolicyIcon)
        val rewardsIcon = FormattedText(resRewardsIcon)
        val success = FormattedText(resSuccess)

        /**
         * Further named entries read by the screens, each wrapping the string of that name.
         */
        val checkEmailLabel = FormattedText(resCheckEmailLabel)
        val checkEmailResentText = FormattedText(resCheckEmailResentText)
        val checkEmailSubtitle = FormattedText(resCheckEmailSubtitle)
        val checkEmailText = FormattedText(resCheckEmailText)
        val checkEmailTitle = FormattedText(resCheckEmailTitle)
        val confirmationNumberLabel = FormattedText(resConfirmationNumberLabel)
        val discoverMoreHotels = FormattedText(resDiscoverMoreHotels)
        /**
         * The error-prefixed and failure-prefixed entries each wrap their own res names for body,
         * button text and title, and both differ from the single error entry in the first group.
         */
        val errorBody = FormattedText(resErrorBody)
        val errorButtonText = FormattedText(resErrorButtonText)
        val errorSubtitle = FormattedText(resErrorSubtitle)
        val errorTitle = FormattedText(resErrorTitle)
        val failureBody = FormattedText(resFailureBody)
        val failureButtonText = FormattedText(resFailureButtonText)
        val failureTitle = FormattedText(resFailureTitle)
        val itineraryNumberLabel = FormattedText(resItineraryNumberLabel)
        /**
         * lowerText belongs with middleText and upperText further down; the alphabetical order
         * splits the three apart, so check all of them when changing one.
         */
        val lowerText = FormattedText(resLowerText)
        val loyaltyInfoLabel = FormattedText(resLoyaltyInfoLabel)
        val loyaltyNumberLabel = FormattedText(resLoyaltyNumberLabel)
        val loyaltyTierLevelLabel = FormattedText(resLoyaltyTierLevelLabel)
        val middleText = FormattedText(resMiddleText)
        val noticeText = FormattedText(resNoticeText)
        val primaryActionLabel = FormattedText(resPrimaryActionLabel)
        val secondaryActionLabel = FormattedText(resSecondaryActionLabel)
        val sectionButtonText = FormattedText(resSectionButtonText)
        val sectionCaptionText = FormattedText(resSectionCaptionText)
        val sectionIconText = FormattedText(resSectionIconText)
        val sectionLinkText = FormattedText(resSectionLinkText)
        val sectionSubtitleText = FormattedText(resSectionSubtitleText)
        val signInText = FormattedText(resSignInText)
        val stayAddedLabel = FormattedText(resStayAddedLabel)
        val stayAddedNote = FormattedText(resStayAddedNote)
        val successSubtitle = FormattedText(resSuccessSubtitle)
        val successTitle = FormattedText(resSuccessTitle)
        val upperText = FormattedText(resUpperText)
        /**
         * welcomeTitle closes the list; a new entry goes at its alphabetical place rather than
         * after this one.
         */
        val welcomeTitle = FormattedText(resWelcomeTitle)
}
