/*
 * Lists search user actions: location, brand button and filter clicks, plus filter choice.
 */
package app.search

sealed interface SearchEvent {
    data class  OnLocationItemClicked(val hotelCode: String):SearchEvent
    data class  OnFilterSelected(val stateCode:String?):SearchEvent
    
    data object OnBrandCtaClicked : SearchEvent

    data object OnFilterClicked: SearchEvent
}
