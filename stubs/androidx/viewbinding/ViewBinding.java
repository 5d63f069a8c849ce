// Stands in for AndroidX View Binding's runtime (androidx.databinding:viewbinding, which no registry
// here serves), as the image cropper's generated bindings use it: a binding gives its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
