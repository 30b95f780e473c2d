// Stand-in for the data-binding adapters library (androidx.databinding:databinding-adapters), which
// is not served: its BR ids. The library binds no variables of its own, only the "all" id.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
