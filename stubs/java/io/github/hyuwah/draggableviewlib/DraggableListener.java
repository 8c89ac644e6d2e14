// Stand-in for the draggableviewlib library, which no registry serves: only the members the app
// calls. DraggableView calls it after each move of a dragged view.
package io.github.hyuwah.draggableviewlib;

import android.view.View;

public interface DraggableListener {
    void onPositionChanged(View view);
}
