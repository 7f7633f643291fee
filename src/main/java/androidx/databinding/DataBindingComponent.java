package androidx.databinding;

/**
 * The component interface that the data binding runtime names in its signatures. The app binds no
 * custom adapters through a component, so it declares no getters.
 */
public interface DataBindingComponent {
}
