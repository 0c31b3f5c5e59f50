package ui.displaytext

import app.resources4.FormattedText
import com.drabenix.android.R
import app.resources4.ResourceHandle

interface DisplayText {

    /**
     * A [DisplayText] which does nothing.
     * This can be used for [DisplayText] fields which are not used in the development.
     */
    data object NoneDisplayText: DisplayText {
        override fun toString(): String = "None"
    }

    /**
     * A [DisplayText] with raw string text.
     */
    data class StringDisplayText(
        val string: String
    ) : DisplayText

    /**
     * A [DisplayText] with [FormattedText].
     */
    data class StringResourceDisplayText(
        val resource: FormattedText,
        val args: List<Any>,
    ) : DisplayText

    /**
     * A [DisplayText] with a plural [ResourceHandle] and its quantity.
     */
    data class PluralsResourceDisplayText(
        val resource: ResourceHandle,
        val quantity: Int,
        val args: List<Any>,
    ) : DisplayText

    /**
     * A [DisplayText] that considered as a list.
     * This [DisplayText] can be used between a list of arbitrary items
     * with a separator between each pair.
     *
     * @param values Other display texts for each items.
     * @param separator A separator between each pair among items.
     * @param lastSeparator A separator between the last pair of items.
     */
    data class ListDisplayText(
        val values: List<DisplayText>,
        val separator: DisplayText,
        val lastSeparator: DisplayText,
    ) : DisplayText

    /**
     * [DisplayText] with UI interactable texts of URL.
     */
    sealed interface UrlClickableDisplayText : DisplayText {

        val urlClickHandlers: Map<String, () -> Unit>

        /**
         * @param string Raw HTML string.
         */
        data class HtmlStringDisplayText(
            val string: String,
            override val urlClickHandlers: Map<String, () -> Unit>,
        ) : UrlClickableDisplayText

        /**
         * @param resource HTML string as a [FormattedText].
         */
        data class HtmlResourceDisplayText(
            val resource: FormattedText,
            val args: List<Any>,
            override val urlClickHandlers: Map<String, () -> Unit>,
        ) : UrlClickableDisplayText
    }

