/*
 * Binds the team-type spinner item layout, a lone TextView. Inflation always ends in bind, which
 * exposes the single view both as getRoot and as text1.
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

public final class TeamTypeSpinItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private TeamTypeSpinItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamTypeSpinItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamTypeSpinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; adding the view to parent happens below,
        // and only if requested.
        View root = inflater.inflate(R.layout.team_type_spin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamTypeSpinItemBinding bind(@NonNull View rootView) {
        // Rejects a null root with an explicit exception before any cast happens.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the text view, so text1 and rootView are the same object, and any other root
        // type fails this cast.
        TextView text1 = (TextView) rootView;

        return new TeamTypeSpinItemBinding((TextView) rootView, text1);
    }
}
