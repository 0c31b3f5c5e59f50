/*
 * Reads the full name of the profile a StateFlow currently holds, or null when it holds no
 * profile.
 */
package app.guestprofile

import app.guestprofile2.GuestProfile2

import kotlinx.coroutines.flow.StateFlow

val StateFlow<GuestProfile2?>.fullName: String?
  get() = this.value?.fullName
