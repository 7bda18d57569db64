// Stand-in for the mobile ads SDK's banner AdView (see BaseAdView: never loads an ad).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
