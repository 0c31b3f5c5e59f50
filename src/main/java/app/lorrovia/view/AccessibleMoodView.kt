/*
 * View contract extending SettingsViewCallbacks, for setting accessibility labels and mood icon
 * backgrounds from theme images.
 */
package app.lorrovia.view

import app.lorrovia.base.SettingsViewCallbacks
import com.lorrovia.sdk.ubform.sdk.form.model.MoodAmount
import com.lorrovia.sdk.ubform.sdk.form.model.ThemeImages

interface AccessibleMoodView : SettingsViewCallbacks {
    fun setAccessibilityLabels(accessibilityLabels: Int)

    fun setMoodIconBackgroundResources(images: ThemeImages, amount: MoodAmount)
}
