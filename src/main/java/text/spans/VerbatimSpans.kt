/*
 * Builds verbatim text-to-speech spans from style keys, so each key's value is read out as
 * written.
 */
package text.spans

import android.text.style.TtsSpan
import tts.RoomComplementRuleFields
import tts.StyleKey

/**
 * Converts to a verbatim [TtsSpan].
 */
fun StyleKey.toVerbatimTtsSpan() = TtsSpan.VerbatimBuilder(value).build()

/**
 * The when has no else branch, so any new RoomComplementRuleFields subtype needs its own branch
 * here.
 */
fun RoomComplementRuleFields.asVerbatimTtsSpan(): TtsSpan {
    return when (this) {
        is StyleKey -> toVerbatimTtsSpan()
    }
}
