/*
 * Declares one no-argument release method for implementers to provide.
 */
package app.font

interface Releasable {
    fun release()
}
