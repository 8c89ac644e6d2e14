/*
 * Binds the season spinner item layout, which is one TextView with no children. Inflating calls
 * bind, and bind reuses that TextView as both the root and text1.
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

public final class SeasonSpinItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private SeasonSpinItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SeasonSpinItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeasonSpinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated against parent for its layout params and is attached only when
        // attachToParent asks for it.
        View root = inflater.inflate(R.layout.season_spin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeasonSpinItemBinding bind(@NonNull View rootView) {
        // A null view is rejected up front, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup is needed: text1 is the root view, cast to TextView, so both fields refer
        // to the same object.
        TextView text1 = (TextView) rootView;

        return new SeasonSpinItemBinding((TextView) rootView, text1);
    }
}
