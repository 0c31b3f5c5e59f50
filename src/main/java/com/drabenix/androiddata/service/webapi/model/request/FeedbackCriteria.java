/*
 * Holds a feedback submission that Gson turns into JSON, each field sent under the key in its
 * @SerializedName annotation rather than under its Java name. Callers fill it through the setters,
 * and the public constants supply fixed values for the consumer type and for a prefilled account
 * deletion request. There is no validation, and every field starts null.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import com.google.gson.annotations.SerializedName;

public class FeedbackCriteria {

    /**
     * Value meant for consumerType; nothing in this class sets it, so a caller has to pass it to
     * setConsumerType itself.
     */
    public static final String CONSUMER_TYPE_ANDROID = "ANDROID";
    /**
     * Preset topic and comment text that together form an account deletion request when passed to
     * setTopic and setComments.
     */
    public static final String DELETION_TOPIC = "Account Deletion Request";
    public static final String DELETION_COMMENTS = "I'd like to delete my Choice Privileges account.";

    @SerializedName("appInstaller")
    private String appInstaller;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("comments")
    private String comments;
    @SerializedName("consumerType")
    private String consumerType;
    @SerializedName("cpAccountNumber")
    private String cpAccountNumber;
    @SerializedName("deviceLocale")
    private String deviceLocale;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("deviceOS")
    private String deviceOS;
    /**
     * Boxed so that an unset value stays null. With Gson's default settings, null fields are left
     * out of the JSON rather than sent as false.
     */
    @SerializedName("deviceRooted")
    private Boolean deviceRooted;
    /**
     * Sent under the key "email", so renaming this field or its getter and setter leaves the wire
     * format unchanged, while editing the annotation changes it.
     */
    @SerializedName("email")
    private String emailAddress;
    @SerializedName("topic")
    private String topic;

    public String getAppInstaller() {
        return appInstaller;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getComments() {
        return comments;
    }

    public String getConsumerType() {
        return consumerType;
    }

    public String getCpAccountNumber() {
        return cpAccountNumber;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public Boolean getDeviceRooted() {
        return deviceRooted;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getTopic() {
        return topic;
    }

    public void setAppInstaller(String appInstaller) {
        this.appInstaller = appInstaller;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public void setCpAccountNumber(String cpAccountNumber) {
        this.cpAccountNumber = cpAccountNumber;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceRooted(Boolean deviceRooted) {
        this.deviceRooted = deviceRooted;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
