package app.sharing

/**
 * Each call returns a new sender, which keeps no state between calls.
 */
fun createSmsGateway(): PhoneNumberAssistant {
    return SmsSender()
}
