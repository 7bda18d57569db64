/*
 * Wraps a Banner in a list item that reports the plain banner type.
 */
package com.selvedor.banfield.adapters.livescores;

import com.dorberel.pojo.Banner;

public class BannerItem extends Item {
    public Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
