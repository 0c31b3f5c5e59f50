/*
 * Marks whether a font was updated, as one of two singletons.
 */
package init.model

sealed interface FontUpdateStatus {
        object Updated: FontUpdateStatus
        object NotUpdated: FontUpdateStatus
}
