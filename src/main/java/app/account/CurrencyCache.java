/*
 * Lazily loads the currency list from the value service on first lookup, indexes it by currency
 * code in a map kept on the instance, and answers lookups from that map. If the code is not in the
 * map, a new Currency built from the code alone is returned.
 */
package app.account;

import app.booking.api.ServiceProvider;
import app.booking.api.ServiceRegistry;

import chi.common.utility.RunSuspendKt;

import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public class CurrencyCache {

    private Map<String, Currency> currencyMap;

    /**
     * Loads only while the map is null. A failed or empty load leaves it null, so the next lookup
     * asks the service again.
     */
    private Map<String, Currency> loadCurrencies() {
        if (currencyMap == null) {
            ServiceProvider container = ServiceRegistry.getContainer();
            try {
                // The suspend call's continuation is typed for a List<? extends Currency> result.
                List<Currency> currencies = RunSuspendKt.runSuspend((scope, continuation) -> container.getValueService().getCurrencies((Continuation) continuation));
                // A null or empty list is not cached.
                if (CollectionUtils.isNotEmpty(currencies)) {
                    currencyMap = indexByCode(currencies);
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, so the caller gets null and findCurrency
                // falls back.
                Logger2.logException(e, "Failed to get currencies");
            }
        }
        return currencyMap;
    }

    private static Map<String, Currency> indexByCode(List<Currency> currencies) {
        Map<String, Currency> currencyMap = new HashMap<>();
        for (Currency currency : currencies) {
            // If two entries share a code, the later one in the list replaces the earlier.
            currencyMap.put(currency.getCode(), currency);
        }
        return currencyMap;
    }

    public Currency findCurrency(String currencyCode) {
        Map<String, Currency> currencyMap = loadCurrencies();
        if (currencyMap == null || currencyMap.get(currencyCode) == null) {
            // For example, looking up "XYZ" when it is not loaded returns a new Currency("XYZ"). A
            // new object is built on each such call.
            return new Currency(currencyCode);
        }
        return currencyMap.get(currencyCode);
    }
}
