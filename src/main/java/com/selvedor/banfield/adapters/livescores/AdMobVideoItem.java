/*
 * A list item with no data that reports the ad video type.
 */
package com.selvedor.banfield.adapters.livescores;

public class AdMobVideoItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
