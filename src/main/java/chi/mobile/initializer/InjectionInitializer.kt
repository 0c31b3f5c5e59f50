/*
 * Copies the Koin-held FirebaseUtil into ServiceLocator at startup, so code that looks it up there
 * can reach it.
 */
package chi.mobile.initializer

import android.content.Context
import androidx.startup.Initializer
import com.drabenix.android.util.firebase.FirebaseUtil
import app.di6.ServiceLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class InjectionInitializer : Initializer<Unit>, KoinComponent {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) = initializeInjection(context)

    /**
     * get() resolves from Koin's global context, so Koin must already be started when this runs.
     */
    fun initializeInjection(context: Context) {
        val firebaseUtil = get<FirebaseUtil>()
        ServiceLocator.register(FirebaseUtil::class.java, firebaseUtil)
    }
}
