package app.keys

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Every key is a val built once, in declaration order, when the object is first accessed, so all
 * callers share the same FormattedText instances.
 */
object PropertyKeys : TypedResourceKey<FormattedText> {


    private val factory = SymbolMap()

    // Entries kept without a public accessor
    private val hiddenKeyS0 : FormattedText = FormattedText(BackgroundStyle.S0)
    /**
     * These four and the one above are not reachable from outside this object. Their styles fill
     * the gaps in the I0 to j1 run used by the public keys further down.
     */
    private val hiddenKeyO0 : FormattedText = FormattedText(BackgroundStyle.O0)
    private val hiddenKeyP0 : FormattedText = FormattedText(BackgroundStyle.P0)
    private val hiddenKeyQ0 : FormattedText = FormattedText(BackgroundStyle.Q0)
    private val hiddenKeyM0 : FormattedText = FormattedText(BackgroundStyle.M0)

    /**
     * The key names do not follow the style letters. keyA takes C, keyAlpha takes a, and the
     * capitals then step through E, G, H, so check the style on the right rather than inferring it
     * from the name.
     */
    val keyA : FormattedText = FormattedText(BackgroundStyle.C)
    val keyAlpha : FormattedText = FormattedText(BackgroundStyle.a)
    val keyB : FormattedText = FormattedText(BackgroundStyle.E)
    val keyb : FormattedText = FormattedText(BackgroundStyle.b)
    val keyC : FormattedText = FormattedText(BackgroundStyle.G)
    val keyc : FormattedText = FormattedText(BackgroundStyle.d)
    val keyD : FormattedText = FormattedText(BackgroundStyle.H)
    val keyd : FormattedText = FormattedText(BackgroundStyle.e)
    val keyE : FormattedText = FormattedText(BackgroundStyle.I)
    val keye : FormattedText = FormattedText(BackgroundStyle.f)
    val keyF : FormattedText = FormattedText(BackgroundStyle.J)
    val keyf : FormattedText = FormattedText(BackgroundStyle.g)
    val keyG : FormattedText = FormattedText(BackgroundStyle.K)
    val keyg : FormattedText = FormattedText(BackgroundStyle.h)
    /**
     * keyH takes M, so BackgroundStyle.L is used by no key in this file.
     */
    val keyH : FormattedText = FormattedText(BackgroundStyle.M)
    val keyh : FormattedText = FormattedText(BackgroundStyle.i)
    val keyI : FormattedText = FormattedText(BackgroundStyle.N)
    val keyi : FormattedText = FormattedText(BackgroundStyle.j)
    val keyJ : FormattedText = FormattedText(BackgroundStyle.O)
    val keyj : FormattedText = FormattedText(BackgroundStyle.k)
    val keyK : FormattedText = FormattedText(BackgroundStyle.P)
    val keyk : FormattedText = FormattedText(BackgroundStyle.l)
    val keyL : FormattedText = FormattedText(BackgroundStyle.Q)
    val keyl : FormattedText = FormattedText(BackgroundStyle.m)
    val keyM : FormattedText = FormattedText(BackgroundStyle.R)
    val keym : FormattedText = FormattedText(BackgroundStyle.n)
    val keyN : FormattedText = FormattedText(BackgroundStyle.S)
    val keyn : FormattedText = FormattedText(BackgroundStyle.p)
    val keyO : FormattedText = FormattedText(BackgroundStyle.T)
    val keyo : FormattedText = FormattedText(BackgroundStyle.q)
    val keyP : FormattedText = FormattedText(BackgroundStyle.U)
    val keyp : FormattedText = FormattedText(BackgroundStyle.r)
    val keyQ : FormattedText = FormattedText(BackgroundStyle.V)
    val keyq : FormattedText = FormattedText(BackgroundStyle.s)
    val keyR : FormattedText = FormattedText(BackgroundStyle.W)
    val keyr : FormattedText = FormattedText(BackgroundStyle.t)
    val keyS : FormattedText = FormattedText(BackgroundStyle.X)
    val keys : FormattedText = FormattedText(BackgroundStyle.u)
    val keyT : FormattedText = FormattedText(BackgroundStyle.Z)
    val keyt : FormattedText = FormattedText(BackgroundStyle.v)
    val keyU : FormattedText = FormattedText(BackgroundStyle.a0)
    val keyu : FormattedText = FormattedText(BackgroundStyle.w)
    val keyV : FormattedText = FormattedText(BackgroundStyle.b0)
    val keyv : FormattedText = FormattedText(BackgroundStyle.x)
    val keyW : FormattedText = FormattedText(BackgroundStyle.c0)
    val keyw : FormattedText = FormattedText(BackgroundStyle.y)
    val keyX : FormattedText = FormattedText(BackgroundStyle.d0)
    val keyx : FormattedText = FormattedText(BackgroundStyle.z)
    val keyY : FormattedText = FormattedText(BackgroundStyle.e0)
    val keyy : FormattedText = FormattedText(BackgroundStyle.A)
    val keyZ : FormattedText = FormattedText(BackgroundStyle.f0)
    val keyz : FormattedText = FormattedText(BackgroundStyle.B)

