/*
 * A closed set of room actions, where adding a room is the only one.
 */
package landevo

sealed interface RoomAction {
    data object AddRoom : RoomAction
}
