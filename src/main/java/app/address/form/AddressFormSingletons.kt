/*
 * Holds fixed composable lambdas for an address form: eight text labels and a sample preview. Each
 * label shows the string that BackgroundStyle.resolveString returns for its StringResources entry.
 * The lambdas are vals on an object, so each one is created once and the same instance is reused
 * wherever it is passed. previewContent builds sample data and renders AddressFormContent with 16
 * padding, and previewSurface wraps that preview in a Surface.
 */
package app.address.form

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resid.StringResources
import app.strings.BackgroundStyle
import app.units.AppDimens
import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.State

object AddressFormSingletons {

    /**
     * The string is resolved each time the lambda runs, so the label shows whatever resolveString
     * returns at that moment.
     */
    val firstLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.firstLabelText))
    }

    val secondLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.secondLabelText))
    }

    val thirdLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.thirdLabelText))
    }

    val fourthLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.fourthLabelText))
    }

    val fifthLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.fifthLabelText))
    }

    val sixthLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.sixthLabelText))
    }

    val seventhLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.seventhLabelText))
    }

    val eighthLabel: @Composable () -> Unit = {
        Text(text = BackgroundStyle.resolveString(StringResources.eighthLabelText))
    }

    // Sample form with a US address and a few countries, shown by previewSurface.
    val previewContent: @Composable () -> Unit = {
        val address = Address()
        address.country = "US"
        val countries = listOf(
            Country("US", "United States").apply {
                // Only the first two countries get postal coding and a state list; the third keeps
                // what its two-argument constructor sets.
                setPostalCoded(true)
                // The list holds one State that starts empty and is filled by the two setters
                // below.
                setStates(listOf(State().apply {
                    setCode("AZ")
                    setName("Arizona")
                }))
            },
            Country("CA", "Canada").apply {
                setPostalCoded(true)
                setStates(listOf(State().apply {
                    setCode("BC")
                    setName("British Columbia")
                }))
            },
            Country("GB", "United Kingdom")
        )
        AddressFormContent(AddressFormState(address, countries), Modifier.padding(AppDimens.dp(16)))
    }

    /**
     * This passes previewContent as the Surface content, so it is the same sample form inside the
     * Surface's default styling.
     */
    val previewSurface: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
