/*
 * Holds the title and web page address of one artwork.
 */
package com.welrovan.auto.wallpaper.room;

import android.net.Uri;

public class Artwork {
    public String title;
    public Uri webUri;
}
