package bus

import com.drabenix.androiddata.service.webapi.model.GuestProfile

/** Posted on the default EventBus whenever the signed-in guest's profile is replaced; null once it is cleared. */
data class GuestProfileUpdated(val guestProfile: GuestProfile?)
