/*
 * Names the hero variants: a default plus five stay stages.
 */
package home.model

enum class HomeHeroSpecType { Default, UpcomingStay, CheckInReady, CheckInRequested, CheckInConfirmed, InStay }
