/*
 * Defines a Throwable subclass that carries only the given message.
 */
package app.errors

class MessageException(message: String): Throwable(message)
