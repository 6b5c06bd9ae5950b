/*
 * Loads a resource id by turning it into an android.resource Uri and delegating to the wrapped Uri
 * loader. It returns null when the id cannot be resolved or the wrapped loader refuses the Uri.
 */
package model;

import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Turns a resource id into its android.resource Uri and lets the wrapped Uri loader serve it. An
 * unknown id gives null.
 */
public final class ResourceLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        int id = (Integer) model;
        Uri uri;
        try {
            uri = Uri.parse("android.resource://" + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            return null;
        }
        // Asks handles first, so a refused Uri gives null instead of load data.
        return uriLoader.handles(uri) ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    @Override
    public boolean handles(Object model) {
        // Accepts any Integer; ids that cannot be resolved are caught later in buildLoadData.
        return model instanceof Integer;
    }
}
