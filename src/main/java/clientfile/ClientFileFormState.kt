package clientfile

import form.field.Form

/**
 * The client file input of the standard rate picker: the code the guest types in, which carries
 * the lookup's errors (such as an unknown code) while it is shown.
 */
class ClientFileFormState : Form<ClientFileFormState.ClientFileField>() {
    val clientFile = valueField("")

    enum class ClientFileField {
        ClientFile
    }
}
