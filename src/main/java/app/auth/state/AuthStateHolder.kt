/*
 * Holds three fixed FormattedText values as a singleton typed resource key, each created once at
 * object initialization from its own AuthStateIds identifier.
 */
package app.auth.state

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object AuthStateHolder : TypedResourceKey<FormattedText> {
    private val stateFactory = SymbolMap()

    val idleState: FormattedText = FormattedText(
        resourceId = AuthStateIds.firstId
    )
    
    val loadingState: FormattedText = FormattedText(
        resourceId = AuthStateIds.secondId
    )
    
    val readyState: FormattedText = FormattedText(
        resourceId = AuthStateIds.thirdId
    )
}
