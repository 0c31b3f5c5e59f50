/*
 * Shows the travel insurance offer as a collapsible section driven by the model's purchase state.
 * When an offer is available, its HTML loads in a web view with an added style and script. The
 * script turns clicks on the choice inputs into selectProduct URLs, which SelectProductInterceptor
 * hands back to the model. The quote id held by the model is escaped into the script so the
 * matching input is checked again. When no offer is available, a collapsed, disabled header shows
 * an error subheader.
 */
package app.ui.travelinsurance

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.modifier.bottomScreenPadding
import app.travel.PurchaseState
import app.travel.TravelInsuranceScreen
import app.travel.TravelInsuranceStrings
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.DesignIcons
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import ui.displaytext.DisplayText
import webview.ChoiceAutoSizingWebView

@Composable
fun TravelInsuranceSection(model: TravelInsuranceScreen) {
    // The state is null until the flow emits. Null matches none of the branches and falls to the
    // empty else, so nothing is drawn.
    val state by model.state.collectAsState(null)
    // Held with remember only, so the flag lasts across recompositions but not after the
    // composable leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // Copied into a local val because a delegated property cannot be smart cast in the branches
    // below.
    val currentState = state
    when (currentState) {
        is PurchaseState.Init -> {
            // Don't show anything while loading
        }

        is PurchaseState.Available -> {
            TravelInsuranceSectionDivider(
                expanded = expanded,
                onExpandedChanged = { expanded = it },
                header = DisplayText.resource(TravelInsuranceStrings.header),
                subHeader = DisplayText.resource(TravelInsuranceStrings.subHeader, currentState.totalCost),
            ) {
                // The interceptor catches the selectProduct navigations made by the added script
                // and forwards the id to model.selectQuote.
                ChoiceAutoSizingWebView(
                    html = buildString {
                        append(
                            currentState.offerDetails

                        )
                        // The quote id passes through jsStringContent before it is placed inside
                        // the double-quoted JavaScript literal. The readyState check runs
                        // setupListeners at once if the document has already loaded, or waits for
                        // DOMContentLoaded otherwise.
                        append(
                            // Styles the recommended option, turns clicks on the choice inputs into
                            // selectProduct URLs and re-checks the previously selected input
                            """
                    <style>
                    .az-recommended {
                        background-color: #eefbea;
                        border: 1px solid #28871c;
                        color: #212121;
                    }
                    </style>
                    <script>
                    function setupListeners() {
                        let yesInput = document.getElementById("allianz-yesInput");
                        let noInput = document.getElementById("allianz-noInput");
                        
                        if (yesInput) {
                            yesInput.addEventListener("click", function(e) {
                                window.location.href = "exampleapp://selectProduct?id=" + e.target.value;
                            });
                        }
                        if (noInput) {
                            noInput.addEventListener("click", function(e) {
                                window.location.href = "exampleapp://selectProduct?id=" + e.target.value;
                            });
                        }
                        
                        let selectedValue = "${jsStringContent(model.quoteId ?: "")}";
                        if (selectedValue) {
                            let input = document.querySelector("input[value='" + selectedValue + "']");
                            if (input) {
                                input.checked = true;
                            }
                        }
                    }
                    
                    if (document.readyState === "loading") {
                        document.addEventListener("DOMContentLoaded", setupListeners);
                    } else {
                        setupListeners();
                    }
                    </script>
                """.trimIndent()

                        )
                    },
                    modifier = Modifier.bottomScreenPadding(),
                    interceptor = SelectProductInterceptor(model),
                )
            }
        }

        is PurchaseState.NotAvailable -> {
            // Resets the remembered flag so the section starts collapsed if the offer becomes
            // available again.
            expanded = false
            // The no-op toggle, enabled = false and the absent content keep this header from
            // expanding.
            TravelInsuranceSectionDivider(
                expanded = false,
                onExpandedChanged = {},
                header = DisplayText.resource(TravelInsuranceStrings.header),
                subHeader = DisplayText.resource(TravelInsuranceStrings.errorSubHeader),
                enabled = false,
            )
        }

        else -> {}
    }
}

private fun jsStringContent(value: String): String = buildString {
    for (c in value) {
        if ((c.code < 128 && c.isLetterOrDigit()) || c == '-' || c == '_' || c == '.') {
            append(c)
        } else {
            // Works one UTF-16 char at a time, so a character outside the BMP becomes two escapes
            // for its surrogate pair. Every char fits in four hex digits.
            append("\\u").append(c.code.toString(16).padStart(4, '0'))
        }
    }
}

/**
 * Shared header for both states: the title row shows the header and subheader with the brand icon
 * and a chevron. When content is given, it fills the expanded body.
 */
@Composable
fun TravelInsuranceSectionDivider(
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    header: DisplayText,
    subHeader: DisplayText,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    // Expansion is controlled by the caller. The divider only reports toggles, so the caller must
    // store the new value before the chevron and body can change.
    ChoiceExpandingSectionDivider(
        title = {
            ChoiceListItem(
                headlineContent = { displayTextSource(header) },
                supportingContent = { displayTextSource(subHeader) },
                trailingContent = {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Color.Unspecified leaves the icon's own colours untinted.
                        Icon(
                            painter = painterResource(DesignIcons.travelInsurance),
                            contentDescription = "allianz",
                            modifier = Modifier.align(Alignment.CenterVertically).width(68.dp),
                            tint = Color.Unspecified,
                        )
                        // Icon reflects the current expanded state
                        val toggleIcon = if (expanded) {
                            painterResource(ChoiceIcons.chevronUp)
                        } else {
                            painterResource(ChoiceIcons.chevronDown)
                        }
                        Icon(
                            painter = toggleIcon,
                            contentDescription = stringResource(TravelInsuranceStrings.expandIconDescription),
                            modifier = Modifier.focusable(),
                        )
                    }
                },
            )
        },
        expanded = expanded,
        onToggle = onExpandedChanged,
        enabled = enabled,
    ) {
        // Null content leaves the body empty, as in the unavailable state.
        content?.invoke()
    }
}
