/*
 * Callback that receives either a result of any type or an integer failure code.
 */
package com.valnotix.presenter.presenter_interface;

public interface ResponseCallback {

    <T> void success(T response);

    void failure(int code);
}
