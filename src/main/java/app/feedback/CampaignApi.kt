/*
 * Declares feedback and campaign calls as methods that each return an HttpRequest; get methods
 * take only ids, getForms takes no arguments, and postCampaign, postFeedback and both update
 * methods add a JSONObject body.
 */
package app.feedback

import org.json.JSONObject

import app.network.HttpRequest

interface CampaignApi {
    @Suppress("PropertyWrapping")
    fun getCampaignForm(
        campaignFormId: String,
    ): HttpRequest

    @Suppress("PropertyWrapping")
    fun getForm(
        formId: String,
    ): HttpRequest

    @Suppress("PropertyWrapping")
    fun getForms(
    ): HttpRequest

    @Suppress("PropertyWrapping")
    fun getApp(
        appId: String,
    ): HttpRequest

    @Suppress("PropertyWrapping")
    fun postCampaign(
        campaignId: String,
        body: JSONObject,
    ): HttpRequest

    @Suppress("PropertyWrapping")
    fun postFeedback(
        payload: JSONObject,
    ): HttpRequest

    /**
     * Telemetry is passed as an already Base64-encoded string next to the app id rather than as
     * JSON, so callers encode it first.
     */
    @Suppress("PropertyWrapping")
    fun postTelemetry(
        appId: String,
        base64TelemetryData: String
    ): HttpRequest

    /**
     * Takes both a feedback id and a campaign id together with the body.
     */
    @Suppress("PropertyWrapping")
    fun updateFeedback(
        feedbackId: String,
        campaignId: String,
        body: JSONObject,
    ): HttpRequest

    @Suppress("PropertyWrapping")
    fun updateCampaign(
        campaignId: String,
        payload: JSONObject,
    ): HttpRequest
}
