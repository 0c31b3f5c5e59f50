/*
 * Wraps the HomeHero composable in a FrameLayout so view code can push a hero spec and receive
 * button clicks. setHeroSpec writes into a state flow, which passes through k_2.c and then k_2.s
 * with a 250L argument before the Compose content collects it. Nothing renders while the collected
 * value is null. topBarSize is Compose state in pixels, converted to dp with the current density
 * on each recomposition.
 */
package chi.feature.home.main.view

import Uo.k_2
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import components.HomeHero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import model.HeroAction
import model.HeroSpec

/**
 * Custom view used to wrap [HomeHero]
 */
class HomeHeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        private val DEFAULT_LISTENER = object : HomeHeroButtonClickListener {
            // Fallback that only logs, so a click before a listener is assigned has no other
            // effect.
            override fun onButtonClick(action: HeroAction, analytics: String?) {
                AppLogger.log("Hero", "Button clicked but no listener is set.")
            }
        }
    }
    interface HomeHeroButtonClickListener {
        fun onButtonClick(action: HeroAction, analytics: String?)
    }

    /**
     * Holds the latest spec pushed by setHeroSpec; it starts null, so the hero stays empty until a
     * spec arrives.
     */
    private val heroSpecState = MutableStateFlow<HeroSpec?>(null)

    /**
     * The flow of [HeroSpec] to render.
     */
    private val heroSpec: Flow<HeroSpec?> = k_2.s(k_2.c(heroSpecState), 250L)
    var buttonClickListener: HomeHeroButtonClickListener = DEFAULT_LISTENER
    /**
     * Top bar height in pixels, held as Compose state so changing it recomposes the hero with the
     * new dp offset.
     */
    var topBarSize: Int by mutableStateOf(0)

    private val composeView: ComposeView = ComposeView(this.context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.b_2)
        setContent {
            HomeHeroComposeContent()
        }
    }

    init {
        addView(
            composeView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    fun setHeroSpec(v: HeroSpec?) {
        heroSpecState.update { v }
    }

    @Composable
    private fun HomeHeroComposeContent() {
        // Starts at null before the flow emits, so the first frame draws nothing even when a spec
        // was already set.
        val currentHeroSpec by heroSpec.collectAsState(initial = null)
        // The click lambda ignores its first String argument; only the action and the analytics
        // string reach the listener.
        currentHeroSpec?.let { spec ->
            HomeHero(
                heroSpec = spec,
                topBarSize = with(LocalDensity.current) { topBarSize.toDp() },
                onClick = { _: String, callToAction: HeroAction, analytics: String ->
                    buttonClickListener.onButtonClick(callToAction, analytics)
                }
            )
        }
    }
}
