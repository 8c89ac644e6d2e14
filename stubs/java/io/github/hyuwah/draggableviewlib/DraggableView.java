// Stand-in for the draggableviewlib library, which no registry serves: only the members the app
// calls. The built view follows the finger inside its parent, and the listener hears each move.
package io.github.hyuwah.draggableviewlib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class DraggableView<T extends View> {

    public enum Mode { NON_STICKY }

    private final T view;
    private final DraggableListener listener;
    private float dx, dy;

    @SuppressLint("ClickableViewAccessibility")
    private DraggableView(Builder<T> builder) {
        view = builder.view;
        listener = builder.listener;
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    private boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dx = view.getX() - event.getRawX();
                dy = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // NON_STICKY: the view stays where it is dropped, kept inside its parent
                float x = Math.max(0, Math.min(event.getRawX() + dx, parent.getWidth() - view.getWidth()));
                float y = Math.max(0, Math.min(event.getRawY() + dy, parent.getHeight() - view.getHeight()));
                view.setX(x);
                view.setY(y);
                if (listener != null) listener.onPositionChanged(view);
                return true;
            default:
                return false;
        }
    }

    public static class Builder<T extends View> {
        private final T view;
        private DraggableListener listener;

        public Builder(T view) {
            this.view = view;
        }

        /** NON_STICKY, the only mode: the view stays where it is dropped. */
        public Builder<T> setStickyMode(Mode mode) {
            return this;
        }

        /** The view moves with the finger, so there is nothing to animate. */
        public Builder<T> setAnimated(boolean animated) {
            return this;
        }

        public Builder<T> setListener(DraggableListener listener) {
            this.listener = listener;
            return this;
        }

        public DraggableView<T> build() {
            return new DraggableView<>(this);
        }
    }
}
