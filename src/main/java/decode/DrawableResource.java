/*
 * Adapts a bitmap resource to the drawable resource type by wrapping it. Size and recycling pass
 * straight to the wrapped resource, while get() wraps its bitmap in a BitmapDrawable built with
 * the stored Resources.
 */
package decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;

/**
 * A bitmap resource seen as a BitmapDrawable; each get() makes a new drawable.
 */
public final class DrawableResource implements Resource {
    public final Resources resources;
    public final Resource bitmapResource;

    public DrawableResource(Resources resources, Resource bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public Class getResourceClass() {
        // Tells callers that get() yields a BitmapDrawable, even though the wrapped resource
        // yields a Bitmap.
        return BitmapDrawable.class;
    }

    @Override
    public Object get() {
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }

    @Override
    public void recycle() {
        // Recycles the shared bitmap resource, so every drawable handed out by get() must be
        // dropped first.
        bitmapResource.recycle();
    }
}
