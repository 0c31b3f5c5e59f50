/*
 * Defines a singleton Voyager screen whose content only reports that the onboarding page was
 * viewed. Content wraps a handler in AnalyticsScope, which hands it a tracker that may be null.
 */
package app.onboarding2

import analytics.AnalyticsEvent
import analytics.EventHandler
import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import org.koin.compose.koinInject

object OnboardingScreen : Screen {

	@Composable
	private fun AnalyticsHandler(
		analyticsTracker: AnalyticsTracker?
	) {
		val eventHandler: EventHandler = koinInject()
		// Keyed on the handler, so the event fires on entering composition and again only if the
		// injected instance changes.
		LaunchedEffect(eventHandler) {
			eventHandler.onEvent(AnalyticsEvent.OnboardingPageViewedEvent)
		}
		// A null tracker skips tracking; a later non-null tracker restarts the effect, and the
		// page is tracked then.
		LaunchedEffect(analyticsTracker) {
			analyticsTracker?.track("Onboarding Page")
		}
	}

	@Composable
	override fun Content() {
		AnalyticsScope { analyticsTracker ->
			AnalyticsHandler(analyticsTracker)
		}
	}
}
