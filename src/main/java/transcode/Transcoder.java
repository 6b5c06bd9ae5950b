package transcode;

import engine.Resource;
import options.Options;

/**
 * Converts a resource of one class into a resource of another.
 */
public interface Transcoder {
    Resource transcode(Resource resource, Options options);
}
