/*
 * Marker scope type for coroutines tied to a profile.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope

interface ProfileScope : CoroutineScope
