/*
 * Stateless NavRoute singleton; data object equality and toString come from its type.
 */
package app.model

data object Facebook : NavRoute
