package chi.mobile.feature.development.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.development.AwsCustomUrlSetter
import app.development.AwsEnvironmentLoader
import app.development.ClearLorroviaDataAction
import app.development.ClearSessionAction
import app.development.CrashAppAction
import app.development.DevelopmentSettingsSingletons
import app.development.DevelopmentTools
import app.development.ExtEnvironmentSetter
import app.development.FeatureFlagSettingsContinuation
import app.development.FeatureFlagToggle
import app.development.ProdEnvironmentLoader
import app.development.ProdEnvironmentSelector
import app.development.QaEnvironmentLoader
import app.development.SoftRestartAction
import app.development.UatEnvironmentLoader
import app.environment.EnvironmentPreferences
import app.model.NavRoute
import app.ui.text2.displayText
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceOutlinedTextField
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceSwitchListItem
import chi.mobile.design.ChoiceTab
import chi.mobile.design.ChoiceTabRow
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceTertiaryDestructiveButton
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The development settings: the backend environment (and its stack), the third-party API switches,
 * maintenance actions, local feature flag overrides and the session identifiers. Each environment
 * tab runs its loader, which shows and persists the choice.
 */
@Composable
fun DevelopmentSettingsScreen(model: DevelopmentTools) {
    val environmentPreferences = koinInject<EnvironmentPreferences>()
    val featureFlags = koinInject<FeatureFlags>()
    val actionHandler = LocalActionHandler.current
    val scope = rememberCoroutineScope()
    val selectedEnvironment = remember { mutableStateOf(Environment.PROD) }
    val selectedStack = remember { mutableStateOf<Stack>(Stack.undefined()) }
    val awsOverride = remember { mutableStateOf("") }

    // The stored choice is shown once it is read.
    LaunchedEffect(Unit) {
        selectedEnvironment.value = environmentPreferences.getCurrentEnvironment()
        selectedStack.value = environmentPreferences.getCurrentStack()
    }

    val tabs: List<Triple<Environment, suspend (CoroutineScope) -> Unit, @Composable BoxScope.() -> Unit>> =
        listOf(
            Triple(Environment.PROD, ProdEnvironmentLoader(environmentPreferences, selectedEnvironment, selectedStack), DevelopmentSettingsSingletons.prodTab),
            Triple(Environment.UAT, UatEnvironmentLoader(environmentPreferences, selectedEnvironment, selectedStack), DevelopmentSettingsSingletons.uatTab),
            Triple(Environment.QA, QaEnvironmentLoader(environmentPreferences, selectedEnvironment, selectedStack), DevelopmentSettingsSingletons.qaTab),
            Triple(Environment.AWS, AwsEnvironmentLoader(environmentPreferences, selectedEnvironment, selectedStack), DevelopmentSettingsSingletons.awsTab),
            Triple(Environment.EXT, ExtEnvironmentSetter(environmentPreferences, selectedEnvironment), DevelopmentSettingsSingletons.extTab),
        )

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        ChoiceListSection(header = DevelopmentSettingsSingletons.environmentItem) {
            ChoiceTabRow(selectedTabIndex = tabs.indexOfFirst { it.first == selectedEnvironment.value }.coerceAtLeast(0)) {
                tabs.forEach { (environment, loader, label) ->
                    ChoiceTab(
                        selected = environment == selectedEnvironment.value,
                        onClick = { scope.launch { loader(this) } },
                        content = label,
                    )
                }
            }
            when (selectedEnvironment.value) {
                // PROD runs on one of the named stacks; picking one persists it with PROD.
                Environment.PROD -> listOf(Stack.createBeta(), Stack.createEven(), Stack.createOdd()).forEach { stack ->
                    ChoiceListItem(
                        onClick = { scope.launch { ProdEnvironmentSelector(stack, environmentPreferences, selectedStack)(this) } },
                        headlineContent = { displayText(text = stack.name) },
                        selected = stack == selectedStack.value,
                    )
                }
                // AWS takes a stack qualifier typed in by hand, saved with the button.
                Environment.AWS -> {
                    ChoiceOutlinedTextField(
                        value = awsOverride.value,
                        onValueChange = { awsOverride.value = it },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        label = DevelopmentSettingsSingletons.awsStackQualifierItem,
                        singleLine = true,
                    )
                    ChoicePrimaryButton(
                        onClick = { scope.launch { AwsCustomUrlSetter(environmentPreferences, awsOverride)(this) } },
                        modifier = Modifier.padding(16.dp),
                        content = DevelopmentSettingsSingletons.saveItem,
                    )
                }
                else -> Unit
            }
        }

        ChoiceListSection(header = DevelopmentSettingsSingletons.thirdPartyItem) {
            ToolSwitch(
                initial = model.isEnvironmentOverridden(),
                onChange = model::setLoggingEnabled,
                title = DevelopmentSettingsSingletons.useAdobeProdApiItem,
            )
            ToolSwitch(
                initial = model.isLoggingEnabled(),
                onChange = model::setEnvironmentOverridden,
                title = DevelopmentSettingsSingletons.useBrazeProdApiItem,
            )
        }

        ChoiceListSection(header = DevelopmentSettingsSingletons.toolsAndActionsItem) {
            // The onboarding screen is registered under the Profile route (Onboarding is the Home
            // tab's).
            ChoiceTertiaryButton(
                onClick = { actionHandler.handleOpenAppScreen(NavRoute.Profile) },
                content = DevelopmentSettingsSingletons.showOnboardingItem,
            )
            ChoiceTertiaryButton(onClick = ClearSessionAction(model), content = DevelopmentSettingsSingletons.clearSessionItem)
            ChoiceTertiaryButton(onClick = ClearLorroviaDataAction(model), content = DevelopmentSettingsSingletons.clearLorroviaItem)
            ChoiceTertiaryButton(onClick = SoftRestartAction(model), content = DevelopmentSettingsSingletons.softRestartItem)
            ChoiceTertiaryDestructiveButton(onClick = CrashAppAction(model), content = DevelopmentSettingsSingletons.crashAppItem)
        }

        ChoiceListSection(header = DevelopmentSettingsSingletons.featureFlagsItem) {
            FeatureFlag.entries.forEach { flag ->
                val enabled by featureFlags.observe(flag).collectAsState(flag.defaultValue)
                ChoiceSwitchListItem(
                    checked = enabled,
                    onCheckedChange = { scope.launch { FeatureFlagToggle(featureFlags, flag, it)(this) } },
                    title = { displayText(text = flag.displayName) },
                    description = flag.description?.let { description -> @Composable { displayText(text = description) } },
                )
            }
            ChoiceTertiaryButton(
                onClick = { scope.launch { FeatureFlagSettingsContinuation(featureFlags) } },
                content = DevelopmentSettingsSingletons.clearFeatureFlagOverridesItem,
            )
        }

        ChoiceListSection(
            header = DevelopmentSettingsSingletons.trackingItem,
            content = DevelopmentSettingsSingletons.placeholderItem,
        )

        ChoiceListSection(header = DevelopmentSettingsSingletons.identifiersItem) {
            ChoiceListItem(
                headlineContent = DevelopmentSettingsSingletons.chVisitorIdItem,
                supportingContent = { displayText(text = model.visitorId) },
            )
            ChoiceListItem(
                headlineContent = DevelopmentSettingsSingletons.chijSessionIdItem,
                supportingContent = { displayText(text = model.sessionId) },
            )
        }
    }
}

/** A switch over one development setting; it shows the value it last wrote. */
@Composable
private fun ToolSwitch(
    initial: Boolean,
    onChange: (Boolean) -> Unit,
    title: @Composable () -> Unit,
) {
    val checked: MutableState<Boolean> = remember { mutableStateOf(initial) }
    ChoiceSwitchListItem(
        checked = checked.value,
        onCheckedChange = {
            onChange(it)
            checked.value = it
        },
        title = title,
    )
}
