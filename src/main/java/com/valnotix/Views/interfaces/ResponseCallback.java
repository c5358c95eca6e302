package com.valnotix.Views.interfaces;

public interface ResponseCallback {

    public <T> void success(T responseBeans, String responsetype);
    public void failure(String erroMessage, int errorcode);
}
