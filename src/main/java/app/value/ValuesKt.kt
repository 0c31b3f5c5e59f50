/*
 * Both factories wrap the given name in a new StringValue.
 */
package app.value

fun createValue(name: String): StringValue = StringValue(name)

fun createNamedValue(name: String): StringValue = StringValue(name)
