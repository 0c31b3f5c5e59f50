/*
 * Returns a new TextShareSender on each call, typed only as TextShareGateway.
 */
package app.sharing

fun createTextShareGateway(): TextShareGateway {
    return TextShareSender()
}
