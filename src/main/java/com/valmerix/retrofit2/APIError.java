package com.valmerix.retrofit2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A failed request: the server's status and message, or, for a request that never got an answer,
 * status 900 and a message from ResponseResolver.resolveNetworkError. isNoInternet() is true when
 * the server could not be reached at all.
 */
public class APIError {
    @SerializedName("status")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    private transient boolean noInternet;

    public APIError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    APIError(int statusCode, String message, boolean noInternet) {
        this(statusCode, message);
        this.noInternet = noInternet;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isNoInternet() {
        return noInternet;
    }
}
