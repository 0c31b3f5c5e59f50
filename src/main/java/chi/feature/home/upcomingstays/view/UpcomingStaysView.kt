/*
 * Shows a list of upcoming stays by hosting a Compose UI inside a classic FrameLayout, so it can
 * be placed in XML layouts. The ComposeView is created and attached once in init, and each
 * assignment to upcomingStays replaces its whole composed content. Button events from the list are
 * passed on to whichever buttonClickListener is set at the moment of the click, so a listener
 * assigned after the stays still receives them.
 */
package chi.feature.home.upcomingstays.view

import actions.ButtonAction
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import logging.Logger
import stays.UpcomingStay
import staysui.UpcomingStaysList

class UpcomingStaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val composeView: ComposeView

    /**
     * Starts as a fallback listener, so a click before any listener is set still has a target; for
     * a button click it only logs.
     */
    var buttonClickListener: ButtonClickListener = DEFAULT_BUTTON_CLICK_LISTENER

    companion object {
        private val DEFAULT_BUTTON_CLICK_LISTENER = object : ButtonClickListener {
            override fun onButtonClicked(action: ButtonAction, analytics: String) {
                Logger.d("Hero", "Button clicked but no listener is set.")
            }

            override fun onNoAction() {
                TODO("Not yet implemented")
            }
        }
    }

    /**
     * The setter rebuilds the composition on every assignment; both null and an empty list show
     * the empty Box instead of the list.
     */
    var upcomingStays: List<UpcomingStay>? = null
        set(value) {
            field = value
            composeView.setContent {
                if (value.isNullOrEmpty()) {
                    // Empty placeholder when there are no upcoming stays
                    Box(contentAlignment = Alignment.Center) {

                    }
                } else {
                    // The lambdas read buttonClickListener when they run, not when the content is
                    // set, so replacing the listener needs no new assignment of upcomingStays; the
                    // label argument is not passed on.
                    UpcomingStaysList(
                        upcomingStays = value,
                        onButtonClicked = { label, action, analytics ->
                            // Bubble click event up to listener
                            buttonClickListener.onButtonClicked(action, analytics)
                        },
                        onNoAction = {
                            buttonClickListener.onNoAction()
                        },
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                }
            }
        }

    init {
        composeView = ComposeView(this.context).apply {
            // Disposes the composition when the view leaves the window, or when a pooling
            // container such as a RecyclerView releases it.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }
        // Fills the parent's width, but its height follows the composed content, so the empty
        // state takes up little space.
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    interface ButtonClickListener {
        fun onButtonClicked(action: ButtonAction, analytics: String)

        fun onNoAction()
    }
}
