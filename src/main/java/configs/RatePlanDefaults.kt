/*
 * Default rate plan codes, used as ModifyReservationConfiguration's exclusion list when no list is
 * supplied.
 */
package configs

val defaultRatePlans = listOf("SRD", "PPC")
