/*
 * Wraps a Voyager Navigator as an ApplicationNavigator<Screen> and pairs it with a Compose
 * visibility flag. showScreen swaps the top screen and then sets the flag, while dismiss clears
 * the flag and then swaps in EmptyOverlayScreen.
 */
package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import navigation.ApplicationNavigator
import kotlinx.coroutines.CoroutineScope

class RewardOfferScreenHolder(
    private val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
) : ApplicationNavigator<Screen> {

    /**
     * Compose state, so composables that read isVisible() recompose when the flag changes.
     */
    private val visibleState: MutableState<Boolean> = mutableStateOf(false)

    override fun peek(): Screen = navigator.lastItem

    fun dismiss() {
        visible(false)
        // Replacing the top screen after hiding means the previous screen no longer sits at the
        // top of the stack.
        replace(EmptyOverlayScreen)
    }

    fun isVisible(): Boolean = visibleState.value

    override fun canPop(): Boolean = navigator.canPop

    override fun push(item: Screen) {
        navigator.push(item)
    }

    override fun replace(item: Screen) {
        navigator.replace(item)
    }

    /**
     * Goes back one screen inside the overlay; false when there is no screen to go back to.
     */
    fun pop(): Boolean = navigator.pop()

    fun visible(value: Boolean) {
        visibleState.value = value
    }

    fun showScreen(screen: Screen) {
        // Uses replace rather than push, so the new screen takes the top slot instead of stacking
        // over the old one.
        replace(screen)
        visible(true)
    }
}
