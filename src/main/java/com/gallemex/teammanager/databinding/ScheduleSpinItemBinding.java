/*
 * Binds a spinner item layout whose root is itself a single TextView. The inflate methods delegate
 * to bind, and bind wraps the root as both getRoot and text1, so the two fields point to the same
 * view.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallemex.teammanager.R;

public final class ScheduleSpinItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private ScheduleSpinItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleSpinItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleSpinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without attaching; the view is added manually only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.schedule_spin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleSpinItemBinding bind(@NonNull View rootView) {
        // Fails early with a named NullPointerException instead of failing inside the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casts the root itself, so a layout whose root is not a TextView throws
        // ClassCastException.
        TextView text1 = (TextView) rootView;

        return new ScheduleSpinItemBinding((TextView) rootView, text1);
    }
}
