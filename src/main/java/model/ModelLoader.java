package model;

import options.Options;

/**
 * Turns a model into a LoadData; null when this loader cannot serve the request.
 */
public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, Options options);

    boolean handles(Object model);
}
