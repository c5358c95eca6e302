/*
 * Callback interface with one method, popUpDismiss, receiving an int position.
 */
package com.valnotix.Views.interfaces;

public interface PopupWindowListener {

    public void popUpDismiss(int position);
}
