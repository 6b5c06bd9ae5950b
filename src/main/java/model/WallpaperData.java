package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One online wallpaper of the catalogue, parsed by common.AppUtils.parseWallpapers.
 */
public class WallpaperData implements Serializable {
    public String id;
    public String name;
    public String imageUrl;
    public String thumbnail;
    public String category;
    public boolean enabled;
    public ArrayList<String> tags = new ArrayList<>();
}
