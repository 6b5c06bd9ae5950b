/*
 * Data-binding base for a row with a title, an icon and a check box, exposing those views as final
 * fields.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OptionRowBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final CheckBox checkBox;

    public OptionRowBinding(Object bindingComponent, View root, TextView titleView, ImageView iconView, CheckBox checkBox) {
        // The 0 is the number of observable local fields this binding tracks.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.checkBox = checkBox;
    }
}
