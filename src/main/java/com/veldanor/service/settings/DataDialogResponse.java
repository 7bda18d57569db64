/*
 * Callback that NoDataDialog calls with true on the first retry tap.
 */
package com.veldanor.service.settings;

public interface DataDialogResponse {
	boolean checkData(boolean clickListener);
}
