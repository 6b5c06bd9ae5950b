package load;

import options.Encoder;
import options.Options;

/**
 * An Encoder of resources that also tells how it encodes (an int strategy).
 */
public interface ResourceEncoder extends Encoder {
    int getEncodeStrategy(Options options);
}
