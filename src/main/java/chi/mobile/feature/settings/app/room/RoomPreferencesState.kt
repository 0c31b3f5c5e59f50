/*
 * Form state for the room preferences dialog: two option fields, each offering every entry of its
 * enum, starting from the given values or from NonSmoking and NoPreference by default.
 */
package chi.mobile.feature.settings.app.room

import form.field.Form
import form.field.OptionField

class RoomPreferencesState(
    initialSmokingPreference: SmokingPreference = SmokingPreference.NonSmoking,
    initialBedPreference: BedPreference = BedPreference.NoPreference
) : Form<Any?>() {
    val smokingPreference: OptionField<SmokingPreference> = optionField(
        availableOptions = SmokingPreference.entries.toList(), initialValue = initialSmokingPreference
    )
    val bedPreference: OptionField<BedPreference> = optionField(
        availableOptions = BedPreference.entries.toList(), initialValue = initialBedPreference
    )
}
