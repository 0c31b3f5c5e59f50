/*
 * Holds three composable lambdas, each built once when the object initializes and rendering
 * localized text from a resource key through displayTextSource; each getter returns the same
 * stored instance every time, so callers never get a new lambda per composition.
 */
package chi.mobile.feature.reportmissingactivity.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import displaytext.resourceText
import app.keys.PropertyKeys
import app.di20.QualifierKeys
import app.ui.text2.displayTextSource

object MissingActivityMainScreenSingletons {

    private val firstLambda: @Composable () -> Unit = {
        displayTextSource(
            resourceText(QualifierKeys.entry1)
        )
    }

    val getFirstLambda
        get() = firstLambda

    private val secondLambda: @Composable () -> Unit = {
        displayTextSource(
            resourceText(QualifierKeys.entry3)
        )
    }

    val getSecondLambda
        get() = secondLambda

    // Content of the choice button
    private val choiceButtonLambda: @Composable RowScope.() -> Unit = {
        displayTextSource(
            resourceText(PropertyKeys.keyBeta)
        )
    }

    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row scope, such as a
     * button content slot.
     */
    val getChoiceButtonLambda
        get() = choiceButtonLambda
}
