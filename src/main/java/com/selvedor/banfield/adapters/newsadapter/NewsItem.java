/*
 * A news list entry carrying no data that reports the news view type.
 */
package com.selvedor.banfield.adapters.newsadapter;

public class NewsItem extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_NEWS;
    }

}
