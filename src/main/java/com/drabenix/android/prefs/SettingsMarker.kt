/*
 * Empty marker interface with no members, implemented by UserPreferences.
 */
package com.drabenix.android.prefs

interface SettingsMarker
