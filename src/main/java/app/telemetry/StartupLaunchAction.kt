package app.telemetry

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class StartupLaunchAction(
    private val owner: SdkInitializer,
    private val context: Context
) {
    fun CoroutineScope.launchStartup(): Job = launch(owner.dispatcher) {
        owner.domainData = TokenStorage.loadDomainData(context)
    }
}
