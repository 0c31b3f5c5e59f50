/*
 * Events sent to the enrollment handler; ResendEmail is the only one.
 */
package app.enrollment2

sealed interface EnrollmentEvent {
  data object ResendEmail : EnrollmentEvent
}
