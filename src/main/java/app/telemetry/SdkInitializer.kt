package app.telemetry

import android.content.Context
import app.log.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.ObjectOutputStream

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
        runBlocking { with(StartupLaunchAction(this@SdkInitializer, context)) { launchStartup() } }
    }

    /**
     * Keeps [domainData] and writes it to the file "a.txt" that TokenStorage.loadDomainData reads.
     */
    fun writeDomainData(context: Context, domainData: DomainData) {
        this.domainData = domainData
        try {
            ObjectOutputStream(context.openFileOutput("a.txt", Context.MODE_PRIVATE)).use {
                it.writeObject(domainData)
            }
            Logger2.log(8, 22203L, domainData.domainName())
        } catch (exc: Exception) {
            Logger2.log(16, 22900L, "STS : ${exc.message}")
        }
    }

    /**
     * Forgets the kept data; the file is deleted by the caller.
     */
    fun clearDomainData(context: Context?) {
        domainData = null
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
