/*
 * Shares a subject and a text through another app.
 */
package app.sharing

interface TextShareGateway {
    fun shareText(subject: String, text: String)
}
