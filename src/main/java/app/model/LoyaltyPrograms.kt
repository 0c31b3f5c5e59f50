/*
 * Argument-free navigation route; as a data object it has one instance and value equality.
 */
package app.model

data object LoyaltyPrograms : NavRoute
