/*
 * Lists the five categories used to identify a settings section.
 */
package settings

enum class SettingsCategory {
  NOTIFICATIONS,
  ABOUT_YOU,
  MEMBERSHIP_AND_REWARDS,
  HELP_AND_INFO,
  LEGAL
}
