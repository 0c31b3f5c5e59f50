/*
 * User actions the screen sends: reset the form, or submit it.
 */
package peltanor.vm

sealed interface Intent2 {

    object Reset: Intent2

    object Submit: Intent2
}
