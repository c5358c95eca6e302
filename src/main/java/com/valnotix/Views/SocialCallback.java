package com.valnotix.Views;

/**
 * Receives a social sign-in's result: the e-mail first, then the name.
 */
public interface SocialCallback {

    void responseCallback(String... response);
}
