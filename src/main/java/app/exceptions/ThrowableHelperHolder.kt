/*
 * Holds one shared PlatformThrowableHelper and exposes it to Java callers as a static field.
 */
package app.exceptions

import platform.PlatformThrowableHelper

@JvmField
val instance: ThrowableHelper = PlatformThrowableHelper()
