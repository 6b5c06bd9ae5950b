package files;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    // The icon file kept for a recommended app's package.
    public static File getFile(Context context, String packageName) {
        File dir = new File(context.getFilesDir(), "recommend");
        dir.mkdirs();
        return new File(dir, packageName + ".png");
    }
}