    /**
     * This run covers I0 to j1 except M0, O0, P0, Q0 and S0, which belong to the private hidden
     * keys. Between the two groups each style in the run is used exactly once. Moving a style from
     * one group to the other changes which one callers can reach.
     */
    val keyA0 : FormattedText = FormattedText(BackgroundStyle.I0)
    val keyB0 : FormattedText = FormattedText(BackgroundStyle.J0)
    val keyC0 : FormattedText = FormattedText(BackgroundStyle.K0)
    val keyD0 : FormattedText = FormattedText(BackgroundStyle.L0)
    val keyE0 : FormattedText = FormattedText(BackgroundStyle.N0)
    val keyF0 : FormattedText = FormattedText(BackgroundStyle.R0)
    val keyG0 : FormattedText = FormattedText(BackgroundStyle.T0)
    val keyH0 : FormattedText = FormattedText(BackgroundStyle.U0)
    val keyI0 : FormattedText = FormattedText(BackgroundStyle.V0)
    val keyJ0 : FormattedText = FormattedText(BackgroundStyle.W0)
    val keyK0 : FormattedText = FormattedText(BackgroundStyle.X0)
    val keyL0 : FormattedText = FormattedText(BackgroundStyle.Y0)
    val keyM0 : FormattedText = FormattedText(BackgroundStyle.Z0)
    val keyN0 : FormattedText = FormattedText(BackgroundStyle.a1)
    val keyO0 : FormattedText = FormattedText(BackgroundStyle.b1)
    val keyP0 : FormattedText = FormattedText(BackgroundStyle.c1)
    val keyQ0 : FormattedText = FormattedText(BackgroundStyle.d1)
    val keyR0 : FormattedText = FormattedText(BackgroundStyle.e1)
    val keyS0 : FormattedText = FormattedText(BackgroundStyle.f1)
    val keyT0 : FormattedText = FormattedText(BackgroundStyle.g1)
    val keyU0 : FormattedText = FormattedText(BackgroundStyle.h1)
    val keyV0 : FormattedText = FormattedText(BackgroundStyle.i1)
    val keyW0 : FormattedText = FormattedText(BackgroundStyle.j1)

    /**
     * g0 to n0 are used in order, one per key, starting with keya0 on g0.
     */
    val keya0 : FormattedText = FormattedText(BackgroundStyle.g0)
    val keyb0 : FormattedText = FormattedText(BackgroundStyle.h0)
    val keyc0 : FormattedText = FormattedText(BackgroundStyle.i0)
    val keyd0 : FormattedText = FormattedText(BackgroundStyle.j0)
    val keye0 : FormattedText = FormattedText(BackgroundStyle.k0)
    val keyf0 : FormattedText = FormattedText(BackgroundStyle.l0)
    val keyg0 : FormattedText = FormattedText(BackgroundStyle.m0)
    val keyh0 : FormattedText = FormattedText(BackgroundStyle.n0)

    /**
     * o0 to t0 map in order. u0 is taken by no key here, and the next group starts at v0.
     */
    val keyi0 : FormattedText = FormattedText(BackgroundStyle.o0)
    val keyj0 : FormattedText = FormattedText(BackgroundStyle.p0)
    val keyk0 : FormattedText = FormattedText(BackgroundStyle.q0)
    val keyl0 : FormattedText = FormattedText(BackgroundStyle.r0)
    val keym0 : FormattedText = FormattedText(BackgroundStyle.s0)
    val keyn0 : FormattedText = FormattedText(BackgroundStyle.t0)

    val keyo0 : FormattedText = FormattedText(BackgroundStyle.v0)
    val keyp0 : FormattedText = FormattedText(BackgroundStyle.w0)
    val keyq0 : FormattedText = FormattedText(BackgroundStyle.x0)
    val keyr0 : FormattedText = FormattedText(BackgroundStyle.y0)
    val keys0 : FormattedText = FormattedText(BackgroundStyle.z0)
    val keyt0 : FormattedText = FormattedText(BackgroundStyle.A0)
    val keyu0 : FormattedText = FormattedText(BackgroundStyle.B0)
    val keyv0 : FormattedText = FormattedText(BackgroundStyle.C0)
    val keyw0 : FormattedText = FormattedText(BackgroundStyle.D0)

