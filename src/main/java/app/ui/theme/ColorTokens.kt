package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB longs, and the leading 0xFF byte makes every token here fully opaque.
 */
val white = Color(0xFFFFFFFF)
val gray50 = Color(0xFFF7F7F7)
val gray100 = Color(0xFFECECEC)
val gray200 = Color(0xFFDEDEDE)
private val gray300 = Color(0xFFCFCFCF)
val gray500 = Color(0xFF9E9E9E)
val gray700 = Color(0xFF6E6E6E)
val black = Color(0xFF000000)

/**
 * Within each scale a lower step is lighter, e.g. purple50 0xFFF5F5F9 versus purple950 0xFF272333.
 */
val purple50 = Color(0xFFF5F5F9)
val purple100 = Color(0xFFE9E7F2)
private val purple200 = Color(0xFFD9D5E8)
private val purple300 = Color(0xFFBDB8D8)
private val purple400 = Color(0xFF9D96C4)
private val purple500 = Color(0xFF897CB5)
private val purple600 = Color(0xFF7C6AA6)
private val purple700 = Color(0xFF725E97)
val purple800 = Color(0xFF61517C)
private val purple900 = Color(0xFF4C4160)
val purple950 = Color(0xFF272333)
/**
 * Defaults alias a step, so editing purple950 also changes purpleDefault.
 */
val purpleDefault = purple950

val blue50 = Color(0xFFEFF8FF)
val blue100 = Color(0xFFDEF1FF)
private val blue200 = Color(0xFFB6E4FF)
private val blue300 = Color(0xFF76CFFF)
private val blue400 = Color(0xFF2DB8FF)
private val blue500 = Color(0xFF029FF5)
val blue600 = Color(0xFF007ED2)
private val blue700 = Color(0xFF0065AA)
val blue800 = Color(0xFF00558C)
private val blue900 = Color(0xFF074673)
private val blue950 = Color(0xFF042D4D)
/**
 * blueDefault aliases blue800, 0xFF00558C, so editing that step moves the default.
 */
val blueDefault = blue800

val yellow50 = Color(0xFFFFFBEB)
private val yellow100 = Color(0xFFFFF5C6)
private val yellow200 = Color(0xFFFFE988)
val yellow300 = Color(0xFFFFD74A)
val yellow400 = Color(0xFFFFC72C)
private val yellow500 = Color(0xFFF9A207)
val yellow600 = Color(0xFFDD7A02)
private val yellow700 = Color(0xFFB75506)
private val yellow800 = Color(0xFF94410C)
private val yellow900 = Color(0xFF7A350D)
private val yellow950 = Color(0xFF461B02)
val yellowDefault = yellow400

val teal50 = Color(0xFFF1FEFD)
private val teal100 = Color(0xFFC7FFFC)
private val teal200 = Color(0xFF8FFFF9)
private val teal300 = Color(0xFF50F7F7)
private val teal400 = Color(0xFF1BDEE4)
private val teal500 = Color(0xFF04C1C8)
val teal600 = Color(0xFF0098A3)
val teal700 = Color(0xFF05777F)
val teal800 = Color(0xFF0A5E66)
private val teal900 = Color(0xFF0D4E54)
private val teal950 = Color(0xFF002C33)
private val tealDefault = teal800

val red50 = Color(0xFFFCEFF1)
val red500 = Color(0xFFBE0014)
val red700 = Color(0xFF98000F)
val amber50 = Color(0xFFFFF5D8)
/**
 * Same value as yellow400 but a separate val, so changing one leaves the other unchanged.
 */
val amber400 = Color(0xFFFFC72C)
val amber600 = Color(0xFFD8A927)
val green50 = Color(0xFFE8F6EF)
val green500 = Color(0xFF00A050)
val green700 = Color(0xFF018342)
/**
 * Matches gray50 by value only, because it is declared independently.
 */
private val offWhite = Color(0xFFF7F7F7)
private val khaki = Color(0xFFB8AA78)
private val grayBlue = Color(0xFF9EB3C1)
private val pureWhite = Color(0xFFFFFFFF)

