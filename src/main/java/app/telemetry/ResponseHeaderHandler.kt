package app.telemetry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * Stores the key from the "x-kpsdk-lg" response header once, otherwise resets the flags.
 */
internal class ResponseHeaderHandler (private val owner: Logger2) : (Response) -> Unit {

    override fun invoke(response: Response) {
        @Suppress("SpellCheckingInspection")
        val kpToken = response.headers["x-kpsdk-lg"]
        if (kpToken != null &&
            !Logger2.keyGenerated &&
            kpToken != owner.loggerStorage.encryptedPublicKey) {
            Logger2.keyGenerated = true
            CoroutineScope(owner.defaultDispatcher).launch {
                StoreKeyCoroutine(owner, kpToken).run()
            }
        } else {
            CoroutineScope(owner.defaultDispatcher).launch {
                ResetFlagsTask(owner).run()
            }
        }
    }
}
