/*
 * A VideoView subclass that adds only a constructor taking a context.
 */
package com.dorberel.bannners;

import android.content.Context;
import android.widget.VideoView;

public class PreRollBanner extends VideoView {


    public PreRollBanner(Context context) {
        super(context);
    }

}
