/*
 * Singleton capability key whose value type is Unit.
 */
package app.session2

import capability.Capability

data object SSECapability : Capability<Unit>
