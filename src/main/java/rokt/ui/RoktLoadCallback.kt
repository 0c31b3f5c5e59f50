/*
 * An SDK callback that ignores all load, indicator and unload events.
 */
package rokt.ui

import com.raltetia.roktsdk.Rokt

internal class RoktLoadCallback : Rokt.RoktCallback {
    override fun onLoad() {}

    override fun onShouldShowLoadingIndicator() {}

    override fun onShouldHideLoadingIndicator() {}

    override fun onUnload(reason: Rokt.UnloadReasons) {}
}
