package app.call

/**
 * Places the call it was set up for.
 */
interface Caller {
    fun call()
}
