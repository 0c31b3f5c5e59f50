/*
 * Single-instance NavRoute with no fields; its toString is simply "LinkedIn".
 */
package app.model

data object LinkedIn : NavRoute
