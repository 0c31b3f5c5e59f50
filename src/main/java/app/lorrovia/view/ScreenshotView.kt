/*
 * View contract adding one screenshot setup call to SettingsViewCallbacks.
 */
package app.lorrovia.view

import app.lorrovia.base.SettingsViewCallbacks

interface ScreenshotView : SettingsViewCallbacks {
    fun setupScreenshot()
}
