/*
 * Draws the travel-insurance section from the view model's offer state, and draws nothing until
 * the flow emits or for any state other than Available or Unavailable. An available offer gets a
 * clickable heading row with the total cost, and tapping it shows or hides an animated panel. The
 * panel holds a WebView loaded with the offer's HTML plus an added style, with JavaScript turned
 * on and a bridge registered as "app" so product clicks reach the view model. QuoteWebViewClient
 * runs the page scripts and handles links for that WebView. An unavailable offer shows a fixed
 * header with a short notice.
 */
package travelinsurance.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import org.koin.compose.koinInject
import theme.AccentColor
import travelinsurance.R
import designsystem.R as DesignSystemR

/**
 * These suppressions cover turning on JavaScript and calling addJavascriptInterface in the
 * WebView's onCreated callback below.
 */
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
fun TravelInsurance(
    modifier: Modifier = Modifier,
    viewModel: TravelInsuranceViewModel = koinInject(),
) {
    val context = LocalContext.current
    // collectAsState starts from null, so before the flow's first emission neither branch matches
    // and the section stays empty.
    val offerState = viewModel.getViewState().collectAsState(initial = null).value
    if (offerState is OfferState.Available) {
        Column(modifier = modifier) {
            // Holds the expanded flag; a plain remember keeps it across recompositions but not
            // after this branch leaves composition, so the panel starts collapsed when it comes
            // back.
            val isChecked = remember { mutableStateOf(false) }
            val expandLabel = stringResource(id = DesignSystemR.string.expand)
            val collapsedDescription = stringResource(id = DesignSystemR.string.collapsed)
            val collapseLabel = stringResource(id = DesignSystemR.string.collapse)
            val expandedDescription = stringResource(id = DesignSystemR.string.expanded)
            // The click label names the action a tap will perform: while expanded it is the
            // collapse label, and while collapsed it is the expand label.
            val contentDescription = if (isChecked.value) collapseLabel else expandLabel
            Box(
                modifier = Modifier
                    .clickable(onClickLabel = contentDescription) { isChecked.value = !isChecked.value }
                    .semantics {
                        // The description, unlike the click label, states the current state:
                        // expanded while isChecked is true, otherwise collapsed.
                        this.contentDescription = if (isChecked.value) expandedDescription else collapsedDescription
                        heading()
                    }
                    .heightIn(min = 60.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    horizontalArrangement = spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.travel_insurance_title),
                        color = AccentColor,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = offerState.totalCost,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The weighted spacer pushes the logo and chevron to the end of the row and
                    // keeps at least 8 dp after the cost text.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .widthIn(min = 8.dp)
                    )

                    Image(
                        painterResource(id = R.drawable.insurer_logo),
                        contentDescription = stringResource(id = R.string.insurer_logo_description)
                    )
                    Spacer(modifier = Modifier.widthIn(min = 8.dp))
                    // The chevron drawable follows isChecked; the image can take focus but has no
                    // click handler, because the enclosing Box handles the toggle.
                    Image(
                        painter = painterResource(id = if (isChecked.value) R.drawable.ic_expanded else R.drawable.ic_collapsed),
                        contentDescription = stringResource(id = R.string.expand_icon_description),
                        modifier = Modifier.focusable()
                    )
                }
            }
            AnimatedVisibility(
                isChecked.value, modifier = Modifier.padding(horizontal = 8.dp)
            ) {
                Divider(modifier = Modifier.padding(horizontal = 8.dp))
                // Remembered so that one bridge instance is passed to addJavascriptInterface; its
                // callback forwards each value it receives to viewModel.onProductSelected.
                val productSelectionBridge = remember {
                    ProductSelectionBridge {
                        viewModel.onProductSelected(it)
                    }
                }
                // The style block goes after the offer HTML so its .az-recommended rule can apply
                // to elements in that markup.
                val html = rememberWebViewStateWithHTMLData(
                    data = offerState.offerDetails + """
<style>
.az-recommended {
     background-color: #eefbea;
     border: 1px solid #28871c;
     color: #212121;
 }
</style>
""".trimIndent()
                )
                // The client is remembered so recompositions reuse one instance; it needs the
                // bridge registered in onCreated, because its listener script calls
                // app.onProductSelected.
                WebView(
                    state = html,
                    onCreated = { view ->
                        // Exposes the bridge to the page's scripts as "app"
                        with(view) {
                            // JavaScript must be on for both the client's evaluateJavascript
                            // scripts and the page's calls into the bridge.
                            settings.javaScriptEnabled = true
                            addJavascriptInterface(productSelectionBridge, "app")
                        }
                    },
                    client = remember { QuoteWebViewClient(context, viewModel) })
            }
        }

    } else if (offerState is OfferState.Unavailable) {
        // This header has the same shape as the available one but has no click handler, semantics
        // or panel, and always shows the collapsed icon.
        Column(modifier = modifier) {
            Box(
                modifier = Modifier
                    .heightIn(min = 60.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    horizontalArrangement = spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Stacks the title above the unavailable notice, which is set at 12 sp.
                    Column {
                        Text(
                            text = stringResource(id = R.string.travel_insurance_title),
                            color = AccentColor,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = stringResource(id = R.string.travel_insurance_unavailable),
                            fontSize = 12.sp,
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .widthIn(min = 8.dp)
                    )

                    // The logo and icon are grouped in their own Row so the weighted spacer pushes
                    // them to the end together.
                    Row {
                        Image(
                            painterResource(id = R.drawable.insurer_logo),
                            contentDescription = stringResource(id = R.string.insurer_logo_description)
                        )
                        Spacer(modifier = Modifier.widthIn(min = 8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_collapsed),
                            contentDescription = stringResource(id = R.string.expand_icon_description),
                            modifier = Modifier.focusable()
                        )
                    }
                }
            }
        }
    }
}
