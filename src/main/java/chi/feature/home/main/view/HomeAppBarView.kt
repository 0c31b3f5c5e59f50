/*
 * Embeds a Compose app bar inside a FrameLayout so view-based screens can drive it through plain
 * properties. Assigning scrollPercent or memberBarViewState writes Compose state, which recomposes
 * the bar; displaySpec and buttonClickListener are ordinary fields read whenever the content
 * recomposes. A flag from the injected FirebaseUtil picks the full or the collapsed bar. Both
 * variants route their two click callbacks through dispatch methods that map them onto the
 * listener's three actions.
 */
package chi.feature.home.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.drabenix.android.util.firebase.FirebaseUtil
import components.HomeAppBar
import components.HomeAppBarCollapsed
import model.DisplaySpec
import model.MemberBarViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import theme.AppTheme

/**
 * Custom View used to wrap [HomeAppBar]
 */
class HomeAppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), KoinComponent {

    private companion object {
        private val NOT_IMPLEMENTED_LISTENER = object : HomeAppBarButtonClickListener
        {
            override fun onPrimaryAction() = TODO("Not yet implemented")
            override fun onSecondaryAction() = TODO("Not yet implemented")
            override fun onTertiaryAction() = TODO("Not yet implemented")
        }
    }

    /**
     * Compose state starting at 1f; assigning it from view code recomposes the bar with the new
     * value.
     */
    var scrollPercent: Float by mutableStateOf(1f)
    /**
     * Starts as Loading until the host supplies the member's state, and also decides which
     * listener action the primary button fires.
     */
    var memberBarViewState: MemberBarViewState by mutableStateOf<MemberBarViewState>(MemberBarViewState.Loading)
    /**
     * This is a plain field, not Compose state, so a new value is picked up only on the next
     * recomposition caused by some other change.
     */
    var displaySpec: DisplaySpec = DisplaySpec()
    var buttonClickListener: HomeAppBarButtonClickListener = NOT_IMPLEMENTED_LISTENER

    /**
     * Resolved lazily from Koin the first time the content checks the bar flag during composition.
     */
    private val firebaseUtil: FirebaseUtil by inject()

    /**
     * Built during construction so init can add it; setContent only registers the content, which
     * composes once the view is attached to a window.
     */
    private val composeView: ComposeView = ComposeView(this.context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.b_2)
        setContent {
            HomeAppBarComposeContent()
        }
    }

    /**
     * Fills the parent's width and wraps height, so the bar's height follows its Compose content.
     */
    init {
        addView(
            composeView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    interface HomeAppBarButtonClickListener
    {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onTertiaryAction()
    }

    @Composable
    private fun HomeAppBarComposeContent() {
        AppTheme {
            // FirebaseUtil is not Compose state, so this branch is re-evaluated only when
            // something else triggers a recomposition.
            if (firebaseUtil.isHomeAppBarEnabled()) {
                HomeAppBar(
                    hotelBarState = memberBarViewState,
                    displaySpec = displaySpec,
                    scrollPercent = scrollPercent,
                    onPrimaryClick = { dispatchPrimaryClick() },
                    onSecondaryClick = { dispatchSecondaryClick() },
                )
            } else {
                HomeAppBarCollapsed(
                    hotelBarState = memberBarViewState,
                    displaySpec = displaySpec,
                    scrollPercent = scrollPercent,
                    onPrimaryClick = { dispatchPrimaryClickCollapsed() },
                    onSecondaryClick = { dispatchSecondaryClickCollapsed() },
                )
            }
        }
    }

    /**
     * In both bar variants, the secondary button always ends in onPrimaryAction, whatever the
     * member state.
     */
    private fun dispatchSecondaryClick() {
        buttonClickListener.onPrimaryAction()
    }

    /**
     * Maps the primary button by member state: Loading or SignedOut goes to onSecondaryAction and
     * SignedIn to onTertiaryAction.
     */
    private fun dispatchPrimaryClick() {
        when (memberBarViewState) {
            is MemberBarViewState.Loading, is MemberBarViewState.SignedOut -> buttonClickListener.onSecondaryAction()
            is MemberBarViewState.SignedIn -> buttonClickListener.onTertiaryAction()
        }
    }

    private fun dispatchSecondaryClickCollapsed() {
        buttonClickListener.onPrimaryAction()
    }

    /**
     * Uses the same state-to-action mapping as dispatchPrimaryClick, applied to the collapsed
     * variant's primary button.
     */
    private fun dispatchPrimaryClickCollapsed() {
        when (memberBarViewState) {
            is MemberBarViewState.Loading, is MemberBarViewState.SignedOut -> buttonClickListener.onSecondaryAction()
            is MemberBarViewState.SignedIn -> buttonClickListener.onTertiaryAction()
        }
    }
}
