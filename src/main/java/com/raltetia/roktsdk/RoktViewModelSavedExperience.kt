/*
 * Suspending wrapper that passes a saved layout response to handleSavedExperience unchanged.
 */
package com.raltetia.roktsdk

import network.model.LayoutResponse

internal suspend fun RoktViewModel.handleSavedExperienceAsync(savedExperience: LayoutResponse) {
    handleSavedExperience(savedExperience)
}
