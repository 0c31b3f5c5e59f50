/*
 * An effect interface tagged IteratorMarker, with a nested sealed action type.
 */
package landevo.events

interface RoomsEffect : IteratorMarker {
    sealed interface RoomsEffectAction : IteratorMarker
}
