/*
 * Lets the user arrange a team's line-up on a pitch area, where each main line-up entry is a
 * draggable marker showing a photo and a "number. name" label, while a drawer panel edits the same
 * lists. Data is loaded over Retrofit with a bearer token: in team mode the line-up and member
 * list load each time a season is picked in the spinner, and in fixture mode they load at
 * start-up, keyed by the game's id. mainLineUpList and the children of vwContent are kept in the
 * same order, because drags and panel edits find their player by index. Drags write fractional
 * pos_x and pos_y back into the model. Panel callbacks redraw the matching marker. Saving
 * serialises mainLineUpList with Gson, posts it, and closes the screen on HTTP 200.
 */
package com.gallemex.teammanager.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.LINE_UP_TYPE;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.Constants;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.CSeason;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.TeamLineUp;
import com.gallemex.teammanager.model.TeamMember;
import com.gallemex.teammanager.view.adapter.LineUpPlayerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.hyuwah.draggableviewlib.DraggableListener;
import io.github.hyuwah.draggableviewlib.DraggableView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the drawer buttons, as the drag listener for every marker,
 * and as the panel listener the adapter calls back after it edits a line-up entry.
 */
public class LineUpActivity extends AppCompatActivity implements View.OnClickListener, DraggableListener, LineUpPlayerAdapter.LineUpPanelListener {

    // Game
    private Game game;
    // Team id
    private int team_id;
    // Views
    private DrawerLayout dlLineUp;
    /**
     * Holds the markers. showData and onAddPlayer add one marker per entry in list order, and
     * onPanelPlayerRemoved removes the marker and the entry at the same index, so child i here and
     * mainLineUpList entry i are the same player.
     */
    private ConstraintLayout vwContent;
    /**
     * Its selected index is used directly as an index into seasonList, which is filled in the same
     * order as the names shown in it.
     */
    private PowerSpinnerView psvSeason;
    private RecyclerView rcvLineUpPlayer;
    /**
     * Built in initView with the list fields below. Those lists are only ever cleared and
     * refilled, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private LineUpPlayerAdapter lineUpPlayerAdapter;
    /**
     * Starts empty; getSeasonList supplies the items later through psvSeason.setItems.
     */
    private DefaultSpinnerAdapter seasonAdapter;

    // List for Main Line_Up
    private ArrayList<TeamLineUp> mainLineUpList = new ArrayList<>();
    // List for Sub Line_Up
    private ArrayList<TeamMember> subLineUpList = new ArrayList<>();

    // Full number
    private int fullNumber = Constants.TEAM_PLAYER_CNT;
    // Member List
    private ArrayList<TeamMember> teamMemberList = new ArrayList<>();

    // Member String List
    private ArrayList<String> teamMemberStringList = new ArrayList<>();
    // Season name List
    ArrayList<String> seasonNameList = new ArrayList<>();
    /**
     * Parallel to seasonNameList: getSeasonList clears both and appends to both in the same loop,
     * so index i in each refers to the same season.
     */
    ArrayList<CSeason> seasonList = new ArrayList<>();

    // Line-Up Type
    private LINE_UP_TYPE line_up_type = LINE_UP_TYPE.NONE;

    /**
     * getIntentsData must run before initView, because initView reads line_up_type to decide
     * whether to hide the season spinner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_up);

        getIntentsData();
        initView();

        // Fixture data needs no season, so it is requested at once. In team mode nothing but the
        // season list loads here; the line-up and members follow a spinner selection.
        if (line_up_type == LINE_UP_TYPE.FIXTURE_TEAM_LINE_UP) {
            getFixtureTeamLineUp();
            getFixtureTeamMemberList();
        }
        // The season list is fetched in both modes, even though the spinner is hidden in fixture
        // mode.
        getSeasonList();
    }

    /**
     * The inflated menu supplies the action_panel item that onOptionsItemSelected maps to
     * togglePanel.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_line_up, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same confirmation as the back key, so leaving by
        // either route asks first.
        if (item.getItemId() == android.R.id.home) {
            confirmExitDialog();
        } else if (item.getItemId() == R.id.action_panel) {
            togglePanel();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so the back key alone does not finish the activity; only the dialog's
     * Yes button does.
     */
    @Override
    public void onBackPressed() {
        confirmExitDialog();
    }

    void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar exists here because setSupportActionBar was called with the toolbar just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        vwContent = findViewById(R.id.vw_content);
        dlLineUp = findViewById(R.id.dl_line_up);
        psvSeason = findViewById(R.id.psv_season);
        rcvLineUpPlayer = findViewById(R.id.rcv_line_up_player);

        // The activity is passed as the panel listener, so edits made in the drawer come back
        // through the onPanel callbacks below.
        lineUpPlayerAdapter = new LineUpPlayerAdapter(this, rcvLineUpPlayer, this, mainLineUpList, subLineUpList, teamMemberList, teamMemberStringList);
        rcvLineUpPlayer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvLineUpPlayer.setAdapter(lineUpPlayerAdapter);

