/*
 * Callback pair for a request's outcome: a generic success result, or an error message and code.
 */
package com.valnotix.Views.interfaces;

public interface ResponseCallback {

    public <T> void success(T response, String requestUrl);
    public void failure(String errorMessage, int errorCode);
}
