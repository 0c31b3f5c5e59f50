/*
 * Describes user-triggered commands as a closed set of actions that can be chained with the plus
 * operator. JSON conversion of any Action goes through ActionPolymorphicSerializer, and only
 * OpenUrl and OpenAppScreen carry their own serializers and serial names.
 */
package actions

import app.model.NavRoute
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(ActionPolymorphicSerializer::class)
sealed interface Action {
    @Serializable
    @SerialName("Action.OpenUrl")
    data class OpenUrl(val url: String) : Action

    data object NoneAction : Action

    data object SignOut : Action

    data object SignIn : Action

    data class RunBlock(
        val block: () -> Unit,
    ) : Action

    data class Sequence(
        val actions: List<Action>,
    ) : Action

    @Serializable
    @SerialName("Action.OpenAppScreen")
    data class OpenAppScreen(
        val screen: NavRoute,
    ) : Action

    data object Close : Action

    data object BackAction : Action

    /**
     * NoneAction acts as the identity, so a + NoneAction returns a unchanged; otherwise both sides
     * are wrapped in a new two-item Sequence, so a + b + c nests as Sequence(Sequence(a, b), c)
     * rather than one flat list.
     */
    operator fun plus(action: Action): Action {
        // compute the trivial cases
        if (this == NoneAction) {
            return action
        }
        if (action == NoneAction) {
            return this
        }
        // compose the actions into a single sequence
        return sequence(this, action)
    }

    companion object {
        fun runBlock(runBlock: () -> Unit): RunBlock {
            return RunBlock(runBlock)
        }

        fun openAppScreen(openScreen: NavRoute): OpenAppScreen {
            return OpenAppScreen(screen = openScreen)
        }

        fun openUrl(openUrl: String): OpenUrl {
            return OpenUrl(openUrl)
        }

        /**
         * Copies the vararg array into a list; calling it with no arguments gives an empty
         * Sequence, not NoneAction.
         */
        fun sequence(vararg actions: Action): Sequence {
            return Sequence(actions.toList())
        }
    }
}
