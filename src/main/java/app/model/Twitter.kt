/*
 * Field-free NavRoute singleton; data object gives a readable toString and equals.
 */
package app.model

data object Twitter : NavRoute
