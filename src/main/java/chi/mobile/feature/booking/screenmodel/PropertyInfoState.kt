/*
 * Same two-state shape as the panel state: Loading, or Ready holding a PropertyInfo, with short
 * toString forms.
 */
package chi.mobile.feature.booking.screenmodel

sealed interface PropertyInfoState {
    data object LoadingState : PropertyInfoState {
        override fun toString(): String = "Loading"
    }
    data class ReadyState(
        val propertyInfo: PropertyInfo
    ) : PropertyInfoState {
        override fun toString(): String = "Ready(propertyInfo=$propertyInfo)"
    }
}
