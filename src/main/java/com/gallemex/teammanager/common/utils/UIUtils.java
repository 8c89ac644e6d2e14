/*
 * Holds one progress dialog shared by the whole app and loads server images into views. The dialog
 * is created lazily with the context of the first caller after the last hide, shown and dismissed
 * through static calls, and dropped on hide so the next show rebuilds it. The image helpers prefix
 * a server-relative path with the API base address and let Picasso fetch and scale it. The
 * remaining helpers tint a rounded background and convert dp to pixels.
 */
package com.gallemex.teammanager.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.model.TeamMember;
import com.squareup.picasso.Picasso;

public class UIUtils {
    /**
     * Single instance shared by all screens; null means the next get builds a new one.
     */
    private static ProgressDialog progressDlg = null;

    public static ProgressDialog getProgressDlg(Context context) {
        if (progressDlg == null) {
            progressDlg = new ProgressDialog(context);
            progressDlg.setMessage("Please wait..");
            progressDlg.setCancelable(false);
        }

        return progressDlg;
    }

    /**
     * Any failure while showing, such as a context whose window is gone, is swallowed so the
     * caller carries on.
     */
    public static void showProgressDlg(Context context) {
        try {
            ProgressDialog dlg = getProgressDlg(context);
            dlg.show();
        } catch (Exception ex) {

        }
    }

    /**
     * If no dialog exists, one is created only to be dismissed. Clearing the field, even when the
     * dismiss throws because its screen is gone, makes the next show build a new dialog for the
     * caller's context.
     */
    public static void hideProgressDlg(Context context) {
        try {
            ProgressDialog dlg = getProgressDlg(context);
            progressDlg = null;
            dlg.dismiss();
        } catch (Exception ex) {

        }
    }

    public static void setTeamLogoImage(Context context, Team team, ImageView imageView) {
        if (team.img_logo_thumb == null) return;
        // A null path leaves the view's current image untouched; the path is joined to the base
        // address as is, with no separator added between them.
        Uri thumb_uri = Uri.parse(ApiClient.base_server + team.img_logo_thumb);

        // fit() resizes the image to the view's measured bounds, so loading waits until the view
        // has been laid out.
        Picasso.with(context).load(thumb_uri).fit().into(imageView);
    }

    public static void setTeamLogoImage(Context context, String logo_path, ImageView imageView) {
        if (logo_path == null) return;
        Uri thumb_uri = Uri.parse(ApiClient.base_server + logo_path);

        Picasso.with(context)
                .load(thumb_uri)
                .fit()
                .into(imageView);
    }

    public static void setMemberImage(Context context, TeamMember member, ImageView imageView) {
        if (member.img_member_thumb == null) return;
        Uri thumb_uri = Uri.parse(ApiClient.base_server + member.img_member_thumb);

        Picasso.with(context).load(thumb_uri).fit().into(imageView);
    }

    public static void setImageToView(Context context, String img_path, ImageView imageView) {
        if (img_path == null) return;
        Uri thumb_uri = Uri.parse(ApiClient.base_server + img_path);

        Picasso.with(context).load(thumb_uri).fit().into(imageView);
    }

    public static void updateBackground(Context context, View view, int color) {
        Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_corner);
        // SRC_IN keeps the drawable's shape and replaces its colour with the given one.
        mDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        view.setBackground(mDrawable);
    }

    public static int dp2px(Context ctx, int dp) {
        // The float result is truncated: 10 dp at density 1.5 gives 15, and 3 dp at density 1.5
        // gives 4 (4.5 cut down).
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics()));
   }
}
