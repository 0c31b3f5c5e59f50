/*
 * Navigation route carrying a page name, target URL and fpid, compared by value.
 */
package app.model

data class Application(val pageName: String, val targetUrl: String, val fpid: String) : NavRoute
