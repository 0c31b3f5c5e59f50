/*
 * Turns a Boolean toggle into adding or removing one milestone's id in a shared list of selected
 * ids.
 */
package chi.mobile.feature.rewards.milestone.ui

import app.loyalty.milestones.MilestoneDetail

internal class SelectionToggleCallback(private val selectedNames: MutableList<String>, private val milestone: MilestoneDetail): (Boolean) -> Unit {
    private fun onToggle(isSelected: Boolean) {
        // add appends the id even when it is already present, and remove drops only one
        // occurrence.
        if (isSelected) selectedNames.add(milestone.milestoneId) else selectedNames.remove(milestone.milestoneId)
    }

    override fun invoke(selected: Boolean) {
        onToggle(selected)
    }
}
