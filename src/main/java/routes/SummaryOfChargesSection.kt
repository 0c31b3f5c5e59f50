package routes

import screen.dsl.AppScreen

/**
 * Route the search screen module registers for the recently viewed hotels screen; it carries no
 * data.
 */
data object SummaryOfChargesSection : AppScreen
