package load;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * An Encoder of resources that also tells how it encodes (an int strategy).
 */
public interface ResourceEncoder extends Encoder {
    int getEncodeStrategy(Options options);
}
