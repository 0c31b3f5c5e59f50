/*
 * Read-write boolean flags, implemented by PreferenceDevelopmentSettings over a PreferenceStore.
 */
package dev.preferences

interface DevelopmentSettings {
    var useAdobeProdApi: Boolean
    var useBrazeProdApi: Boolean
}
