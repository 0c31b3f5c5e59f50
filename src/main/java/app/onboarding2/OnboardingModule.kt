package app.onboarding2

import cafe.adriel.voyager.core.registry.screenModule
import app.model.NavRoute

val onboardingScreenModule = screenModule {
	// Always resolves to the same singleton screen, whatever route instance is passed. Registered
	// under Profile, the route OnboardingActivity opens; Onboarding is the Home tab's route.
	register<NavRoute.Profile> {
		OnboardingScreen
	}
}
