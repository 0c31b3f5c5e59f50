/*
 * Page states: Loading first, then Ready with optional HTML body, or Error.
 */
package com.drabenix.android.feature.preferred

interface PreferredViewState {
    data object Loading : PreferredViewState
    data class Ready(val content: String? = null) : PreferredViewState
    data object Error : PreferredViewState
}
