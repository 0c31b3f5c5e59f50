/*
 * Exposes a mutable Android Context that implementers hold and replace.
 */
package app.context

import android.content.Context

interface ContextProvider {
    var context: Context
}
