/*
 * Panel state is either loading or ready with a PropertyInfo, and the toString overrides give
 * short forms such as Loading and Ready(...).
 */
package chi.mobile.feature.booking.screenmodel

sealed interface PropertyInfoPanelState {
    data object PanelLoadingState : PropertyInfoPanelState {
        override fun toString(): String = "Loading"
    }
    data class PanelReadyState(
        val propertyInfo: PropertyInfo
    ): PropertyInfoPanelState {
        override fun toString(): String = "Ready(propertyInfo=$propertyInfo)"
    }
}
