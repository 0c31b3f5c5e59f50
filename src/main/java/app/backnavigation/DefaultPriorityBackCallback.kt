/*
 * Ties a platform back callback to the default dispatcher priority; registration and event
 * forwarding come from PlatformBackCallback.
 */
package app.backnavigation

import android.window.OnBackInvokedDispatcher

internal class DefaultPriorityBackCallback(
    onBackInvokedDispatcher: OnBackInvokedDispatcher,
) : PlatformBackCallback(
    onBackInvokedDispatcher = onBackInvokedDispatcher,
    onBackInvokedCallbackPriority = OnBackInvokedDispatcher.PRIORITY_DEFAULT,
)
