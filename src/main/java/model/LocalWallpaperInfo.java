package model;

import java.io.Serializable;
import java.util.List;

/**
 * A theme or wallpaper package: an online theme from the catalogue, or an installed package.
 */
public class LocalWallpaperInfo implements Serializable {
    public String name;
    public String size;
    public String downloadUrl;
    public List<String> recommendedList;
    public List<String> previewUrls;
    public int likeNum;
    public boolean isLiked;
    public boolean isApplying;
    public String packageName;
    public String label;
    public String cachePath;
    public List<String> tags;
    public String category;
}
