/*
 * Declares a member-less interface that only carries type parameter T.
 */
package app.resources4

interface TypedResourceKey<T>
