package app.telemetry

import kotlin.jvm.internal.Ref

/**
 * Records a non-empty stored key that is not the same instance as the owner's current key.
 */
internal class StorageKeyUpdater(
    private val owner: KeyHeaderManager,
    private val pendingResultRef: Ref.ObjectRef<String?>
) : (String) -> Unit {
    override fun invoke(keyInStorage: String) {
        if (keyInStorage.isNotEmpty() && owner.encryptedPublicKey !== keyInStorage) {
            pendingResultRef.element = keyInStorage
        }
    }
}
