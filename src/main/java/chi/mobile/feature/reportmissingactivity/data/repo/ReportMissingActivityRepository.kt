/*
 * Declares the repository contract: a stream of form models to observe and a suspending call that
 * submits a report.
 */
package chi.mobile.feature.reportmissingactivity.data.repo

import app.customersupport.model.ReportMissingActivityRequest
import kotlinx.coroutines.flow.Flow
import report.ReportMissingActivityModel

interface ReportMissingActivityRepository {
    fun observeMissingActivity(): Flow<ReportMissingActivityModel>
    suspend fun reportMissing(request: ReportMissingActivityRequest)
}
