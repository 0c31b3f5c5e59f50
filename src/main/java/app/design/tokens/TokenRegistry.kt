/*
 * Exposes a fixed set of moko-resources StringResource objects, one per DesignTokens entry,
 * through a single ResourceContainer. Every property is built once, when the object is first
 * touched, in declaration order after __platformDetails. The functions instead build a new
 * StringResource on every call. values() lists the property-backed resources, which is how code
 * working against ResourceContainer enumerates them. The function-backed entries are reachable
 * only by calling them by name.
 */
package app.design.tokens

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Holds one StringResource per DesignTokens entry.
 */
object TokenRegistry : ResourceContainer<StringResource> {
    /**
     * Declared before the tokens because object properties initialize top to bottom, so registry
     * already exists when each StringResource below is constructed.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()


    /**
     * Each value wraps the same-named DesignTokens entry. The StringResource instances are created in this
     * declaration order on first access to TokenRegistry, so reordering lines changes that order.
     */
    val tokenU = StringResource(DesignTokens.tokenU)

    /**
     * The order values() returns is set by its own listOf, not by this declaration order, so
     * adding or removing a token here means editing that list by hand as well.
     */
    val tokenN = StringResource(DesignTokens.tokenN)
    val tokenO = StringResource(DesignTokens.tokenO)
    val tokenT = StringResource(DesignTokens.tokenT)
    val tokenP = StringResource(DesignTokens.tokenP)
    val tokenQ = StringResource(DesignTokens.tokenQ)
    val tokenR = StringResource(DesignTokens.tokenR)
    val tokenS = StringResource(DesignTokens.tokenS)
    val tokenG = StringResource(DesignTokens.tokenG)
    val tokenL = StringResource(DesignTokens.tokenL)
    val tokenH = StringResource(DesignTokens.tokenH)
    val tokenJ = StringResource(DesignTokens.tokenJ)
    val tokenM = StringResource(DesignTokens.tokenM)
    val tokenF = StringResource(DesignTokens.tokenF)
    val tokenK = StringResource(DesignTokens.tokenK)
    val tokenA = StringResource(DesignTokens.tokenA)
    val tokenD = StringResource(DesignTokens.tokenD)
    val tokenC = StringResource(DesignTokens.tokenC)
    val tokenI = StringResource(DesignTokens.tokenI)
    val tokenE = StringResource(DesignTokens.tokenE)
    val tokenB = StringResource(DesignTokens.tokenB)
    /**
     * The Big-prefixed names are separate properties with their own DesignTokens entries; nothing
     * in this object links tokenBigT to tokenT or any other pair.
     */
    val tokenBigT = StringResource(DesignTokens.tokenBigT)
    val tokenBigF = StringResource(DesignTokens.tokenBigF)
    val tokenBigD = StringResource(DesignTokens.tokenBigD)
    val tokenBigK = StringResource(DesignTokens.tokenBigK)
    val tokenBigE = StringResource(DesignTokens.tokenBigE)
    val tokenZ = StringResource(DesignTokens.tokenZ)
    val tokenX = StringResource(DesignTokens.tokenX)
    val tokenY = StringResource(DesignTokens.tokenY)
    val tokenBigC = StringResource(DesignTokens.tokenBigC)
    val tokenBigA = StringResource(DesignTokens.tokenBigA)
    val tokenBigB = StringResource(DesignTokens.tokenBigB)
    val tokenBigU = StringResource(DesignTokens.tokenBigU)
    val tokenBigV = StringResource(DesignTokens.tokenBigV)
    val tokenBigH = StringResource(DesignTokens.tokenBigH)
    val tokenBigJ = StringResource(DesignTokens.tokenBigJ)
    val tokenBigI = StringResource(DesignTokens.tokenBigI)
    val tokenBigG = StringResource(DesignTokens.tokenBigG)
    val tokenBigN = StringResource(DesignTokens.tokenBigN)
    val tokenBigO = StringResource(DesignTokens.tokenBigO)
    val tokenBigL = StringResource(DesignTokens.tokenBigL)
    val tokenBigP = StringResource(DesignTokens.tokenBigP)
    val tokenBigQ = StringResource(DesignTokens.tokenBigQ)
    val tokenBigM = StringResource(DesignTokens.tokenBigM)
    val tokenBigR = StringResource(DesignTokens.tokenBigR)
    val tokenBigS = StringResource(DesignTokens.tokenBigS)
    val tokenW = StringResource(DesignTokens.tokenW)
    val tokenV = StringResource(DesignTokens.tokenV)


    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val loadingMessage = StringResource(DesignTokens.loadingMessage)


