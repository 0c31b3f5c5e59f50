package app.model

/** Route of the milestone rewards screen, opened on the milestone with this id. */
data class MilestoneScreenArgs(val milestone: String) : NavRoute
