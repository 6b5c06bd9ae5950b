package transcode;

import engine.Resource;
import options.Options;

/**
 * Hands the resource back as it is.
 */
public final class IdentityTranscoder implements Transcoder {
    public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }
}
