package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cafe.adriel.voyager.core.screen.Screen
import g6.b_2
import navigation.ApplicationNavigator
import app.coroutines.p0_2

internal class RewardOfferScreenHolder(
    private val navigator: b_2,
    private val coroutineScope: p0_2,
) : ApplicationNavigator<Screen> {

    /**
     * Starts hidden. Composables that read isVisible recompose when this changes.
     */
    private val visibleState: MutableState<Boolean> = mutableStateOf(false)

    override fun peek(): Screen = navigator.a()

    /**
     * Hides first, then swaps in EmptyOverlayScreen, so the old screen is cleared while nothing is
     * shown.
     */
    fun dismiss() {
        visible(false)
        replace(EmptyOverlayScreen)
    }

    fun isVisible(): Boolean = visibleState.value

    override fun canPop(): Boolean = navigator.q()

    override fun push(item: Screen) {
        navigator.push(item)
    }

    override fun replace(item: Screen) {
        navigator.b(item)
    }

    fun visible(value: Boolean) {
        visibleState.value = value
    }

    /**
     * Replaces before showing, so the previous screen never appears visible.
     */
    fun showScreen(screen: Screen) {
        replace(screen)
        visible(true)
    }
}
