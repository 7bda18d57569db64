/*
 * Callback through which a downloaded user picture is handed back as a Bitmap.
 */
package com.selvedor.banfield.download.facebook;

import android.graphics.Bitmap;

public interface FacebookPictureResponse {

	public void returnPicture(Bitmap users_pic);

}
