package chi.mobile.design

object ChoiceTokenProvider : ze0.e_2<ze0.b_2> {
    /**
     * Private, so only this object can reach the registry.
     */
    private val tokenRegistry = ze0.g_2()
    val selectedStyle = ze0.b_2(ViewIds.viewIdB)
    val disabledStyle = ze0.b_2(ViewIds.viewIdC)
    val defaultStyle = ze0.b_2(ViewIds.viewIdA)
}
