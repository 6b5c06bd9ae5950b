package androidx.databinding;

/**
 * The binding component type the data-binding runtime names; this app's bindings use none.
 */
public interface DataBindingComponent {
}
