/*
 * Default calculator whose metric methods both delegate to the object from m_2.a.a(). They pass
 * the context or activity along with the density helper, which is h_2.a.a() unless another one is
 * injected.
 */
package window

import android.app.Activity
import android.content.Context
import androidx.core.view.j1_2
import w5.h_2
import w5.m_2

internal class WindowMetricsCalculatorImpl(
    private val densityHelper: h_2 = h_2.a.a()
) : WindowMetricsCalculator {

    private val supportedTypes = arrayListOf(
        j1_2.p_2.h(),
        j1_2.p_2.g(),
        j1_2.p_2.b(),
        j1_2.p_2.d(),
        j1_2.p_2.j(),
        j1_2.p_2.f(),
        j1_2.p_2.k(),
        j1_2.p_2.c()
    )

    override fun computeCurrentWindowMetrics2(context: Context): WindowMetrics {
        return m_2.a.a().b(context, densityHelper)
    }

    override fun computeActivityWindowMetrics(activity: Activity): WindowMetrics {
        return m_2.a.a().a(activity, densityHelper)
    }
}
