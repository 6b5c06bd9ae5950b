package wallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A spinner dialog themed by themeRes whose content is the layout layoutRes.
 */
public class ApplyProgressDialog extends ProgressDialog {
    public final int layoutRes;

    public ApplyProgressDialog(Context context, int themeRes, int layoutRes) {
        super(context, themeRes);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}
