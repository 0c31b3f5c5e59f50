/*
 * Single shared NavRoute instance with no arguments, printed as "YouTube".
 */
package app.model

data object YouTube : NavRoute
