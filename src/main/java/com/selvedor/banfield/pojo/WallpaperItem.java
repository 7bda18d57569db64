/*
 * Immutable wallpaper entry: a name and two integer values are set once in the constructor and
 * only read afterwards.
 */
package com.selvedor.banfield.pojo;

public class WallpaperItem {

    private String wallpaperName;
    private int wallpaperGridImage;
    private int wallpaperResource;

    /**
     * Arguments are stored in the order given, with no checks; a null name is kept.
     */
    public WallpaperItem(String wallpaperName, int wallpaperGridImage, int wallpaperResource) {
        this.wallpaperName = wallpaperName;
        this.wallpaperGridImage = wallpaperGridImage;
        this.wallpaperResource = wallpaperResource;
    }

    public int getWallpaperGridImage() {
        return wallpaperGridImage;
    }

    public String getWallpaperName() {
        return wallpaperName;
    }

    public int getWallpaperResource() {
        return wallpaperResource;
    }

}
