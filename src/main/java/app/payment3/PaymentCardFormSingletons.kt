/*
 * Holds five composable lambdas, each drawing a Text with its own card-form label string resource;
 * as fields of an object, each lambda is built once and the same instance is returned every time
 * it is read.
 */
package app.payment3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

internal object PaymentCardFormSingletons {
    val lambda1 = @Composable {
        Text(text = stringResource(StringResources.cardFormFirstLabel))
    }
    val lambda2 = @Composable {
        Text(text = stringResource(StringResources.cardFormSecondLabel))
    }
    val lambda3 = @Composable {
        Text(text = stringResource(StringResources.cardFormThirdLabel))
    }
    val lambda4 = @Composable {
        Text(text = stringResource(StringResources.cardFormFourthLabel))
    }
    val lambda5 = @Composable {
        Text(text = stringResource(StringResources.cardFormFifthLabel))
    }
}