    companion object DisplayTextFactory {

        /**
         * Creates a [StringDisplayText].
         *
         * @see StringDisplayText
         */
        fun string(string: String): StringDisplayText = StringDisplayText(
            string = string
        )

        /**
         * Creates a [StringResourceDisplayText].
         *
         * @see StringResourceDisplayText
         */
        fun resource(
            resource: FormattedText,
            vararg args: Any,
        ): StringResourceDisplayText = StringResourceDisplayText(
            resource = resource,
            args = args.toList()
        )

        /**
         * The string resource of an Android id, as [fromResource] takes it.
         */
        fun resource(
            stringId: Int,
            vararg args: Any,
        ): StringResourceDisplayText = fromResource(stringId, *args)

        /**
         * Creates a [PluralsResourceDisplayText].
         *
         * @see PluralsResourceDisplayText
         */
        fun pluralsText(
            resource: ResourceHandle,
            quantity: Int,
            vararg args: Any,
        ): PluralsResourceDisplayText = PluralsResourceDisplayText(
            resource = resource,
            quantity = quantity,
            args = args.toList(),
        )

        /**
         * Returns [NoneDisplayText].
         *
         * This `DisplayText` does not show anything.
         * Consider using this if this UI text is not defined.
         */
        val none get() = NoneDisplayText

        /**
         * Creates a [ListDisplayText] from an array.
         *
         * @see ListDisplayText
         */
        fun joinArray(
            list: Array<out DisplayText>,
            separator: DisplayText = "".stringText(),
            lastSeparator: DisplayText = separator,
        ): ListDisplayText {
            return ListDisplayText(
                values = list.toList(),
                separator = separator,
                lastSeparator = lastSeparator
            )
        }

        /**
         * Creates a [ListDisplayText] from a list.
         *
         * @see ListDisplayText
         */
        fun joinList(
            list: List<DisplayText>,
            separator: DisplayText = "".stringText(),
            lastSeparator: DisplayText = separator,
        ): ListDisplayText {
            return ListDisplayText(
                values = list.toList(),
                separator = separator,
                lastSeparator = lastSeparator
            )
        }

        /**
         * Joins this list into a [ListDisplayText], as [joinList] does: `texts.joinList(newline)`.
         */
        @JvmName("joinListOf")
        fun List<DisplayText>.joinList(
            separator: DisplayText = "".stringText(),
            lastSeparator: DisplayText = separator,
        ): ListDisplayText = joinList(list = this, separator = separator, lastSeparator = lastSeparator)

        /**
         * Creates an [HtmlResourceDisplayText].
         *
         * @param urlClickHandlers The handlers connected to URLs.
         * @see HtmlResourceDisplayText
         */
        fun resourceWithLinks(
            resource: FormattedText,
            urlClickHandlers: Map<String, () -> Unit> = emptyMap(),
            vararg args: Any,
        ): UrlClickableDisplayText = UrlClickableDisplayText.HtmlResourceDisplayText(
            resource = resource,
            args = args.toList(),
            urlClickHandlers = urlClickHandlers,
        )

        /**
         * Creates an [HtmlStringDisplayText].
         *
         * @param urlClickHandlers The handlers connected to URLs.
         * @see HtmlStringDisplayText
         */
        fun text(
            string: String,
            urlClickHandlers: Map<String, () -> Unit> = emptyMap(),
        ): UrlClickableDisplayText = UrlClickableDisplayText.HtmlStringDisplayText(
            string = string,
            urlClickHandlers = urlClickHandlers,
        )

        private val NEWLINE = StringDisplayText(string = "\n")
        val newline get() = NEWLINE

        private val SPACE = StringDisplayText(string = " ")
        val space get() = SPACE

        private val PLUS = StringDisplayText(string = " + ")
        val plus get() = PLUS

        fun none(): NoneDisplayText = NoneDisplayText

        fun noneText(): NoneDisplayText = NoneDisplayText

        /** An empty text is none: nothing is shown for it. */
        fun empty(): DisplayText = NoneDisplayText

        fun space(): StringDisplayText = SPACE

        fun newLine(): StringDisplayText = NEWLINE

        /** Put between the items of a list written out in a sentence. */
        fun listSeparator(): StringDisplayText = StringDisplayText(string = ", ")

        /** Put between short facts shown on one line. */
        fun inlineSeparator(): StringDisplayText = StringDisplayText(string = " • ")

        /** The text shown while something loads. */
        fun loading(): StringResourceDisplayText = resource(FormattedText(R.string.design_loading))

        /** The text shown when a caller gives none: the loading text. */
        fun defaultText(): StringResourceDisplayText = loading()

        /** The factory itself, for callers that write `DisplayText.factory.resource(...)`. */
        val factory: DisplayTextFactory get() = this

        /** `DisplayText.factory(resource)`: the same as [resource]. */
        operator fun invoke(resource: FormattedText, vararg args: Any): StringResourceDisplayText =
            resource(resource, *args)

        /** `DisplayText.factory.of(resource, args)`: the same as [resource]. */
        fun of(resource: FormattedText, vararg args: Any): StringResourceDisplayText = resource(resource, *args)

        /** `DisplayText.factory.of(text)`: the same as [string]. */
        fun of(string: String): StringDisplayText = string(string)

        /** An empty text: nothing is shown for it. */
        val Empty: NoneDisplayText get() = NoneDisplayText

        /** A [StringResourceDisplayText] of the string resource [stringId]. */
        fun fromResource(stringId: Int, vararg args: Any): StringResourceDisplayText =
            resource(FormattedText(stringId), *args)

        /** A [StringResourceDisplayText] of [resource]. */
        fun fromResource(resource: FormattedText, vararg args: Any): StringResourceDisplayText =
            resource(resource, *args)

        /** A [StringDisplayText] of [string]. */
        fun fromString(string: String): StringDisplayText = string(string)
    }
}
