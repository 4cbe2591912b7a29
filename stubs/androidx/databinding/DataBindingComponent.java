// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding): the
// component handed to bindings; nothing here needs a member of it.
package androidx.databinding;

public interface DataBindingComponent {
}