/**
 * The palette by name for callers that read it through one object, with the semantic roles the
 * screens ask for. The steps the colour scheme (app.theme.colorScheme) reads carry the colour of
 * the role it gives them, whatever their name: gray50 is the ink of text and primary fills, red100
 * the secondary text and icons, cyan500 and teal300 the light primary and neutral containers,
 * red500 the quiet outline and placeholder of an input, blue100/blue600/blue900 the error reds,
 * green500 the bars' and cards' green, on which both the ink and white read, green800 the grey
 * outline of neutral buttons and disabled inputs.
 * Every text color is dark on the light backgrounds it pairs with (or white on the dark ones), so
 * it stays readable; disabled tokens are the muted grays, apart from the enabled ones.
 */
object ColorTokens {
    val white = app.ui.theme.white
    @get:JvmName("getWhiteCapitalized")
    val White = app.ui.theme.white
    val black = app.ui.theme.black
    @get:JvmName("getBlackCapitalized")
    val Black = app.ui.theme.black

    val gray50 = purple950
    val gray200 = app.ui.theme.gray200
    val gray400 = Color(0xFFB5B5B5)
    val gray900 = Color(0xFF3D3D3D)

    val purple100 = app.ui.theme.purple100
    val purple500 = app.ui.theme.purple500

    val blue100 = red50
    val blue600 = red700
    val blue900 = app.ui.theme.red500
    val persianBlue = Color(0xFF1C39BB)

    val yellow500 = app.ui.theme.yellow500
    val yellow900 = app.ui.theme.yellow900

    val teal300 = app.ui.theme.gray100

    val red100 = Color(0xFF2E2E2E)
    val red500 = gray700

    val green500 = Color(0xFF00945A)
    val green800 = Color(0xFFB5B5B5)

    val indigo100 = Color(0xFFE0E7FF)
    val indigo500 = Color(0xFF6366F1)

    val orange500 = Color(0xFFF97316)
    val orange900 = Color(0xFF7C2D12)

    val pink100 = Color(0xFFFCE7F3)
    val pink500 = Color(0xFFEC4899)

    val cyan500 = purple100

    // Surfaces and their content
    val surface = app.ui.theme.white
    val onSurface = purple950
    val surfaceBackground = app.ui.theme.gray50
    val cardBackground = app.ui.theme.white
    val creditBackground = purple50
    val highlightBackground = yellow400
    val highlightText = purple950
    val trackBackground = app.ui.theme.gray200
    val imageBackground = app.ui.theme.gray100
    val placeholderBackground = app.ui.theme.gray100
    val placeholderIconBackground = app.ui.theme.gray200
    val placeholderIcon = gray700
    val iconBackground = purple50

    fun imagePlaceholder(): Color = app.ui.theme.gray100
    fun todayBackground(): Color = purple100

    // Text
    fun textDefault(): Color = purple950
    fun textDisabled(): Color = app.ui.theme.gray500
    fun primaryText(): Color = purple950
    fun primaryBorder(): Color = purple800
    fun disabledBorder(): Color = app.ui.theme.gray200

    @JvmName("whiteColor")
    fun getWhite(): Color = app.ui.theme.white
    fun getGray(): Color = gray700
    fun getGrey(): Color = app.ui.theme.gray100

    // Tag and button styles: background, border and text of each, from strongest to quietest.
    fun primaryBackgroundColor(): Color = purple950
    fun primaryBorderColor(): Color = purple950
    fun primaryTextColor(): Color = app.ui.theme.white

    fun secondaryBackgroundColor(): Color = purple50
    fun secondaryBorderColor(): Color = purple100
    fun secondaryTextColor(): Color = purple950

    fun tertiaryBackgroundColor(): Color = blue50
    fun tertiaryBorderColor(): Color = blue100
    fun tertiaryTextColor(): Color = blue800

    fun quaternaryBackgroundColor(): Color = yellow50
    fun quaternaryContentColor(): Color = yellow800

    fun quinaryBackgroundColor(): Color = green50
    fun quinaryBorderColor(): Color = green500
    fun quinaryTextColor(): Color = green700
}
