package decode;

import options.Option;

/**
 * TARGET_FRAME picks the frame of a video to decode; -1 (the default) means any frame.
 */
public final class VideoFrameDecoder {
    public static final Option TARGET_FRAME = Option.create(-1L, "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame");
}
