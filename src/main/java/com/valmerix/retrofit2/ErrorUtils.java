package com.valmerix.retrofit2;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Turns an answer that is not a success into an APIError. The server sends its error as
 * {"status": code, "message": text}; where the body holds no such message, the HTTP status and
 * reason phrase are used.
 */
public class ErrorUtils {

    public static APIError parseError(Response<?> response) {
        APIError parsed = null;
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                parsed = new Gson().fromJson(body.string(), APIError.class);
            } catch (IOException | JsonParseException e) {
                parsed = null;
            }
        }
        if (parsed == null || parsed.getMessage() == null) {
            return new APIError(response.code(), response.message());
        }
        if (parsed.getStatusCode() == 0) {
            return new APIError(response.code(), parsed.getMessage());
        }
        return parsed;
    }
}
