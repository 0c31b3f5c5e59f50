package app.ui.travelinsurance

import app.travel.TravelInsuranceScreen
import com.multiplatform.webview.web.h0_2
import hb0.a_2
import hb0.b_2
import hb0.c_2

/**
 * Intercepts `exampleapp://selectProduct` URLs and passes the product id they carry to the model.
 */
class SelectProductInterceptor(private val model: TravelInsuranceScreen): a_2 {
    override fun a(request: b_2, navigator: h0_2): c_2 {
        val url = request.b()
        return if (url.startsWith("exampleapp://selectProduct")) {
            // Takes everything after the first "id=", e.g. "...selectProduct?id=Q1" gives "Q1";
            // without "id=", the whole URL is passed on.
            val quoteId = url.substringAfter("id=")
            model.selectQuote(quoteId)

            c_2.c_3
        } else {
            c_2.a_2
        }
    }
}
