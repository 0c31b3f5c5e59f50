/*
 * Two outcomes for an existence check: present or absent.
 */
package app.creative

enum class ExistenceCheck {
    Exists,
    NotExists
}
