package app.util;

/**
 * One saved wallpaper of the "mine" wallpaper page. type is "normal" for a static image, whose
 * thumbPath is a ".png" under a "thumb/" folder beside the full image.
 */
public class WallpaperEntry {
    public String type;
    public String name;
    public String thumbPath;
}
