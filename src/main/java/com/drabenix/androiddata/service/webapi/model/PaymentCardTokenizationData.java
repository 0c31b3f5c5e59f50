/*
 * Holds the four strings of a card tokenization result (key alias, timestamp, signature and token)
 * as a plain bean with value equality. It is not Parcelable. equals and hashCode cover the same
 * four fields and treat null as a value of its own, so instances behave consistently as map keys
 * or set members.
 */
package com.drabenix.androiddata.service.webapi.model;

public class PaymentCardTokenizationData {

    private String keyAlias;
    /**
     * Kept as a raw string; nothing here parses it as a time.
     */
    private String responseTimeStamp;
    private String responseSignature;
    private String token;

    /**
     * Checks the fields in declaration order and returns false at the first mismatch. Because it
     * uses getClass, an instance of a subclass is never equal to an instance of this class.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentCardTokenizationData that = (PaymentCardTokenizationData) o;
        if (keyAlias != null ? !keyAlias.equals(that.keyAlias) : that.keyAlias != null) return false;
        if (responseTimeStamp != null ? !responseTimeStamp.equals(that.responseTimeStamp) : that.responseTimeStamp != null)
            return false;
        if (responseSignature != null ? !responseSignature.equals(that.responseSignature) : that.responseSignature != null)
            return false;
        return token != null ? token.equals(that.token) : that.token == null;
    }

    public String getKeyAlias() {
        return keyAlias;
    }

    public String getResponseSignature() {
        return responseSignature;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public String getToken() {
        return token;
    }

    public int hashCode() {
        // Folds the four fields with the 31 multiplier, counting null as 0. For example, with only
        // token set, the leading zeros stay zero through each multiply and the result is just
        // token.hashCode().
        int result = keyAlias != null ? keyAlias.hashCode() : 0;
        result = 31 * result + (responseTimeStamp != null ? responseTimeStamp.hashCode() : 0);
        result = 31 * result + (responseSignature != null ? responseSignature.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public void setKeyAlias(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    public void setResponseSignature(String responseSignature) {
        this.responseSignature = responseSignature;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
