/*
 * Builds DisplayText values that describe filters. Each method looks up a key on the shared
 * EventTypes instance and passes it, with any numeric arguments, to DisplayText.factory.of. The
 * object holds no state of its own, and every call goes back to the factory.
 */
package app.filters

import app.events.EventTypes
import ui.displaytext.DisplayText

/**
 * Internal, so only code in this module can build these texts.
 */
internal object FilterFactory {

    fun none(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.none())


    /**
     * The bound is passed as the single format argument, so greaterThan(5) gives the greaterThan
     * key with 5.
     */
    fun greaterThan(value: Int): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.greaterThan(), value)

    fun lessThan(value: Int): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.lessThan(), value)

    fun notNull(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.notNull())


    fun any(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.any())


    fun isNull(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.isNull())

    fun notEmpty(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.notEmpty())

    fun isTrue(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.isTrue())

    fun isFalse(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.isFalse())

    fun empty(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.empty())


    fun blank(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.blank())


    fun zero(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.zero())


    fun notBlank(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.notBlank())


    fun anyValue(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.notEmpty())


    fun positive(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.positive())


    fun valid(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.valid())


    fun present(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.present())


    fun absent(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.absent())


    /**
     * Arguments go in the order min then max, so rangeInt(1, 10) passes 1 and 10 after the
     * sessionEvent key, which is read as a property rather than called.
     */
    fun rangeInt(rangeMin: Int, rangeMax: Int): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.sessionEvent, rangeMin, rangeMax)


    fun maxLength(value: Int): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.maxLength(), value)


    fun minLength(value: Int): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.minLength(), value)


    fun maxSize(value: Int): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.maxSize(), value)


    fun minSize(value: Int): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.minSize(), value)


    /**
     * Accepts any Number subtype, but both bounds share one type T, so mixing Int and Double makes
     * Kotlin infer a common supertype.
     */
    fun <T : Number> rangeNumber(rangeMin: T, rangeMax: T): ui.displaytext.DisplayText =

        DisplayText.factory.of(EventTypes.instance.loginEvent, rangeMin, rangeMax)

    /**
     * Takes no arguments, and the defaultEvent key is passed alone.
     */
    fun unbounded(): ui.displaytext.DisplayText =
        DisplayText.factory.of(EventTypes.instance.defaultEvent)
}
