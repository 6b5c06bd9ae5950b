package model;

/**
 * One live wallpaper of the list. Which fields are set depends on type: background and mask for
 * images, path for a video or a clock/particle source, zipPath and folderPath for space.
 */
public class WallpaperItem {
    public String type;
    public String name;
    public String background;
    public String mask;
    public String url;
    public String videoSize;
    public String path;
    public String zipPath;
    public String folderPath;
}
