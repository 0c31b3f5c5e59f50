package clientfile.state

import chi.mobile.model.ClientFile2

/**
 * What the client file repository holds: the client id the guest entered and the one from the
 * guest profile, each with the file looked up for it (null until its lookup returns).
 */
data class ClientFileState(
    val isLoading: Boolean = false,
    val enteredClientId: String? = null,
    val enteredClientFile: ClientFile2? = null,
    val guestProfileClientId: String? = null,
    val guestProfileClientFile: ClientFile2? = null,
)

/**
 * The file that applies: an entered client id overrides the guest profile's, so while its
 * lookup is pending there is none.
 */
fun ClientFileState.toClientFile(): ClientFile2? =
    if (enteredClientId.isNullOrEmpty()) guestProfileClientFile else enteredClientFile

fun ClientFileState.clientFileOf(): ClientFile2? = toClientFile()
