/*
 * Backs each flag with its own PreferenceStore key; every delegate loads its value at construction
 * and writes through on assignment.
 */
package dev.preferences

import prefs.PreferenceStore

class PreferenceDevelopmentSettings(
    private val storedPreferences: PreferenceStore
) : DevelopmentSettings {
    override var useAdobeProdApi by storedPreferences.asMutableBooleanState("UseAdobeProdApi")

    override var useBrazeProdApi by storedPreferences.asMutableBooleanState("UseBrazeProdApi")

    private var useTargetDevelopmentBuild by storedPreferences.asMutableBooleanState("TargetDevelopmentBuild")

}
