package app.telemetry

import android.content.Context
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class InitWorker(private val context: Context) {
    suspend fun run() {
        runBlocking {
            StorageInitJob(context).run()
        }

        withContext(ConfigParser.scope) {
            RefreshLoop().run()
        }
    }
}
