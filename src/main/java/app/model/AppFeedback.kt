/*
 * Argument-free NavRoute singleton; as a data object, toString yields just "AppFeedback".
 */
package app.model

data object AppFeedback : NavRoute
