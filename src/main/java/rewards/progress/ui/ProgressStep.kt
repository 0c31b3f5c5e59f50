package rewards.progress.ui

import actions.Action
import app.resources4.Icon2
import ui.displaytext.DisplayText

/**
 * One stop on a [ProgressTracker] rail: how far the rail has filled towards it (0 to 100), its
 * title and description under the medallion, an optional icon before the title, and the action a
 * tap on the description runs with its label (Action.NoneAction when the stop is not clickable).
 */
interface ProgressStep {
    val progress: Int
    val icon: Icon2?
    val title: DisplayText
    val description: DisplayText
    val action: Action
    val actionLabel: DisplayText
}

/**
 * A stop that is locked or unlocked, drawn with the icon of its state.
 */
interface Unlockable {
    val lockedIcon: Icon2
    val unlockedIcon: Icon2

    fun isUnlocked(): Boolean
}

/**
 * Where a step sits on the rail, which sets how its description is aligned.
 */
enum class StepPosition {
    First,
    Middle,
    Last,
}
