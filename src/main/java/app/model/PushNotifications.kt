/*
 * Parameterless navigation route with a single shared instance and no state to carry.
 */
package app.model

data object PushNotifications : NavRoute
