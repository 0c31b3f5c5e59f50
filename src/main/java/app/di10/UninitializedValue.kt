/*
 * A unique sentinel, compared by identity, marking a lazily held value that has not been created
 * yet.
 */
package app.di10

val uninitialized: Any = Any()
