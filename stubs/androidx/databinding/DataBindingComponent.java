// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which is not
// served: the component interface the generated bindings pass around. The app has no instance
// binding adapters, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
