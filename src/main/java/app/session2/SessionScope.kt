/*
 * Marker scope type for coroutines tied to a session.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope

interface SessionScope : CoroutineScope
