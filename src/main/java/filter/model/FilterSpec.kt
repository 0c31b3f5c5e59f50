package filter.model

/**
 * The hotel search preferences being edited: the chosen amenity codes and brands. An empty spec
 * filters nothing.
 */
data class FilterSpec(
    val amenityCodes: Set<String> = emptySet(),
    val brandFilters: Set<FilterModel> = emptySet(),
) {
    /** True while any amenity or brand is chosen. */
    val isFiltering: Boolean
        get() = amenityCodes.isNotEmpty() || brandFilters.isNotEmpty()

    /** The spec with every choice cleared. */
    fun cleared(): FilterSpec = copy(amenityCodes = emptySet(), brandFilters = emptySet())
}
