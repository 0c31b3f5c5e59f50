/*
 * Gives Compose text fields a formatted display by passing the whole input through the subclass's
 * format and mapping cursor offsets between raw and formatted text. The mapping treats each
 * non-separator formatted character as one raw character, so only separators count as inserted.
 */
package app.phone.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Inserts separators into digit-only text by deferring formatting to [format]. */
public abstract class SeparatorAwareTransformation : VisualTransformation {
  private class PhoneOffsetMapping(
      private val sequence: CharSequence,
      private val separatorAware: SeparatorAwareTransformation,
  ) : OffsetMapping {
    override fun transformedToOriginal(offset: Int): Int {
      var transformed = offset
      val digitIndices = mutableListOf<Int>()
      // Each separator left of the cursor is an inserted character, so subtracting their count
      // gives the raw offset; for "12-34", offset 4 becomes 3.
      for (index in 0..<sequence.length) {
        if (separatorAware.isSeparator(sequence[index])) {
          digitIndices += index
        }
      }

      digitIndices.forEach { digitIndex ->
        if (digitIndex < offset) {
          transformed -= 1
        }
      }

      return transformed
    }

    override fun originalToTransformed(offset: Int): Int {
      val sequenceIndices = (sequence.indices)
        .filter { !separatorAware.isSeparator(sequence[it]) }
        .map { sequenceIndex -> sequenceIndex + 1 }
      // Entry k is the formatted position just after the k-th kept character; for "12-34" the list
      // is [0,1,2,4,5], so raw offset 3 maps to 4.
      val sequenceWithOffset = listOf(0) + sequenceIndices

      return if (offset < sequenceWithOffset.size) {
        sequenceWithOffset[offset]
      } else {
        sequenceWithOffset.last()
      }
    }
  }

  /** Return true when [ch] is a caller-relevant separator. */
  public abstract fun isSeparator(ch: Char): Boolean

  /** Format [input] and return the caller-provided separator-aware result. */
  public abstract fun format(input: CharSequence): CharSequence

  override fun filter(text: AnnotatedString): TransformedText {
    val sequence = format(text)

    return TransformedText(
      AnnotatedString(sequence.toString()),
      PhoneOffsetMapping(sequence, this),
    )
  }
}
