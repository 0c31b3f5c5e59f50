package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery

object StatementVariablesAdapter {

    /**
     * Writes a single variable, statementPeriodStartDate, whatever withDefaultValues is.
     */
    fun write(writer: ux.g_2, value: GetDorraNorStatementQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
        writer.A0("statementPeriodStartDate")
        qx.b_2.a.b(writer,customScalarAdapters,value.statementPeriodStartDate)
    }
}
