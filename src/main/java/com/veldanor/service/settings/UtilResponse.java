/*
 * Callback that NoInternetDialog calls on each retry tap, passing whether the device is connected.
 */
package com.veldanor.service.settings;

public interface UtilResponse {
	boolean checkFinish(boolean clickInternetListenerLocal);
}
