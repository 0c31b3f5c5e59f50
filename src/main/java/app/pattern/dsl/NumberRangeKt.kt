/*
 * Builds operation chains that parse signed or unsigned integers within a digit-count range,
 * optionally left-padded with spaces to a fixed width. buildRangeWithPlus offers separate
 * alternatives for a negative number and for an unsigned or plus-signed one, and takes each branch
 * from buildRange or builds it directly. buildRange turns the width and padding rules into nested
 * choices between exact digit counts and leading spaces. buildDigits makes the leaf chain: an
 * optional minus literal followed by a group holding one DigitOperation.
 */
package app.pattern.dsl

import kotlin.math.min

/**
 * Builds parser for number with `+` or `-` sign ranging from [minDigits] to [maxDigits].
 * Using [plusOnExceedsWidth] allows to specify the width above which a plus sign is required
 */
internal fun <Output : Any> buildRangeWithPlus(
    minDigits: Int?,
    maxDigits: Int?,
    spacePadding: Int?,
    setter: ValueSetter<Output, Int?>,
    name: String,
    plusOnExceedsWidth: Int?
): OperationChain<Output> {
    // The outer chain has no operations of its own, and each entry in followedBy is a separate
    // alternative, starting with the minus-signed form.
    return OperationChain(
        emptyList(),
        buildList {
            // build default scenario with - prepended
            add(
                buildRange(
                    minDigits,
                    maxDigits,
                    spacePadding,
                    setter,
                    name,
                    true
                )
            )
            // When a plus threshold is given, unsigned values are capped at that many digits and
            // longer values need a leading plus; the plus branch ignores spacePadding and requires
            // at least plusOnExceedsWidth + 1 digits.
            if (plusOnExceedsWidth != null) {
                // build scenario without sign for values of up to plusOnExceedsWidth digits
                add(
                    buildRange(
                        minDigits,
                        plusOnExceedsWidth,
                        spacePadding,
                        setter,
                        name
                    )
                )
                // build scenario with + prepended for values longer than plusOnExceedsWidth digits
                add(
                    OperationChain(
                        listOf(
                            Literal("+"),
                            Group(
                                listOf(
                                    DigitOperation(
                                        plusOnExceedsWidth + 1,
                                        maxDigits,
                                        setter,
                                        name,
                                        false
                                    )
                                )
                            )
                        ),
                        emptyList()
                    )
                )
            } else {
                // build scenario without sign prepended
                add(
                    buildRange(
                        minDigits,
                        maxDigits,
                        spacePadding,
                        setter,
                        name
                    )
                )
            }
        }
    )
}

internal fun <Output : Any> buildRange(
    minDigits: Int?,
    maxDigits: Int?,
    spacePadding: Int?,
    setter: ValueSetter<Output, Int?>,
    name: String,
    withMinus: Boolean = false
): OperationChain<Output> {
    // Lengths count the minus sign as one character, so withMinus with minDigits 2 gives a minimum
    // width of 3, and a null maxDigits means no upper bound.
    val minLength = (minDigits ?: 1) + if (withMinus) 1 else 0
    val maxLength = maxDigits?.let { if (withMinus) it + 1 else it } ?: Int.MAX_VALUE
    val pad = spacePadding ?: 0
    // maxOrPad is the widest width that leading spaces can fill up to; with pad 0 it is 0, so the
    // unpadded branch below is taken.
    val maxOrPad = min(maxLength, pad)
    if (minLength < maxOrPad) {
        // left space padding requiring to add prepending space operation if choice is *^max[(0..9)+^min]
        var operationChain: OperationChain<Output> = buildDigits(withMinus, setter, name, minLength, minLength)
        // Each round wraps the previous chain as a choice: either exactly numDigits + 1
        // characters, or one space followed by the narrower chain. With minLength 1 and pad 3 this
        // accepts "123", " 12" and "  1".
        for (numDigits in minLength..<maxOrPad) {
            operationChain =
                OperationChain(
                    listOf(),
                    listOf(
                        buildDigits(withMinus, setter, name, numDigits + 1, numDigits + 1),
                        OperationChains.sequence(
                            listOf(
                                OperationChain(listOf(Literal(" ")), listOf()),
                                operationChain
                            )
                        )
                    )
                )
        }
        // If the padding is wider than the longest possible number, fixed spaces fill the
        // difference; with maxLength 2 and pad 4, two spaces precede the width-2 chain.
        if (pad > maxLength) {
            val spaces = " ".repeat(pad - maxLength)
            operationChain =
                OperationChains.sequence(
                    listOf(
                        OperationChain(listOf(Literal(spaces)), listOf()),
                        operationChain
                    )
                )
            return operationChain
        } else if (pad == maxLength) {
            // When the padding equals the maximum width, the padded chain already covers every
            // allowed length.
            return operationChain
        }
        // right part is ^max[(0..9)+^min] with prepending *
        return OperationChain(
            listOf(),
            listOf(
                buildDigits(withMinus, setter, name, pad + 1, maxLength),
                operationChain
            )
        )
    } else {
        // No spaces are possible when the minimum length already reaches the padded width, so a
        // single digit range from minLength to maxLength is built.
        return buildDigits(withMinus, setter, name, minLength, maxLength)
    }
}

private fun <Output : Any> buildDigits(
    withMinus: Boolean,
    setter: ValueSetter<Output, Int?>,
    itemKey: String,
    minNumberOfDigits: Int,
    maxNumberOfDigits: Int
): OperationChain<Output> {
    // Requires room for at least one digit after any minus sign; otherwise check throws
    // IllegalStateException.
    check(maxNumberOfDigits >= 1 + (if (withMinus) 1 else 0)) { "Check failed." }

    // The counts passed to DigitOperation subtract the minus sign again, turning the widths
    // computed in buildRange back into digit counts.
    return OperationChain(
        listOfNotNull(
            if (withMinus) Literal("-") else null,
            Group(
                listOf(
                    DigitOperation(
                        minNumberOfDigits - (if (withMinus) 1 else 0),
                        maxNumberOfDigits - (if (withMinus) 1 else 0),
                        setter,
                        itemKey,
                        withMinus
                    )
                )
            )
        ),
        listOf()
    )
}
