package com.gallemex.teammanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallemex.teammanager.activity.MainActivity;
import com.gallemex.teammanager.activity.MembersActivity;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.model.TeamMember;
import com.github.drjacky.imagepicker.ImagePickerActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The member tests' way through the app: My teams -> Gallos FC -> Members -> its add menu. */
final class MembersFlow {
    private static ActivityController<MembersActivity> members;
    private static String token;

    static void start() throws Exception {
        LeagueStand.start();
        token = LeagueStand.loginManager(RuntimeEnvironment.getApplication());
    }

    /** MembersPagerAdapter keeps its fragments in static fields: the old screen must be gone. */
    static void end() {
        if (members != null) members.pause().stop().destroy();
        members = null;
    }

    /** The members screen with its first season chosen. */
    static MembersActivity openMembers() throws Exception {
        end();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LeagueStand.settle();
        ((ListView) main.findViewById(R.id.lv_team)).performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        members = Robolectric.buildActivity(MembersActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LeagueStand.settle();
        season(members.get(), 0);
        return members.get();
    }

    /** The members screen as the system rebuilds it after a rotation. */
    static MembersActivity recreateMembers() throws Exception {
        members.recreate();
        LeagueStand.settle();
        return members.get();
    }

    static <T extends Activity> T openForm(int fabId, Class<T> form) throws Exception {
        MembersActivity m = openMembers();
        m.findViewById(R.id.fab_member_add).performClick();
        return open(m, fabId, form);
    }

    /** Back from a form: the members screen resumes and reloads its lists. */
    static List<String> backToMembers() throws Exception {
        members.pause().resume();
        LeagueStand.settle();
        return names(members.get(), R.id.lv_active_members);
    }

    static <T extends Activity> T open(Activity from, int viewId, Class<T> next) throws Exception {
        from.findViewById(viewId).performClick();
        T a = Robolectric.buildActivity(next, shadowOf(from).getNextStartedActivity()).setup().get();
        LeagueStand.settle();
        return a;
    }

    static void season(Activity a, int index) throws Exception {
        ((PowerSpinnerView) a.findViewById(R.id.psv_season)).selectItemByIndex(index);
        LeagueStand.settle();
    }

    static List<String> names(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(((TeamMember) list.getItemAtPosition(i)).full_name);
        return names;
    }

    /** Sets texts: view id, text, view id, text, ... */
    static void fill(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button and returns the toast that follows. */
    static String submit(Activity a, int buttonId) throws Exception {
        a.findViewById(buttonId).performClick();
        LeagueStand.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the photo, takes a camera shot in the imagepicker stand-in and hands its file back. */
    static void pickPhoto(Activity a) {
        a.findViewById(R.id.iv_member_photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivity();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** What the stand-in serves at base_server + path (null unless 200), with the manager's token. */
    static String fetch(String path) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(ApiClient.base_server + path).header("Authorization", "Bearer " + token).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.code() == 200 ? response.body().string() : null;
        }
    }
}
