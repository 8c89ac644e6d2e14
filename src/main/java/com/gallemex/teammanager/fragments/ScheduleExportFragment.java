/*
 * Lets the user export a team's schedule as a calendar link or as a downloaded .ics file. A
 * spinner chooses between the team's schedule and the schedule tied to the logged-in user. Its
 * position decides both the link shown in the text box and which calendar endpoint a download
 * calls. Copy puts the shown link on the clipboard. Add to calendar downloads the file, writes it
 * to external storage on a background thread, then returns to the UI thread to report the result
 * and hand the file to an app that views ICS files. The team has to be set, or present as the
 * screen's "team" extra, before the view is created.
 */
package com.gallemex.teammanager.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.model.Team;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleExportFragment extends Fragment implements View.OnClickListener {
    private EditText etLink;
    private Spinner spinScheduleType;
    /**
     * Spinner positions map by index: 0 is the schedule keyed by team id and 1 the schedule keyed
     * by the logged-in user's id, and both updateLinkLabel and addToCalendar depend on this order.
     */
    ArrayList<String> scheduleTypeStringList = new ArrayList<>();
    ArrayAdapter<String> scheduleTypeAdapter;
    private Team team;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system restores (after a rotation, say) has not been handed its team:
        // it takes its screen's, from the same "team" extra.
        if (team == null) team = getActivity().getIntent().getParcelableExtra("team");
        // Cleared first so the list holds exactly the two choices even if onCreate runs again on
        // this instance.
        scheduleTypeStringList.clear();
        scheduleTypeStringList.add("Current Team Schedule");
        scheduleTypeStringList.add("All Team Schedule");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_schedule_export, container, false);

        etLink = viewRoot.findViewById(R.id.et_link);
        spinScheduleType = viewRoot.findViewById(R.id.spin_schedule_type);
        // The closed spinner uses the app's own item layout, and the open dropdown uses the
        // platform's standard one.
        scheduleTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.schedule_spin_item, scheduleTypeStringList);
        scheduleTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinScheduleType.setAdapter(scheduleTypeAdapter);
        spinScheduleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Fires on each selection, which keeps the link box matched to the chosen
                // position.
                updateLinkLabel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The initial link is the position 0 form, for example tid=Base64 of "12".
        etLink.setText(ApiClient.base_url + "schedule/calendar?tid=" + Util.getBase64(String.valueOf(team.id)));

        // Both buttons route to onClick, which picks the action by view id.
        viewRoot.findViewById(R.id.btn_add_to_calendar).setOnClickListener(this);
        viewRoot.findViewById(R.id.btn_copy_link).setOnClickListener(this);
        return viewRoot;
    }

    /**
     * If this is not called before onCreate, onCreate takes the team from the screen's "team"
     * extra instead.
     */
    public void setTeam(Team team){
        this.team = team;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_add_to_calendar:
                addToCalendar();
                break;
            case R.id.btn_copy_link:
                copyLink();
                break;
        }
    }

    /**
     * Builds the team-calendar call first and swaps in the manager-calendar call only when
     * position 1 is selected, so any other position downloads the team schedule. Each id is sent
     * as Base64 of its decimal string, the same form the link uses.
     */
    void addToCalendar(){
        int scheduleType = spinScheduleType.getSelectedItemPosition();
        String encodedId = Util.getBase64(String.valueOf(team.id));
        Call<ResponseBody> call = ApiClient.getApiClient().getTeamCalendar(encodedId);
        if(scheduleType == 1){
            int userId = SharedPrefsUtils.getUserId(getActivity());
            encodedId = Util.getBase64(String.valueOf(userId));
            call = ApiClient.getApiClient().getManagerCalendar(encodedId);
        }

        call.enqueue(new Callback<ResponseBody>(){

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                UIUtils.hideProgressDlg(getActivity());
                if(response.isSuccessful()){

                    // Retrofit delivers this callback on the main thread, so the body stream is
                    // read and written to disk on a new thread.
                    new Thread(() -> {
                        File ics = writeToDisk(response.body());
                        // Nothing to show once the user has left the screen.
                        Activity activity = getActivity();
                        if (activity == null) return;
                        if(ics!=null){
                            activity.runOnUiThread(() -> {
                                Toast.makeText(activity, "Downloaded", Toast.LENGTH_SHORT).show();
                                openFile(ics);
                            });
                        }else{
                            activity.runOnUiThread(() -> {
                                Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
                            });
                        }
                    }).start();
                }else{
                    // A non-2xx reply shows a toast and writes nothing.
                    Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes the dialog without any message.
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }

    void copyLink(){
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the box's current text, which updateLinkLabel keeps in step with the spinner.
        ClipData clip = ClipData.newPlainText("calendar_link", etLink.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), R.string.calendar_link_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Position 0 builds a link with tid set to Base64 of the team id, and position 1 one with mid
     * set to Base64 of the user id; any other position leaves the text unchanged.
     */
    void updateLinkLabel(){
        int scheduleType = spinScheduleType.getSelectedItemPosition();
        if(scheduleType == 0){
            etLink.setText(ApiClient.base_url + "schedule/calendar?tid=" + Util.getBase64(String.valueOf(team.id)));
        }else if(scheduleType == 1){
            int userId = SharedPrefsUtils.getUserId(getActivity());
            etLink.setText(ApiClient.base_url + "schedule/calendar?mid=" + Util.getBase64(String.valueOf(userId)));
        }
    }

    private void openFile(File file) {

        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If no app handles application/ics, startActivity throws ActivityNotFoundException,
            // and the catch below turns it into a toast.
            intent.setDataAndType(Uri.fromFile(file), "application/ics");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "No application found which can open the file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the written file, or null when anything throws. That includes a close in finally
     * that throws, which replaces the pending return and lands in the outer catch.
     */
    private File writeToDisk(ResponseBody body) {
        try {
            // Files go to an ics folder at the top of external storage. A failed mkdir is only
            // logged; the FileOutputStream below then throws, and the method returns null.
            File ics_dir = new File(Environment.getExternalStorageDirectory(), "ics");
            if (!ics_dir.exists()) {
                if (!ics_dir.mkdir()) {
                    Log.e("ics", "Oops! Failed create "
                            + "ics" + " directory");
                }
            }

            // The name uses team.id for both spinner choices, so team 12 gives
            // ics/team-schedule-tid-12.ics, and each download overwrites the previous file.
            File outputFile = new File(ics_dir.getPath() + File.separator + "team-schedule-tid-" + team.id + ".ics");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // contentLength can be -1 when the server sends no length, and it feeds only the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the
                // stream, so a 10000-byte body takes at least three reads.
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("=============", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return outputFile;
            } catch (Exception e) {
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

}
