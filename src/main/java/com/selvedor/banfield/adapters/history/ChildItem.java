package com.selvedor.banfield.adapters.history;

/**
 * Text row of the history list: a title and a description under a header.
 */
public class ChildItem extends Item {
    private String title;
    private String description;
    private int position;

    public ChildItem(String title, String description, int position) {
        this.title = title;
        this.description = description;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getTypeItem() {
        // Every history text row reports TYPE_FIRST_CHILD, and the list picks its layout by this
        // type.
        return TYPE_FIRST_CHILD;
    }
}
