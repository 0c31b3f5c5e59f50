package links

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import environment.EnvironmentAdapter

/**
 * The URL to open for a link of an HTML text: a site-relative path ("/...") is put on the web
 * site of [environment] (with the app's source parameter); an absolute link, or any link when no
 * environment is known, is opened as it is.
 */
fun String.toUriAction(environment: Environment?): String {
    if (environment == null || !startsWith("/")) return this
    // The stack only matters for AWS, whose site needs a named stack; without one the link stays as is.
    return runCatching { EnvironmentAdapter(environment, Stack.Undefined).buildUrl(this) }.getOrDefault(this)
}