        seasonAdapter = new DefaultSpinnerAdapter(psvSeason);
        psvSeason.setSpinnerAdapter(seasonAdapter);
        // Each selection starts two separate requests, one for the season's line-up and one for
        // the season's players. Each request shows and hides the progress dialog on its own.
        psvSeason.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            getTeamLineUp();
            getTeamMemberList();
        });

        // In fixture mode the data is keyed by game.id rather than by a season, so the spinner is
        // hidden.
        if (line_up_type == LINE_UP_TYPE.FIXTURE_TEAM_LINE_UP) {
            psvSeason.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_add_player).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * team_id falls back to -1 when the extra is missing, and both member-list loaders return
     * early for team_id <= 0. If line_up_type is absent, the field becomes null and onSave matches
     * neither branch.
     */
    void getIntentsData() {
        game = getIntent().getParcelableExtra("game");
        team_id = getIntent().getIntExtra("team_id", -1);

        line_up_type = (LINE_UP_TYPE) getIntent().getSerializableExtra("line_up_type");
    }

    /**
     * Clears the pitch and rebuilds every marker in list order, which restores the rule that child
     * i of vwContent belongs to mainLineUpList entry i.
     */
    void showData() {
        vwContent.removeAllViews();
        for (int index = 0; index < mainLineUpList.size(); index++)
            addPlayerToContent(mainLineUpList.get(index));

        lineUpPlayerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one marker and places it by constraint bias. The horizontal bias is pos_x, and the
     * vertical bias is 1 - pos_y, because pos_y counts up from the bottom while a bias of 0 means
     * the top. For example, pos_x 0.5 and pos_y 0.2 give horizontal bias 0.5 (centred) and
     * vertical bias 0.8 (near the bottom).
     */
    void addPlayerToContent(TeamLineUp lineUp) {
        CircleImageView circleImageView = new CircleImageView(this);
        // The photo is fixed at 60dp square, converted to pixels with UIUtils.dp2px.
        ViewGroup.LayoutParams circleLayoutParams = new ViewGroup.LayoutParams(UIUtils.dp2px(this, 60), UIUtils.dp2px(this, 60));

        circleImageView.setLayoutParams(circleLayoutParams);
        circleImageView.setImageResource(R.drawable.member);
        circleImageView.setBorderColor(getResources().getColor(R.color.yellow));
        circleImageView.setBorderWidth(UIUtils.dp2px(this, 2));
        // Without a team member the default member drawable set above stays in place.
        if (lineUp.team_member != null)
            UIUtils.setImageToView(this, lineUp.team_member.img_member_thumb, circleImageView);

        TextView textView = new TextView(this);
        ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives a label such as "7. " followed by the full name, or just "7. " when the entry has
        // no member.
        String text = lineUp.player_number + ". " + (lineUp != null && lineUp.team_member != null ? lineUp.team_member.full_name : "");
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setPadding(UIUtils.dp2px(this, 4), UIUtils.dp2px(this, 2), UIUtils.dp2px(this, 4), UIUtils.dp2px(this, 2));
        textView.setBackgroundResource(R.color.second);
        textView.setMaxWidth(UIUtils.dp2px(this, 80));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setMaxLines(2);
        textView.setLayoutParams(textLayoutParams);

        LinearLayout linearLayout = new LinearLayout(this);
        // Views created in code have no id, and a ConstraintSet addresses views only by id, so a
        // fresh id is generated for each marker.
        int id = View.generateViewId();
        linearLayout.setId(id);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(circleImageView);
        linearLayout.addView(textView);

        // The marker is added before the set is cloned and applied, so that applyTo finds it among
        // vwContent's children.
        vwContent.addView(linearLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(vwContent);
        constraintSet.constrainWidth(id, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(id, ConstraintSet.WRAP_CONTENT);
        // Connecting all four sides to the parent makes the bias a fraction of the free space
        // between the parent's edges.
        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.setVerticalBias(id, 1 - lineUp.pos_y);
        constraintSet.setHorizontalBias(id, lineUp.pos_x);
        constraintSet.applyTo(vwContent);

        // Drag events from this marker come to this activity, so each move ends up in
        // onPositionChanged.
        new DraggableView.Builder<>(linearLayout)
                .setStickyMode(DraggableView.Mode.NON_STICKY)
                .setAnimated(true)
                .setListener(this)
                .build();
    }

    /**
     * Opens or closes the drawer that holds the RecyclerView panel, depending on its current
     * state.
     */
    void togglePanel() {
        if (dlLineUp.isOpen())
            dlLineUp.close();
        else
            dlLineUp.open();
    }

    /**
     * Because the dialog is not cancelable and ignores outside touches, it closes only through Yes
     * or No. Yes finishes the activity without saving the line-up.
     */
    private void confirmExitDialog() {
        final AlertDialog m_alertDlg = new AlertDialog.Builder(new ContextThemeWrapper(LineUpActivity.this, R.style.AlertDialogCustom)).create();
        m_alertDlg.setTitle("Alert");
        m_alertDlg.setMessage(getString(R.string.alert_exit_line_up));
        m_alertDlg.setIcon(R.mipmap.ic_launcher);
        m_alertDlg.setCancelable(false);
        m_alertDlg.setCanceledOnTouchOutside(false);

        m_alertDlg.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", (dialog, which) -> {
            m_alertDlg.dismiss();
            finish();
            overridePendingTransition(R.anim.enter_finish, R.anim.exist_finish);
        });

        m_alertDlg.setButton(DialogInterface.BUTTON_NEGATIVE, "No", (dialog, which) -> {
            m_alertDlg.dismiss();
        });

        m_alertDlg.show();
    }

    /**
     * Reverses the bias mapping of addPlayerToContent. getX and getY include any drag translation,
     * and dividing by the free space gives a bias-like fraction. For example, a 1000px-wide pitch
     * with a 200px marker at x 400 gives pos_x = 400 / 800 = 0.5. A 1200px-tall pitch with a 200px
     * marker at y 250 gives 250 / 1000 = 0.25, stored as pos_y 0.75.
     */
    @Override
    public void onPositionChanged(View view) {
        // Position is stored as a fraction of the free space; y counts from the bottom
        int position = vwContent.indexOfChild(view);
        // The child index found above is used as the list index, which relies on the markers and
        // the list sharing one order.
        TeamLineUp lineUp = mainLineUpList.get(position);
        lineUp.pos_x = view.getX() / (vwContent.getMeasuredWidth() - view.getMeasuredWidth());
        lineUp.pos_y = 1 - view.getY() / (vwContent.getMeasuredHeight() - view.getMeasuredHeight());

        // Refreshes the panel so that its rows show the new coordinates.
        lineUpPlayerAdapter.notifyDataSetChanged();
    }

    /**
     * Called after the panel edits a player's position. It re-applies the model's pos_x and pos_y
     * to the matching marker, using the same bias mapping as addPlayerToContent, and drops the
     * translation a drag left on it.
     */
    @Override
    public void onPanelPositionChanged(int position) {
        TeamLineUp lineUp = mainLineUpList.get(position);
        View layout = vwContent.getChildAt(position);
        // A drag leaves a translation on the view, and getX adds it to the laid-out position.
        // Without this reset the marker would sit at the new bias position plus the old drag
        // offset.
        layout.setTranslationX(0);
        layout.setTranslationY(0);
        // This builds the same constraints as addPlayerToContent; in effect only the two bias
        // values change the marker's place.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(vwContent);
        constraintSet.constrainWidth(layout.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(layout.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.connect(layout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(layout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(layout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(layout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.setVerticalBias(layout.getId(), 1 - lineUp.pos_y);
        constraintSet.setHorizontalBias(layout.getId(), lineUp.pos_x);
        constraintSet.applyTo(vwContent);
    }

    /**
     * Updates the marker in place: child 0 is the photo and child 1 is the label, the order in
     * which addPlayerToContent added them. A missing member or a missing thumbnail falls back to
     * the default drawable.
     */
    @Override
    public void onPanelPlayerNumberTeamMemberUpdate(int position) {
        TeamLineUp lineUp = mainLineUpList.get(position);

        LinearLayout layout = (LinearLayout) vwContent.getChildAt(position);

        ImageView imageView = (ImageView) layout.getChildAt(0);
        if (lineUp.team_member != null && lineUp.team_member.img_member_thumb != null)
            UIUtils.setImageToView(this, lineUp.team_member.img_member_thumb, imageView);
        else
            imageView.setImageResource(R.drawable.member);

        TextView textView = (TextView) layout.getChildAt(1);
        // Uses the same label format as addPlayerToContent, so a marker reads the same after a
        // panel edit as after a reload.
        String lineUpName = lineUp.player_number + ". " + (lineUp != null && lineUp.team_member != null ? lineUp.team_member.full_name : "");
        textView.setText(lineUpName);
    }

    /**
     * Removes the marker and the list entry at the same position, keeping the index link. A
     * removed player who has a member is appended to the end of subLineUpList. An entry without a
     * member is dropped entirely.
     */
    @Override
    public void onPanelPlayerRemoved(int position) {
        vwContent.removeViewAt(position);
        TeamLineUp lineUpRemoved = mainLineUpList.get(position);

        mainLineUpList.remove(lineUpRemoved);

        if (lineUpRemoved != null && lineUpRemoved.team_member != null)
            subLineUpList.add(lineUpRemoved.team_member);

        lineUpPlayerAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one entry to the end of mainLineUpList and its marker to the end of vwContent, centred
     * at pos_x 0.5 and pos_y 0.5. No entry is added once the list holds fullNumber entries;
     * fullNumber defaults to Constants.TEAM_PLAYER_CNT or takes the server's full_number.
     */
    void onAddPlayer() {
        if (mainLineUpList.size() >= fullNumber) {
            Toast.makeText(this, R.string.alert_line_up_full, Toast.LENGTH_SHORT).show();
            return;
        }

        TeamLineUp lineUp = new TeamLineUp();

        // When no substitutes are left, a new number is made from the highest number already used.
        // The search starts at 1, so the result is at least 2: numbers 3, 7 and 5 give 8, and an
        // empty line-up gives 2.
        if (subLineUpList.size() <= 0) {
            int maxPlayerNumber = 1;
            for (int index = 0; index < mainLineUpList.size(); index++) {
                TeamLineUp available = mainLineUpList.get(index);
                if (maxPlayerNumber < available.player_number)
                    maxPlayerNumber = available.player_number;
            }

            lineUp.player_number = ++maxPlayerNumber;
            lineUp.team_member = null;
            lineUp.pos_x = 0.5f;
            lineUp.pos_y = 0.5f;

            // Takes the first loaded team member whose player_number equals the new number. If
            // none matches, the entry stays without a member.
            for (int index = 0; index < teamMemberList.size(); index++) {
                TeamMember member = teamMemberList.get(index);
                if (member.player_number == lineUp.player_number) {
                    lineUp.team_member = member;
                    break;
                }
            }
        } else {
            // Otherwise the first substitute moves onto the pitch and keeps its own player number.
            TeamMember member = subLineUpList.remove(0);
            lineUp.player_number = member.player_number;
            lineUp.team_member = member;
            lineUp.pos_x = 0.5f;
            lineUp.pos_y = 0.5f;
        }

        // The marker is added before the entry, but both are appended, so their indexes still
        // match.
        addPlayerToContent(lineUp);
        mainLineUpList.add(lineUp);
        lineUpPlayerAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the save request by mode. Team mode needs a selected season; fixture mode uses
     * game.id.
     */
    void onSave() {
        if (line_up_type == LINE_UP_TYPE.TEAM_LINE_UP)
            saveTeamLineUp();
        else if (line_up_type == LINE_UP_TYPE.FIXTURE_TEAM_LINE_UP)
            saveFixtureLineUp();
    }

    /**
     * Only closes the drawer; changes already made to the lists and markers are kept.
     */
    void onCancel() {
        dlLineUp.close();
    }

    /**
     * Loads the line-up stored for the selected season and this team, then passes the response to
     * parseLineUp. With no stored user token the method does nothing and shows no message.
     */
    void getTeamLineUp() {
        final int selectedSeasonPos = psvSeason.getSelectedIndex();
        if (selectedSeasonPos < 0) {
            Toast.makeText(this, R.string.require_season_id, Toast.LENGTH_SHORT).show();
            return;
        }

        final int season_id = seasonList.get(selectedSeasonPos).id;
        String userToken = SharedPrefsUtils.getUserToken(LineUpActivity.this);
        if (userToken != null) {
            UIUtils.showProgressDlg(LineUpActivity.this);

            // The token is sent as a Bearer authorization value. The season and team go in the
            // call's parameters.
            ApiClient.getApiClient().getTeamLineUp("Bearer " + userToken, season_id, team_id).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    parseLineUp(response);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                }
            });
        }
    }

    /**
     * Loads the line-up for this fixture and team. It uses the Game passed in the intent, so the
     * intent must carry "game" in fixture mode.
     */
    void getFixtureTeamLineUp() {
        String userToken = SharedPrefsUtils.getUserToken(LineUpActivity.this);
        if (userToken != null) {
            UIUtils.showProgressDlg(LineUpActivity.this);

            ApiClient.getApiClient().getFixtureTeamLineUp("Bearer " + userToken, game.id, team_id).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    parseLineUp(response);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure only hides the progress dialog; the lists and markers keep
                    // whatever they held before.
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                }
            });
        }
    }

    /**
     * Posts the fixture line-up. line_up_list is added with addProperty as a String, so the body
     * carries the Gson-serialised array as a JSON string value inside the outer object, not as a
     * nested array.
     */
    void saveFixtureLineUp() {
        Gson gson = new Gson();
        String line_up_list = gson.toJson(mainLineUpList);

        String userToken = SharedPrefsUtils.getUserToken(LineUpActivity.this);
        if (userToken != null) {
            UIUtils.showProgressDlg(LineUpActivity.this);

            JsonObject param = new JsonObject();
            param.addProperty("fixture_id", game.id);
            param.addProperty("team_id", team_id);
            param.addProperty("line_up_list", line_up_list);

            RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json; charset=utf-8"));

            ApiClient.getApiClient().storeFixtureTeamLineUp("Bearer " + userToken, body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    // Success is judged by HTTP 200 alone; the success flag in the body is not
                    // checked before the screen closes.
                    if (response.code() == 200) {
                        JsonObject jsonResult = response.body().getAsJsonObject();

                        finish();
                        overridePendingTransition(R.anim.enter_finish, R.anim.exist_finish);
                    } else {
                        Toast.makeText(LineUpActivity.this, R.string.alert_store_line_up_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    Toast.makeText(LineUpActivity.this, R.string.alert_store_line_up_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fetches the team's seasons with an empty JSON object as the body, rebuilds seasonList and
     * seasonNameList, and then hands the names to the spinner.
     */
    void getSeasonList() {
        String userToken = SharedPrefsUtils.getUserToken(LineUpActivity.this);
        if (userToken != null) {
            UIUtils.showProgressDlg(LineUpActivity.this);

            JsonObject param = new JsonObject();

            RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json; charset=utf-8"));

            ApiClient.getApiClient().getSimpleSeasonList("Bearer " + userToken, team_id, body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    if (response.code() == 200) {
                        JsonObject jsonResult = response.body().getAsJsonObject();
                        boolean bSuccess = jsonResult.get("success").getAsBoolean();
                        if (bSuccess) {
                            JsonArray seasonArray = jsonResult.get("season_list").getAsJsonArray();

                            // Both lists are cleared first, so a repeated call replaces the
                            // seasons instead of appending duplicates.
                            seasonList.clear();
                            seasonNameList.clear();

                            for (JsonElement element : seasonArray) {
                                JsonObject seasonObj = element.getAsJsonObject();

                                // A JSON null id becomes 0 and a null name becomes null.
                                final int id = seasonObj.get("id").isJsonNull() == false ? seasonObj.get("id").getAsInt() : 0;
                                final String name = seasonObj.get("name").isJsonNull() == false ? seasonObj.get("name").getAsString() : null;

                                CSeason season = new CSeason();
                                season.id = id;
                                season.name = name;

                                seasonList.add(season);
                                seasonNameList.add(season.name);
                            }

                            psvSeason.setItems(seasonNameList);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                }
            });
        }
    }

    /**
     * Posts the line-up for the selected season and this team. Season and team travel as call
     * parameters, while the body holds only line_up_list, serialised the same way as in
     * saveFixtureLineUp.
     */
    void saveTeamLineUp() {
        final int selectedSeasonPos = psvSeason.getSelectedIndex();
        if (selectedSeasonPos < 0) {
            Toast.makeText(this, R.string.require_season_id, Toast.LENGTH_SHORT).show();
            return;
        }

        // The spinner index selects the season because seasonList and the spinner items share one
        // order.
        final int season_id = seasonList.get(selectedSeasonPos).id;

        Gson gson = new Gson();
        String line_up_list = gson.toJson(mainLineUpList);

        String userToken = SharedPrefsUtils.getUserToken(LineUpActivity.this);
        if (userToken != null) {
            UIUtils.showProgressDlg(LineUpActivity.this);

            JsonObject param = new JsonObject();
            param.addProperty("line_up_list", line_up_list);

            RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json; charset=utf-8"));

            ApiClient.getApiClient().storeTeamLineUp("Bearer " + userToken, season_id, team_id, body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    if (response.code() == 200) {
                        JsonObject jsonResult = response.body().getAsJsonObject();

                        finish();
                        overridePendingTransition(R.anim.enter_finish, R.anim.exist_finish);
                    } else {
                        Toast.makeText(LineUpActivity.this, R.string.alert_store_line_up_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    Toast.makeText(LineUpActivity.this, R.string.alert_store_line_up_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Unlike getTeamLineUp, this returns silently when there is no valid team or no selected
     * season. The season and team are sent in the JSON body here rather than as call parameters.
     */
    void getTeamMemberList() {
        if (team_id <= 0)
            return;

        final int selectedSeasonPos = psvSeason.getSelectedIndex();
        if (selectedSeasonPos < 0)
            return;

        final int season_id = seasonList.get(selectedSeasonPos).id;
        String userToken = SharedPrefsUtils.getUserToken(LineUpActivity.this);
        if (userToken != null) {
            UIUtils.showProgressDlg(LineUpActivity.this);

            JsonObject param = new JsonObject();
            param.addProperty("season_id", season_id);
            param.addProperty("team_id", team_id);

            RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json; charset=utf-8"));

            ApiClient.getApiClient().getPlayers("Bearer " + userToken, body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    parseTeamMemberList(response);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                }
            });
        }
    }

    /**
     * Loads the players for this fixture and team into the same lists as getTeamMemberList,
     * through parseTeamMemberList.
     */
    void getFixtureTeamMemberList() {
        if (team_id <= 0)
            return;

        String userToken = SharedPrefsUtils.getUserToken(LineUpActivity.this);
        if (userToken != null) {
            UIUtils.showProgressDlg(LineUpActivity.this);

            JsonObject param = new JsonObject();
            param.addProperty("fixture_id", game.id);
            param.addProperty("team_id", team_id);

            RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json; charset=utf-8"));

            ApiClient.getApiClient().getFixturePlayers("Bearer " + userToken, body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                    parseTeamMemberList(response);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(LineUpActivity.this);
                }
            });
        }
    }

    /**
     * Fills mainLineUpList and subLineUpList from a line-up response, then redraws the pitch.
     * Nothing changes unless the response is HTTP 200 with success true and a line_up.
     */
    void parseLineUp(Response<JsonObject> response) {
        // Any status other than 200 is ignored, and so is a success flag of false.
        if (response.code() == 200) {
            JsonObject jsonResult = response.body().getAsJsonObject();
            boolean bSuccess = jsonResult.get("success").getAsBoolean();

            if (bSuccess) {
                JsonObject line_up = jsonResult.get("line_up").isJsonNull() == false ? jsonResult.get("line_up").getAsJsonObject() : null;
                // No line-up saved yet: as with a null list below, the lists stay as they were.
                if (line_up == null) return;

                // full_number is optional: if it is missing or null, the cap on main-list entries
                // returns to Constants.TEAM_PLAYER_CNT.
                fullNumber = line_up.get("full_number") != null && line_up.get("full_number").isJsonNull() == false ? line_up.get("full_number").getAsInt() : Constants.TEAM_PLAYER_CNT;
                JsonArray mainArray = line_up.get("main_line_up_list").isJsonNull() == false ? line_up.get("main_line_up_list").getAsJsonArray() : null;
                JsonArray subArray = line_up.get("sub_line_up_list").isJsonNull() == false ? line_up.get("sub_line_up_list").getAsJsonArray() : null;

                // Only a present array replaces the current main list. Missing position fields
                // default to 0, which places a marker at the bottom-left of the pitch.
                if (mainArray != null) {
                    mainLineUpList.clear();
                    for (JsonElement element : mainArray) {
                        JsonObject lineUpObj = element.getAsJsonObject();

                        TeamLineUp lineUp = new TeamLineUp();
                        lineUp.id = lineUpObj.get("id") != null && lineUpObj.get("id").isJsonNull() == false ? lineUpObj.get("id").getAsInt() : 0;
                        lineUp.team_id = lineUpObj.get("team_id") != null && lineUpObj.get("team_id").isJsonNull() == false ? lineUpObj.get("team_id").getAsInt() : 0;
                        lineUp.pos_x = lineUpObj.get("pos_x") != null && lineUpObj.get("pos_x").isJsonNull() == false ? lineUpObj.get("pos_x").getAsFloat() : 0f;
                        lineUp.pos_y = lineUpObj.get("pos_y") != null && lineUpObj.get("pos_y").isJsonNull() == false ? lineUpObj.get("pos_y").getAsFloat() : 0f;

                        if (lineUpObj.get("team_member") != null && lineUpObj.get("team_member").isJsonNull() == false) {
                            JsonObject memberObj = lineUpObj.getAsJsonObject("team_member");

                            TeamMember teamMember = new TeamMember();
                            teamMember.id = memberObj.get("id") != null && memberObj.get("id").isJsonNull() == false ? memberObj.get("id").getAsInt() : 0;
                            teamMember.team_id = memberObj.get("team_id") != null && memberObj.get("team_id").isJsonNull() == false ? memberObj.get("team_id").getAsInt() : 0;
                            teamMember.user_id = memberObj.get("user_id") != null && memberObj.get("user_id").isJsonNull() == false ? memberObj.get("user_id").getAsInt() : 0;
                            teamMember.player_number = memberObj.get("player_number") != null && memberObj.get("player_number").isJsonNull() == false ? memberObj.get("player_number").getAsInt() : 0;

                            // The entry's number comes from its team member when it has one.
                            lineUp.player_number = teamMember.player_number;

                            JsonObject userObj = memberObj.get("user").isJsonNull() == false ? memberObj.get("user").getAsJsonObject() : null;
                            if (userObj != null) {
                                teamMember.user_name = userObj.get("name").isJsonNull() == false ? userObj.get("name").getAsString() : null;
                                teamMember.user_email = userObj.get("email").isJsonNull() == false ? userObj.get("email").getAsString() : null;
                                teamMember.first_name = userObj.get("first_name").isJsonNull() == false ? userObj.get("first_name").getAsString() : null;
                                teamMember.last_name = userObj.get("last_name").isJsonNull() == false ? userObj.get("last_name").getAsString() : null;
                                teamMember.full_name = userObj.get("full_name").isJsonNull() == false ? userObj.get("full_name").getAsString() : null;
                                teamMember.user_phone = userObj.get("phone").isJsonNull() == false ? userObj.get("phone").getAsString() : null;
                                teamMember.img_member = userObj.get("img_member").isJsonNull() == false ? userObj.get("img_member").getAsString() : null;
                                teamMember.img_member_thumb = userObj.get("img_member_thumb").isJsonNull() == false ? userObj.get("img_member_thumb").getAsString() : null;
                            }

                            // When a child object is present, its name replaces the user's names
                            // and becomes full_name, and its images replace the user's images.
                            JsonObject childObj = memberObj.get("child").isJsonNull() == false ? memberObj.get("child").getAsJsonObject() : null;
                            if (childObj != null) {
                                teamMember.user_name = childObj.get("name").isJsonNull() == false ? childObj.get("name").getAsString() : null;
                                teamMember.full_name = teamMember.user_name;
                                teamMember.img_member = childObj.get("img_member").isJsonNull() == false ? childObj.get("img_member").getAsString() : null;
                                teamMember.img_member_thumb = childObj.get("img_member_thumb").isJsonNull() == false ? childObj.get("img_member_thumb").getAsString() : null;
                            }

                            lineUp.team_member = teamMember;
                        } else
                            lineUp.team_member = null;

                        // Falls back to the entry's own player_number when there is no member or
                        // the member's number was 0. For example, a member with number 0 on an
                        // entry with player_number 9 shows as 9.
                        if (lineUp.player_number == 0)
                            lineUp.player_number = lineUpObj.get("player_number") != null && lineUpObj.get("player_number").isJsonNull() == false ? lineUpObj.get("player_number").getAsInt() : 0;

                        mainLineUpList.add(lineUp);
                    }
                }

                // Substitutes are parsed like the members above, with the same rule that a child's
                // name and images take precedence.
                if (subArray != null) {
                    subLineUpList.clear();

                    for (JsonElement element : subArray) {
                        JsonObject memberObj = element.getAsJsonObject();

                        TeamMember teamMember = new TeamMember();
                        teamMember.id = memberObj.get("id") != null && memberObj.get("id").isJsonNull() == false ? memberObj.get("id").getAsInt() : 0;
                        teamMember.team_id = memberObj.get("team_id") != null && memberObj.get("team_id").isJsonNull() == false ? memberObj.get("team_id").getAsInt() : 0;
                        teamMember.user_id = memberObj.get("user_id") != null && memberObj.get("user_id").isJsonNull() == false ? memberObj.get("user_id").getAsInt() : 0;
                        teamMember.player_number = memberObj.get("player_number") != null && memberObj.get("player_number").isJsonNull() == false ? memberObj.get("player_number").getAsInt() : 0;

                        JsonObject userObj = memberObj.get("user").isJsonNull() == false ? memberObj.get("user").getAsJsonObject() : null;
                        if (userObj != null) {
                            teamMember.user_name = userObj.get("name").isJsonNull() == false ? userObj.get("name").getAsString() : null;
                            teamMember.user_email = userObj.get("email").isJsonNull() == false ? userObj.get("email").getAsString() : null;
                            teamMember.first_name = userObj.get("first_name").isJsonNull() == false ? userObj.get("first_name").getAsString() : null;
                            teamMember.last_name = userObj.get("last_name").isJsonNull() == false ? userObj.get("last_name").getAsString() : null;
                            teamMember.full_name = userObj.get("full_name").isJsonNull() == false ? userObj.get("full_name").getAsString() : null;
                            teamMember.user_phone = userObj.get("phone").isJsonNull() == false ? userObj.get("phone").getAsString() : null;
                            teamMember.img_member = userObj.get("img_member").isJsonNull() == false ? userObj.get("img_member").getAsString() : null;
                            teamMember.img_member_thumb = userObj.get("img_member_thumb").isJsonNull() == false ? userObj.get("img_member_thumb").getAsString() : null;
                        }

                        JsonObject childObj = memberObj.get("child").isJsonNull() == false ? memberObj.get("child").getAsJsonObject() : null;
                        if (childObj != null) {
                            teamMember.user_name = childObj.get("name").isJsonNull() == false ? childObj.get("name").getAsString() : null;
                            teamMember.full_name = teamMember.user_name;
                            teamMember.img_member = childObj.get("img_member").isJsonNull() == false ? childObj.get("img_member").getAsString() : null;
                            teamMember.img_member_thumb = childObj.get("img_member_thumb").isJsonNull() == false ? childObj.get("img_member_thumb").getAsString() : null;
                        }

                        subLineUpList.add(teamMember);
                    }
                }

                // Redraws all markers and refreshes the panel from the lists just filled.
                showData();
            }
        }
    }

    /**
     * Fills teamMemberList and teamMemberStringList in parallel, one label per member in
     * "player_number. full_name" form. For example, number 10 gives "10. " followed by the full
     * name.
     */
    void parseTeamMemberList(Response<JsonObject> response) {
        if (response.code() == 200) {
            JsonObject jsonResult = response.body().getAsJsonObject();
            boolean bSuccess = jsonResult.get("success").getAsBoolean();

            if (bSuccess) {
                // A null players value becomes an empty array, so the lists are simply cleared.
                JsonArray players = jsonResult.get("players").isJsonNull() == false ? jsonResult.get("players").getAsJsonArray() : new JsonArray();

                teamMemberList.clear();
                teamMemberStringList.clear();

                for (JsonElement element : players) {
                    JsonObject memberObj = element.getAsJsonObject();

                    TeamMember member = new TeamMember();

                    member.id = memberObj.get("id").isJsonNull() == false ? memberObj.get("id").getAsInt() : 0;
                    member.player_number = memberObj.get("player_number").isJsonNull() == false ? memberObj.get("player_number").getAsInt() : 0;
                    member.team_id = memberObj.get("team_id").isJsonNull() == false ? memberObj.get("team_id").getAsInt() : 0;
                    member.user_id = memberObj.get("user_id").isJsonNull() == false ? memberObj.get("user_id").getAsInt() : 0;
                    member.child_id = memberObj.get("child_id").isJsonNull() == false ? memberObj.get("child_id").getAsInt() : 0;

                    JsonObject userObj = memberObj.get("user").isJsonNull() == false ? memberObj.get("user").getAsJsonObject() : null;
                    if (userObj != null) {
                        member.user_name = userObj.get("name").isJsonNull() == false ? userObj.get("name").getAsString() : null;
                        member.user_email = userObj.get("email").isJsonNull() == false ? userObj.get("email").getAsString() : null;
                        member.first_name = userObj.get("first_name").isJsonNull() == false ? userObj.get("first_name").getAsString() : null;
                        member.last_name = userObj.get("last_name").isJsonNull() == false ? userObj.get("last_name").getAsString() : null;
                        member.full_name = userObj.get("full_name").isJsonNull() == false ? userObj.get("full_name").getAsString() : null;
                        member.user_phone = userObj.get("phone").isJsonNull() == false ? userObj.get("phone").getAsString() : null;
                        // active is true only when verified equals 1. A child object below
                        // overrides it with the child's own active flag.
                        member.active = userObj.get("verified").isJsonNull() == false && userObj.get("verified").getAsInt() == 1 ? true : false;
                        member.img_member = userObj.get("img_member").isJsonNull() == false ? userObj.get("img_member").getAsString() : null;
                        member.img_member_thumb = userObj.get("img_member_thumb").isJsonNull() == false ? userObj.get("img_member_thumb").getAsString() : null;
                    }

                    JsonObject childObj = memberObj.get("child").isJsonNull() == false ? memberObj.get("child").getAsJsonObject() : null;
                    if (childObj != null) {
                        member.user_name = childObj.get("name").isJsonNull() == false ? childObj.get("name").getAsString() : null;
                        member.full_name = member.user_name;
                        member.active = childObj.get("active").isJsonNull() == false && childObj.get("active").getAsInt() == 1 ? true : false;
                        member.img_member = childObj.get("img_member").isJsonNull() == false ? childObj.get("img_member").getAsString() : null;
                        member.img_member_thumb = childObj.get("img_member_thumb").isJsonNull() == false ? childObj.get("img_member_thumb").getAsString() : null;
                    }

                    // The team object adds the team's name, the team's user_id as team_owner_id,
                    // and players_id as team_type_id.
                    JsonObject teamObj = memberObj.get("team").isJsonNull() == false ? memberObj.get("team").getAsJsonObject() : null;
                    if (teamObj != null) {
                        member.team_name = teamObj.get("name").isJsonNull() == false ? teamObj.get("name").getAsString() : null;
                        member.team_owner_id = teamObj.get("user_id").isJsonNull() == false ? teamObj.get("user_id").getAsInt() : null;
                        member.team_type_id = teamObj.get("players_id").isJsonNull() == false ? teamObj.get("players_id").getAsInt() : null;
                    }

                    teamMemberList.add(member);

                    String name = member.player_number + ". " + member.full_name;
                    teamMemberStringList.add(name);
                }

                // Notifies the panel so that its member choices reflect the new lists.
                lineUpPlayerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three drawer buttons wired up in initView to add, save or close the
        // panel.
        switch (view.getId()) {
            case R.id.tv_add_player:
                onAddPlayer();
                break;
            case R.id.tv_save:
                onSave();
                break;
            case R.id.tv_cancel:
                onCancel();
                break;
        }
    }
}
