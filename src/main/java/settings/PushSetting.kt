package settings

import configs.PrivacyOption
import form.field.FormField
import ui.displaytext.DisplayText

/**
 * One push-notification preference row: its texts, its on/off field, and the privacy option it
 * stands for.
 */
class PushSetting(
    val title: DisplayText,
    val subtitle: DisplayText,
    val toggle: FormField<Boolean>,
    val name: PrivacyOption,
)
