/*
 * Screen state; it starts with no member and no sections until filled.
 */
package chi.mobile.feature.settings.base

import settings.SettingsSectionModel

data class SettingsScreenState(val memberInfo: MemberInfo? = null,
        val sections : List<SettingsSectionModel> = emptyList())
