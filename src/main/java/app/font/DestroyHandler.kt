/*
 * Declares one no-argument callback, destroy, for implementers to provide.
 */
package app.font

interface DestroyHandler {
    fun destroy()
}
