package app.search.screen

/** Validation keys of [OccupancyState]: one for each counter the form resets. */
data object RoomsReset

data object AdultsReset

data object MinorsReset
