/*
 * A child row carrying an optional description and its position; getTypeItem returns
 * TYPE_FIRST_CHILD, so the adapter binds it with the child layout.
 */
package com.selvedor.banfield.adapters.departamentos;

public class ChildItem extends Item{
    private String description;
    private int position;

    public ChildItem(String description, int position){
        this.description = description;
        this.position = position;
    }

    /**
     * With this constructor the description stays null.
     */
    public ChildItem(int position){
        this.position = position;
    }

    public String getDescription(){
        return description;
    }

    public int getPosition(){
        return position;
    }

    @Override
    public int getTypeItem() {
        return TYPE_FIRST_CHILD;
    }
}