    /**
     * D0 closes the previous group and E0 is used by no key in this file, so this group runs F0 to
     * H0.
     */
    val keyx0 : FormattedText = FormattedText(BackgroundStyle.F0)
    val keyy0 : FormattedText = FormattedText(BackgroundStyle.G0)
    val keyz0 : FormattedText = FormattedText(BackgroundStyle.H0)

    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val DIAMOND_KEY : FormattedText = FormattedText(BackgroundStyle.DIAMOND_KEY)
    val GOLD_KEY : FormattedText = FormattedText(BackgroundStyle.GOLD_KEY)
    val NONE_KEY : FormattedText = FormattedText(BackgroundStyle.NONE_KEY)
    val PLATINUM_KEY : FormattedText = FormattedText(BackgroundStyle.PLATINUM_KEY)
    val TITANIUM_KEY : FormattedText = FormattedText(BackgroundStyle.TITANIUM_KEY)
    fun adultsOnlyTag(): FormattedText = FormattedText(BackgroundStyle.adultsOnlyTag)
    val allowLabel : FormattedText = FormattedText(BackgroundStyle.allowLabel)
    val backLabel : FormattedText = FormattedText(BackgroundStyle.backLabel)
    val cancelLabel : FormattedText = FormattedText(BackgroundStyle.cancelLabel)
    val cancelLabelKey : FormattedText = FormattedText(BackgroundStyle.cancelLabelKey)
    val cancelRemoveKey : FormattedText = FormattedText(BackgroundStyle.cancelRemoveKey)
    val clearClientFileLabelKey : FormattedText = FormattedText(BackgroundStyle.clearClientFileLabelKey)
    val closeLabel : FormattedText = FormattedText(BackgroundStyle.closeLabel)
    val confirmKey : FormattedText = FormattedText(BackgroundStyle.confirmKey)
    val confirmLabel : FormattedText = FormattedText(BackgroundStyle.confirmLabel)
    val confirmLabelKey : FormattedText = FormattedText(BackgroundStyle.confirmLabelKey)
    val confirmRemoveKey : FormattedText = FormattedText(BackgroundStyle.confirmRemoveKey)
    val crib : FormattedText = FormattedText(BackgroundStyle.crib)
    val currentLocationLabel : FormattedText = FormattedText(BackgroundStyle.currentLocationLabel)
    fun defaultMessage(): FormattedText = FormattedText(BackgroundStyle.defaultMessage)
    fun defaultOkButton(): FormattedText = FormattedText(BackgroundStyle.defaultOkButton)
    fun defaultTitle(): FormattedText = FormattedText(BackgroundStyle.defaultTitle)
    val dialogButtonLabel : FormattedText = FormattedText(BackgroundStyle.dialogButtonLabel)
    fun directBillTag(): FormattedText = FormattedText(BackgroundStyle.directBillTag)
    val dismissLabel : FormattedText = FormattedText(BackgroundStyle.dismissLabel)
    fun dismissText(): FormattedText = FormattedText(BackgroundStyle.dismissText)
    fun distanceInKilometers(): FormattedText = FormattedText(BackgroundStyle.distanceInKilometers)
    fun distanceInMiles(): FormattedText = FormattedText(BackgroundStyle.distanceInMiles)
    val economy : FormattedText = FormattedText(BackgroundStyle.economy)
    val economyKey : FormattedText = FormattedText(BackgroundStyle.economyKey)
    fun errorAction(): FormattedText = FormattedText(BackgroundStyle.errorAction)
    val errorButton : FormattedText = FormattedText(BackgroundStyle.errorButton)
    val errorDialogButton : FormattedText = FormattedText(BackgroundStyle.errorDialogButton)
    fun errorDialogButton(): FormattedText = FormattedText(BackgroundStyle.errorDialogButton)
    val errorDialogMessage : FormattedText = FormattedText(BackgroundStyle.errorDialogMessage)
    fun errorDialogMessage(): FormattedText = FormattedText(BackgroundStyle.errorDialogMessage)
    val errorDialogTitle : FormattedText = FormattedText(BackgroundStyle.errorDialogTitle)
    fun errorDialogTitle(): FormattedText = FormattedText(BackgroundStyle.errorDialogTitle)
    val errorMessage : FormattedText = FormattedText(BackgroundStyle.errorMessage)
    fun errorMessage(): FormattedText = FormattedText(BackgroundStyle.errorMessage)
    val errorMessageKey : FormattedText = FormattedText(BackgroundStyle.errorMessageKey)
    val errorTitle : FormattedText = FormattedText(BackgroundStyle.errorTitle)
    fun errorTitle(): FormattedText = FormattedText(BackgroundStyle.errorTitle)
    val errorTitleKey : FormattedText = FormattedText(BackgroundStyle.errorTitleKey)
    val extendedStay : FormattedText = FormattedText(BackgroundStyle.extendedStay)
    val extendedStayKey : FormattedText = FormattedText(BackgroundStyle.extendedStayKey)
    fun extendedStayLabel(): FormattedText = FormattedText(BackgroundStyle.extendedStayLabel)
    fun familyFriendlyTag(): FormattedText = FormattedText(BackgroundStyle.familyFriendlyTag)
    fun flashDealLabel(): FormattedText = FormattedText(BackgroundStyle.flashDealLabel)
    fun fullyRenovatedTag(): FormattedText = FormattedText(BackgroundStyle.fullyRenovatedTag)
    val goBackLabel : FormattedText = FormattedText(BackgroundStyle.goBackLabel)
    val joinLink : FormattedText = FormattedText(BackgroundStyle.joinLink)
    val keyClose : FormattedText = FormattedText(BackgroundStyle.keyClose)
    val keyConfirm : FormattedText = FormattedText(BackgroundStyle.keyConfirm)
    fun getKeyDismiss(): FormattedText = FormattedText(BackgroundStyle.keyDismiss)
    val keyMessage : FormattedText = FormattedText(BackgroundStyle.keyMessage)
    val keyNone : FormattedText = FormattedText(BackgroundStyle.keyNone)
    val keyTitle : FormattedText = FormattedText(BackgroundStyle.keyTitle)
    fun lobbyRenovatedTag(): FormattedText = FormattedText(BackgroundStyle.lobbyRenovatedTag)
    val locationFallbackMessage : FormattedText = FormattedText(BackgroundStyle.locationFallbackMessage)
    val locationFallbackTitle : FormattedText = FormattedText(BackgroundStyle.locationFallbackTitle)
    val logoDescription : FormattedText = FormattedText(BackgroundStyle.logoDescription)
    val memberNumberKey : FormattedText = FormattedText(BackgroundStyle.memberNumberKey)
    val memberNumberLabelKey : FormattedText = FormattedText(BackgroundStyle.memberNumberLabelKey)
    fun merchantInfoDialogButton(): FormattedText = FormattedText(BackgroundStyle.merchantInfoDialogButton)
    val messageKey : FormattedText = FormattedText(BackgroundStyle.messageKey)
    val midscale : FormattedText = FormattedText(BackgroundStyle.midscale)
    val midscaleKey : FormattedText = FormattedText(BackgroundStyle.midscaleKey)
    val nevermind : FormattedText = FormattedText(BackgroundStyle.nevermind)
    fun newHotelTag(): FormattedText = FormattedText(BackgroundStyle.newHotelTag)
    val noExtraBed : FormattedText = FormattedText(BackgroundStyle.noExtraBed)
    val openSettingsLabel : FormattedText = FormattedText(BackgroundStyle.openSettingsLabel)
    val permissionMessage : FormattedText = FormattedText(BackgroundStyle.permissionMessage)
    val permissionTitle : FormattedText = FormattedText(BackgroundStyle.permissionTitle)
    val primaryBookingButtonLabel : FormattedText = FormattedText(BackgroundStyle.primaryBookingButtonLabel)
    val rollaway : FormattedText = FormattedText(BackgroundStyle.rollaway)
    val secondaryBookingButtonLabel : FormattedText = FormattedText(BackgroundStyle.secondaryBookingButtonLabel)
    fun semanticsKey(): FormattedText = FormattedText(BackgroundStyle.semanticsKey)
    val settingsLabel : FormattedText = FormattedText(BackgroundStyle.settingsLabel)
    val signIn : FormattedText = FormattedText(BackgroundStyle.signIn)
    val sorryGotItText : FormattedText = FormattedText(BackgroundStyle.sorryGotItText)
    fun srdOrPpcLabel(): FormattedText = FormattedText(BackgroundStyle.srdOrPpcLabel)
    fun standardLabel(): FormattedText = FormattedText(BackgroundStyle.standardLabel)
    fun tertiaryLabel(): FormattedText = FormattedText(BackgroundStyle.tertiaryLabel)
    val titleKey : FormattedText = FormattedText(BackgroundStyle.titleKey)
    val unexpectedErrorMessage : FormattedText = FormattedText(BackgroundStyle.unexpectedErrorMessage)
    val unexpectedErrorTitle : FormattedText = FormattedText(BackgroundStyle.unexpectedErrorTitle)
    val upperUpscale : FormattedText = FormattedText(BackgroundStyle.upperUpscale)
    val upperUpscaleKey : FormattedText = FormattedText(BackgroundStyle.upperUpscaleKey)
    val upscale : FormattedText = FormattedText(BackgroundStyle.upscale)
    val upscaleKey : FormattedText = FormattedText(BackgroundStyle.upscaleKey)
    fun visualKey(): FormattedText = FormattedText(BackgroundStyle.visualKey)
    val yes : FormattedText = FormattedText(BackgroundStyle.yes)

    /** The object itself, for callers that write `PropertyKeys.instance.<entry>`. */
    val instance: PropertyKeys get() = this
}
