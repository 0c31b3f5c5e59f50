/*
 * Loads the brands once, when the view model is built, and exposes them as a read-only StateFlow
 * that starts as an empty list. The init block fetches in screenModelScope on networkDispatcher
 * and regroups a successful result by section before publishing it. A failed fetch publishes an
 * empty list, so observers see the same value as for no brands.
 */
package app.brands

import app.provider.ProviderLookupApi
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import configs.BrandInfo2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BrandsViewModel(
    private val configsService: ProviderLookupApi,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ScreenModelOwner {
    private val mutableBrands = MutableStateFlow<List<BrandInfo2>>(emptyList())
    val brands: StateFlow<List<BrandInfo2>> = mutableBrands.asStateFlow()

    init {
        val scope = screenModelScope
        scope.launch(networkDispatcher) {
            runCatching { configsService.getBrands() }
                .onSuccess(::updateGroupedBrands)
                .onFailure { updateGroupedBrands(emptyList()) }
        }
    }

    // Reorders the brands so that entries of the same section are adjacent,
    // keeping the order in which each section first appears.
    private fun updateGroupedBrands(brandInfoList: List<BrandInfo2>) {
        while (true) {
            val current = mutableBrands.value
            // groupBy keeps sections in first-seen order, so sections A, B, A yield [A1, A3, B2];
            // the result depends only on the input, not on current.
            val grouped = brandInfoList
                .groupBy { it.section }
                .values
                .flatten()
            if (mutableBrands.compareAndSet(current, grouped)) break
        }
    }
}
