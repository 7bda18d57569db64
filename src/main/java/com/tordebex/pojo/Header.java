/*
 * Holds one set of display settings as plain String fields grouped under cell, menu, row and
 * subrow comments, with a getter and setter for each field and no other logic. Every value,
 * including sizes, ratios, alphas, offsets and colors, is kept as text, so readers must parse it
 * and handle null for any field never set. Setters store the argument as given, with no check of
 * null, format or range, and nothing ties related fields together. Instances can be written with
 * Java serialization because the class is Serializable and every field is a String.
 */
package com.tordebex.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * renaming a field changes it, and streams written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class Header implements Serializable {
    //cell
    private String cellRatio;
    private String cellFont;
    private String cellFontColor;
    /**
     * cellFontSize is text, so a value such as "14" must be converted to a number before use, and
     * a non-numeric value is not caught here.
     */
    private String cellFontSize;

    //menu
    private String menuBgColor;
    private String menuDialog;
    private String menuOffset;
    private String menuSeparatorColor;
    /**
     * menuVErsion keeps its capital E in the field and in getMenuVErsion and setMenuVErsion, so
     * code that locates accessors by name must use that exact casing.
     */
    private String menuVErsion;
    private String menuType;
    /**
     * menuPicture and menuExtendedPicUrl each have a companion Ts field with its own setter;
     * setting one leaves its companion unchanged, so callers must set both when both change.
     */
    private String menuPicture;
    private String menuPictureTs;
    private String menuExtendedPicUrl;
    private String menuExtendedPicUrlTs;
    /**
     * menuFontUpperCase and subrowFontUpperCase hold text rather than a boolean, so any on or off
     * meaning depends on how readers compare the string.
     */
    private String menuFontUpperCase;

    //row
    private String rowBgAlpha;
    /**
     * Alpha values are Strings too, so "0.5" and "128" are both storable and nothing here fixes
     * the scale.
     */
    private String rowBgColor;

    // Subrow
    private String subRowBgColor;
    private String subrowBgAlpha;
    private String subrowFont;
    private String subrowFontColor;
    private String subrowFontSize;
    private String subrowFontUpperCase;
    private String subrowIconNr;
    private String subRowIconOffset;
    private String subrowOffset;
    private String subrowScroll;
    private String subrowSeperatorColor;

    /**
     * menuSelectedColor and subrowRatio sit outside the commented groups but behave like every
     * other field: plain String, null until set.
     */
    private String menuSelectedColor;
    private String subrowRatio;

    /**
     * Each getter returns the stored reference directly, so before a setter or deserialization
     * assigns the field it returns null.
     */
    public String getSubrowSeperatorColor() {
        return subrowSeperatorColor;
    }

    public void setSubrowSeperatorColor(String subrowSeperatorColor) {
        this.subrowSeperatorColor = subrowSeperatorColor;
    }

    public String getMenuFontUpperCase() {
        return menuFontUpperCase;
    }

    public void setMenuFontUpperCase(String menuFontUpperCase) {
        this.menuFontUpperCase = menuFontUpperCase;
    }

    public String getMenuPicture() {
        return menuPicture;
    }

    public void setMenuPicture(String menuPicture) {
        this.menuPicture = menuPicture;
    }

    public String getMenuPictureTs() {
        return menuPictureTs;
    }

    public void setMenuPictureTs(String menuPictureTs) {
        this.menuPictureTs = menuPictureTs;
    }

    public String getMenuExtendedPicUrl() {
        return menuExtendedPicUrl;
    }

    public void setMenuExtendedPicUrl(String menuExtendedPicUrl) {
        this.menuExtendedPicUrl = menuExtendedPicUrl;
    }

    public String getMenuExtendedPicUrlTs() {
        return menuExtendedPicUrlTs;
    }

    public void setMenuExtendedPicUrlTs(String menuExtendedPicUrlTs) {
        this.menuExtendedPicUrlTs = menuExtendedPicUrlTs;
    }

    public String getSubrowFontUpperCase() {
        return subrowFontUpperCase;
    }

    public void setSubrowFontUpperCase(String subrowFontUpperCase) {
        this.subrowFontUpperCase = subrowFontUpperCase;
    }

    public String getMenuSelectedColor() {
        return menuSelectedColor;
    }

    public String getSubrowRatio() {
        return subrowRatio;
    }

    public void setSubrowRatio(String subrowRatio) {
        this.subrowRatio = subrowRatio;
    }

    /**
     * Like the other setters it replaces the field outright, so passing null clears a color set
     * earlier.
     */
    public void setMenuSelectedColor(String menuSelectedColor) {
        this.menuSelectedColor = menuSelectedColor;


    }
    public String getCellRatio() {
        return cellRatio;
    }

    public void setCellRatio(String cellRatio) {
        this.cellRatio = cellRatio;
    }

    public String getCellFont() {
        return cellFont;
    }

    public void setCellFont(String cellFont) {
        this.cellFont = cellFont;
    }

    public String getCellFontColor() {
        return cellFontColor;
    }

    public void setCellFontColor(String cellFontColor) {
        this.cellFontColor = cellFontColor;
    }

    public String getCellFontSize() {
        return cellFontSize;
    }

    public void setCellFontSize(String cellFontSize) {
        this.cellFontSize = cellFontSize;
    }

    public String getMenuBgColor() {
        return menuBgColor;
    }

    public void setMenuBgColor(String menuBgColor) {
        this.menuBgColor = menuBgColor;
    }

    public String getMenuDialog() {
        return menuDialog;
    }

    public void setMenuDialog(String menuDialog) {
        this.menuDialog = menuDialog;
    }

    public String getMenuOffset() {
        return menuOffset;
    }

    public void setMenuOffset(String menuOffset) {
        this.menuOffset = menuOffset;
    }

    public String getMenuSeparatorColor() {
        return menuSeparatorColor;
    }

    public void setMenuSeparatorColor(String menuSeparatorColor) {
        this.menuSeparatorColor = menuSeparatorColor;
    }

    public String getMenuVErsion() {
        return menuVErsion;
    }

    public void setMenuVErsion(String menuVErsion) {
        this.menuVErsion = menuVErsion;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getRowBgAlpha() {
        return rowBgAlpha;
    }

    public void setRowBgAlpha(String rowBgAlpha) {
        this.rowBgAlpha = rowBgAlpha;
    }

    public String getRowBgColor() {
        return rowBgColor;
    }

    public void setRowBgColor(String rowBgColor) {
        this.rowBgColor = rowBgColor;
    }

    public String getSubrowBgAlpha() {
        return subrowBgAlpha;
    }

    public void setSubrowBgAlpha(String subrowBgAlpha) {
        this.subrowBgAlpha = subrowBgAlpha;
    }

    public String getSubRowBgColor() {
        return subRowBgColor;
    }

    public void setSubRowBgColor(String subRowBgColor) {
        this.subRowBgColor = subRowBgColor;
    }

    public String getSubrowFont() {
        return subrowFont;
    }

    public void setSubrowFont(String subrowFont) {
        this.subrowFont = subrowFont;
    }

    public String getSubrowFontColor() {
        return subrowFontColor;
    }

    public void setSubrowFontColor(String subrowFontColor) {
        this.subrowFontColor = subrowFontColor;
    }

    public String getSubrowFontSize() {
        return subrowFontSize;
    }

    public void setSubrowFontSize(String subrowFontSize) {
        this.subrowFontSize = subrowFontSize;
    }

    public String getSubrowIconNr() {
        return subrowIconNr;
    }

    public void setSubrowIconNr(String subrowIconNr) {
        this.subrowIconNr = subrowIconNr;
    }

    public String getSubRowIconOffset() {
        return subRowIconOffset;
    }

    public void setSubRowIconOffset(String subRowIconOffset) {
        this.subRowIconOffset = subRowIconOffset;
    }

    public String getSubrowScroll() {
        return subrowScroll;
    }

    public void setSubrowScroll(String subrowScroll) {
        this.subrowScroll = subrowScroll;
    }

    public String getSubrowOffset() {
        return subrowOffset;
    }

    public void setSubrowOffset(String subrowOffset) {
        this.subrowOffset = subrowOffset;
    }
}
