package app.telemetry

import android.content.Context
import app.log.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class SdkInitializer(
    context: Context,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DomainDataHolder() {

    /**
     * Construction blocks the calling thread until StartupLaunchAction finishes, so on the main
     * thread it stalls the UI for the whole startup.
     */
    init {
        launchInit(context)
    }

    /**
     * Runs the SDK initialization in a coroutine and blocks until it has finished.
     *
     * @param context The context.
     */
    fun launchInit(context: Context) {
        Logger2.log(8, 22200L, null)
        runBlocking(block = StartupLaunchAction(this, context))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
