package crop;

/**
 * One image load of the crop screen.
 */
public final class CropLoadTask {
}
