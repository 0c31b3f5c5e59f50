/*
 * A closed set of room list states, where loaded is the only one.
 */
package landevo

sealed interface RoomsListState {
    data object RoomsListLoaded : RoomsListState
}
