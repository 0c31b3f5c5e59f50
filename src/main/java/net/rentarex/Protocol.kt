package net.rentarex

/**
 * This is the supported protocols that are used to define address
 * scheme that is to be used for interactions with the resource at the
 * given address.
 */
enum class Protocol  {
    HTTPS,
    HTTP;


    fun schemePrefix ():String {
        return "${this.toString().lowercase()}://"
    }
}
