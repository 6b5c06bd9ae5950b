package com.welrovan.auto.wallpaper.render;

import app.wrapper.TaskRunnable;

/**
 * Runs the demo: the image is unblurred at once and the next one loaded 6 s later.
 */
public class DemoRenderController extends RenderController {
    public DemoRenderController(MuzeiBlurRenderer renderer) {
        super(renderer);
    }

    public void start() {
        handler.post(new TaskRunnable(this, 15));
    }
}
