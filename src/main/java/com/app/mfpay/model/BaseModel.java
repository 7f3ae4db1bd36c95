/*
 * Holds the status, message and extra strings that Gson reads from the JSON keys of the same
 * names. Each field can be replaced through its setter after parsing.
 */
package com.app.mfpay.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("extra")
    private String extra;

    /**
     * The two shorter constructors delegate here. Any value they leave out becomes an empty
     * string, so building a model in code yields null only if null is passed in.
     */
    public BaseModel(String status, String message, String extra) {
        this.status = status;
        this.message = message;
        this.extra =   extra;
    }

    public BaseModel(String status, String message) {
        this(status, message, "");
    }

    /**
     * Gson can use this no-argument constructor, so a key that is absent from the JSON leaves its
     * field as an empty string.
     */
    public BaseModel() {
        this("", "", "");
    }

    public final String getExtra() {
        return extra;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }


}
