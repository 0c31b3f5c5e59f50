/*
 * Resolves the Android Context from the Koin container on every read instead of caching it.
 */
package app.development

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal object AppContextProvider : KoinComponent {

    val appContext: Context
        get() = get<Context>()

}
