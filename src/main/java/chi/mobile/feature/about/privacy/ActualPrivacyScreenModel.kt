/*
 * Loads a JSON object mapping country names to URL strings once, when the model is created, and
 * exposes it as a StateFlow that starts as Loading and becomes Ready. The Ready state preselects
 * the "United States" entry. SelectCountry actions look up the stored map and replace only the url
 * of a Ready state. A selection made before loading finishes, or for a name that is not in the
 * map, leaves the state unchanged.
 */
package chi.mobile.feature.about.privacy

import cafe.adriel.voyager.core.model.screenModelScope
import app.firebase.Firebase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ActualPrivacyScreenModel(
    private val firebase: Firebase,
) : PrivacyScreenModel {

    private val mutableState = MutableStateFlow<PrivacyUiState>(PrivacyUiState.Loading)
    override val state = mutableState.asStateFlow()

    /**
     * Kept outside the UI state so that handleAction can resolve any country after loading, while
     * Ready holds only the key list.
     */
    private var countryCodes: Map<String, String> = emptyMap()

    init {
        screenModelScope.launch {
            val json = firebase.getPrivacyPolicies()
            // A payload that is not an object of string values makes decoding throw inside this
            // coroutine, so no Ready state is emitted.
            val map = Json.decodeFromString(
                MapSerializer(String.serializer(), String.serializer()),
                json,
            )
            countryCodes = map
            mutableState.update {
                PrivacyUiState.Ready(
                    url = map["United States"] ?: "",
                    countries = map.keys.toList(),
                )
            }
        }
    }

    override suspend fun handleAction(action: PrivacyScreenAction) {
        when (action) {
            is PrivacyScreenAction.SelectCountry -> {
                mutableState.update { state ->
                    countryCodes[action.country]?.let { url ->
                        (state as? PrivacyUiState.Ready)?.copy(url = url) ?: state
                    } ?: state
                }
            }
        }
    }
}
