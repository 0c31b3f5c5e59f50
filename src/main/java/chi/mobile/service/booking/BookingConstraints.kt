/*
 * Default limits: one to nine rooms and one to 350 nights.
 */
package chi.mobile.service.booking

data class BookingConstraints(val roomCountRange: ClosedRange<Int> = 1..9,
                                       val nightCountRange: ClosedRange<Int> = 1..350) { }
