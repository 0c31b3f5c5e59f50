/*
 * Outcomes an enrollment can end in, including two separate duplicate-request cases.
 */
package app.enrollment2

enum class EnrollmentResult {
  SUCCESS,
  FAILURE,
  ERROR,
  DUPLICATE_SIGN_IN,
  DUPLICATE_RESEND_EMAIL,
}
