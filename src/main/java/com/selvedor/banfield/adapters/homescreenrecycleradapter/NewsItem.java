/*
 * Home screen row that carries no data and only reports the news type.
 */
package com.selvedor.banfield.adapters.homescreenrecycleradapter;

public class NewsItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_NEWS;
    }


}