    /**
     * Further named entries read by the screens, each wrapping the string of that name.
     */
    val buttonLabel = StringResource(DesignTokens.buttonLabel)
    /**
     * Unlike the properties around it, this function creates a new StringResource on each call, so
     * two calls return distinct instances and the object holds none of them; the entry is also
     * absent from values().
     */
    fun changePasswordDescription(): StringResource = StringResource(DesignTokens.changePasswordDescription)
    fun changePasswordTitle(): StringResource = StringResource(DesignTokens.changePasswordTitle)
    /**
     * Properties mixed in among the functions are still created at object initialization and
     * appear in values(), while the functions next to them do not.
     */
    val choiceButtonLabel = StringResource(DesignTokens.choiceButtonLabel)
    val choiceSubtitle = StringResource(DesignTokens.choiceSubtitle)
    fun confirmPasswordLabel(): StringResource = StringResource(DesignTokens.confirmPasswordLabel)
    fun confirmPasswordVisibilityLabel(): StringResource = StringResource(DesignTokens.confirmPasswordVisibilityLabel)
    fun currentPasswordLabel(): StringResource = StringResource(DesignTokens.currentPasswordLabel)
    fun currentPasswordVisibilityLabel(): StringResource = StringResource(DesignTokens.currentPasswordVisibilityLabel)
    /**
     * Each named property below keeps its place in values() by its position in the named block
     * there, not by where it sits among the functions.
     */
    val detailText = StringResource(DesignTokens.detailText)
    val emphasizedText = StringResource(DesignTokens.emphasizedText)
    val iconLabel = StringResource(DesignTokens.iconLabel)
    val label = StringResource(DesignTokens.label)
    val linkDetailText = StringResource(DesignTokens.linkDetailText)
    val linkEmphasizedText = StringResource(DesignTokens.linkEmphasizedText)
    fun newPasswordHint(): StringResource = StringResource(DesignTokens.newPasswordHint)
    fun newPasswordLabel(): StringResource = StringResource(DesignTokens.newPasswordLabel)
    fun newPasswordVisibilityLabel(): StringResource = StringResource(DesignTokens.newPasswordVisibilityLabel)
    val primaryButtonLabel = StringResource(DesignTokens.primaryButtonLabel)
    val secondaryButtonLabel = StringResource(DesignTokens.secondaryButtonLabel)
    /**
     * Last of the ten function-backed entries; none of changePasswordDescription through
     * submitLabel appears in values().
     */
    fun submitLabel(): StringResource = StringResource(DesignTokens.submitLabel)

    /**
     * Builds a new list on every call, holding 60 entries: the 48 token properties in declaration
     * order, then the 12 named properties from loadingMessage to secondaryButtonLabel. A property
     * declared above is missing here until it is appended by hand. The trailing comma lets an
     * entry be added without editing the line before it.
     */
    override fun values(): List<StringResource> = listOf(
        tokenU,
        tokenN,
        tokenO,
        tokenT,
        tokenP,
        tokenQ,
        tokenR,
        tokenS,
        tokenG,
        tokenL,
        tokenH,
        tokenJ,
        tokenM,
        tokenF,
        tokenK,
        tokenA,
        tokenD,
        tokenC,
        tokenI,
        tokenE,
        tokenB,
        tokenBigT,
        tokenBigF,
        tokenBigD,
        tokenBigK,
        tokenBigE,
        tokenZ,
        tokenX,
        tokenY,
        tokenBigC,
        tokenBigA,
        tokenBigB,
        tokenBigU,
        tokenBigV,
        tokenBigH,
        tokenBigJ,
        tokenBigI,
        tokenBigG,
        tokenBigN,
        tokenBigO,
        tokenBigL,
        tokenBigP,
        tokenBigQ,
        tokenBigM,
        tokenBigR,
        tokenBigS,
        tokenW,
        tokenV,
        loadingMessage,
        buttonLabel,
        choiceButtonLabel,
        choiceSubtitle,
        detailText,
        emphasizedText,
        iconLabel,
        label,
        linkDetailText,
        linkEmphasizedText,
        primaryButtonLabel,
        secondaryButtonLabel,
    )
}
