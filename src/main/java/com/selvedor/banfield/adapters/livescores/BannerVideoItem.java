/*
 * Wraps a Banner in a list item that reports the video banner type, code 3.
 */
package com.selvedor.banfield.adapters.livescores;

import com.dorberel.pojo.Banner;

public class BannerVideoItem extends Item {
    public Banner banner;

    public BannerVideoItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
