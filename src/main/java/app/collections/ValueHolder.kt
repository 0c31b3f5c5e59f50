/*
 * Wraps one mutable, nullable value of any type in an object.
 */
package app.collections

class ValueHolder(
    var value: Any?
)
