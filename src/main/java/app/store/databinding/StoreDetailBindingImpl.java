/*
 * Binds the theme download layout by looking up each child view once by id and passing them to the
 * StoreDetailBinding base. The layout has no variables or observed fields, so every binding hook
 * is a no-op that returns false or does nothing.
 */
package app.store.databinding;

import android.view.View;

import launcher.launcher.note.R;

/**
 * The binding of R.layout.theme_download_activity: its views found by id, no bound variables.
 */
public class StoreDetailBindingImpl extends StoreDetailBinding {

    public StoreDetailBindingImpl(Object component, View root) {
        // The views must follow the base constructor's parameter order, or they land in the wrong
        // fields. An id not present under root gives null for its field.
        super(component, root, root.findViewById(R.id.check_box), root.findViewById(R.id.header_layout),
                root.findViewById(R.id.divider), root.findViewById(R.id.icon_image), root.findViewById(R.id.info_layout),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.content_layout),
                root.findViewById(R.id.title_text), root.findViewById(R.id.download_button),
                root.findViewById(R.id.action_layout), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.price_text), root.findViewById(R.id.description_text),
                root.findViewById(R.id.toolbar));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected with false, because there is nothing to bind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
