package model;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds a ModelLoader; the registry gives it the loaders it wraps.
 */
public interface ModelLoaderFactory {
    ModelLoader build(LoaderRegistry registry);
}
