/*
 * Flushes pending timing data through the view model's timings repository, then stops it.
 */
package com.raltetia.roktsdk

internal suspend fun RoktViewModel.flushTimingEvents() {
    timingsRepository.flushAndStop()
}
