package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the view-binding runtime (androidx.databinding:viewbinding), which no registry
 * reachable here serves: the interface every generated binding implements.
 */
public interface ViewBinding {
  View getRoot();
}
