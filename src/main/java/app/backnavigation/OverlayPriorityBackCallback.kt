/*
 * Same behaviour as the default-priority callback, but registers at overlay priority, ahead of
 * default-priority callbacks.
 */
package app.backnavigation

import android.window.OnBackInvokedDispatcher

internal class OverlayPriorityBackCallback(
    onBackInvokedDispatcher: OnBackInvokedDispatcher,
) : PlatformBackCallback(
    onBackInvokedDispatcher = onBackInvokedDispatcher,
    onBackInvokedCallbackPriority = OnBackInvokedDispatcher.PRIORITY_OVERLAY,
)
