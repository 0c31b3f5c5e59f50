/*
 * Event sink whose default record discards events; NoOpTrace shares that behaviour.
 */
package trace

open class Trace {
    open fun record(event: Any) = Unit

    object NoOpTrace : Trace()
}
