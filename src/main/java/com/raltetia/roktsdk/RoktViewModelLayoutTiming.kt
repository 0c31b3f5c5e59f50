/*
 * Suspending view-model extension that only marks the request start on timingsRepository.
 */
package com.raltetia.roktsdk

internal suspend fun RoktViewModel.recordLayoutTiming() {
    timingsRepository.markRequestStart()
}
