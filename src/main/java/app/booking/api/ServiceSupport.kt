/*
 * Holds a SupportApi that declares no endpoints; the class adds no methods.
 */
package app.booking.api

class ServiceSupport constructor(private val api: SupportApi) : ServiceResponseHelper() {

    interface SupportApi

    companion object {
    }
}
