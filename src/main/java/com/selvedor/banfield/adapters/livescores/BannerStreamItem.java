/*
 * Wraps a Banner in a list item that reports the stream banner type, code 5.
 */
package com.selvedor.banfield.adapters.livescores;

import com.dorberel.pojo.Banner;

public class BannerStreamItem extends Item {
    public Banner banner;

    public BannerStreamItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
