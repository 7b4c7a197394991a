package android.databinding;

/**
 * The app's data-binding component, the interface the data-binding build of that time generated
 * in the app with one getter per class of instance binding adapters. The app's layouts use no
 * such adapters, so it has no getters; bindings take it (or null) as their component.
 */
public interface DataBindingComponent {
}
