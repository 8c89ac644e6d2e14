/*
 * Shows one game and lets the owner of either side pick and save that side's colour. getGame reads
 * the game and sets ownTeam by comparing the stored user id with each side's owner id. initView
 * then wires the clicks, attaching the colour chooser only to the own side's swatch and hiding
 * Save when there is no own side. The chooser writes the pick into the game object and redraws
 * both swatches, and updateTeamColor posts the own side's current colour. The line-up views open
 * LineUpActivity with the whole game and the tapped side's team id.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.LINE_UP_TYPE;
import com.gallemex.teammanager.common.SELECTED_TEAM;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.databinding.ActivityMatchPreviewBinding;
import com.gallemex.teammanager.model.Game;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preview of a coming game, passed under the "game" extra. The line-up views open that side's
 * fixture line-up. Only the user's own side (the side whose owner id is the stored user id) can
 * pick a new colour, and Save stores that colour with team/update_team_color.
 */
public class MatchPreviewActivity extends AppCompatActivity {

    // Colours offered for the own side; names and values share their indexes.
    private static final String[] TEAM_COLOR_NAMES = {"White", "Black", "Red", "Blue", "Green", "Yellow", "Orange", "Purple"};
    /**
     * Same length and order as TEAM_COLOR_NAMES, so the chooser's index selects from both; for
     * example, index 3 is "Blue" and "#1E88E5".
     */
    private static final String[] TEAM_COLORS = {"#FFFFFF", "#000000", "#E53935", "#1E88E5", "#43A047", "#FDD835", "#FB8C00", "#8E24AA"};

    private ActivityMatchPreviewBinding binding;
    private Game game;
    /**
     * Stays NONE unless getGame matches the user to a side; it decides which swatch is clickable,
     * whether Save shows and which side is sent.
     */
    private SELECTED_TEAM ownTeam = SELECTED_TEAM.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMatchPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initView, which wires the colour view of the own side found here.
        getGame();

        initView();

        showMatchData();
    }

    void getGame() {
        game = getIntent().getParcelableExtra("game");

        int userId = SharedPrefsUtils.getUserId(this);
        // The local side is checked first, so a user who owns both sides is treated as the local
        // owner.
        if (game.local_owner_id == userId) {
            ownTeam = SELECTED_TEAM.LOCAL_TEAM;
        } else if (game.visitor_owner_id == userId) {
            ownTeam = SELECTED_TEAM.VISITOR_TEAM;
        }
    }

    void initView() {
        binding.tvLocalLineUp.setOnClickListener(v -> goToLineUp(game.local_team_id));
        binding.tvLocalPlayers.setOnClickListener(v -> goToLineUp(game.local_team_id));
        binding.tvVisitorLineUp.setOnClickListener(v -> goToLineUp(game.visitor_team_id));
        binding.tvVisitorPlayers.setOnClickListener(v -> goToLineUp(game.visitor_team_id));
        binding.tvMoreInfo.setOnClickListener(v -> showMoreInfo());

        // The other side's colour is shown but cannot be changed; with no own side nothing is saved.
        if (ownTeam == SELECTED_TEAM.LOCAL_TEAM) {
            binding.vwLocalTeamColor.setOnClickListener(v -> chooseTeamColor());
        } else if (ownTeam == SELECTED_TEAM.VISITOR_TEAM) {
            binding.vwVisitorTeamColor.setOnClickListener(v -> chooseTeamColor());
        }
        binding.tvSave.setVisibility(ownTeam == SELECTED_TEAM.NONE ? View.GONE : View.VISIBLE);
        // Save posts whatever colour the own side holds, even if none was picked on this screen.
        binding.tvSave.setOnClickListener(v -> updateTeamColor());
    }

    void showMatchData() {
        UIUtils.setTeamLogoImage(this, game.local_logo_thumb, binding.ivLocalTeamLogo);
        UIUtils.setTeamLogoImage(this, game.visitor_logo_thumb, binding.ivVisitorTeamLogo);
        binding.tvLocalTeamName.setText(game.local_team_name);
        binding.tvVisitorTeamName.setText(game.visitor_team_name);
        // Joined with a dash; for example, competition "Cup" and season "Spring" show "Cup -
        // Spring".
        binding.tvCompetitionSeason.setText(game.competition + " - " + game.season);
        // roundrobin is the division the game belongs to.
        binding.tvDivision.setText(game.roundrobin);
        binding.tvRound.setText("Round " + game.round);
        binding.tvVenue.setText(game.venue == null ? "--" : game.venue);
        // A null time shows "--" in all three date fields instead of being passed to Util.
        binding.tvDateTime.setText(game.time == null ? "--" : Util.getTime(game.time));
        binding.tvDateDay.setText(game.time == null ? "--" : Util.getDay(game.time));
        binding.tvDateMonth.setText(game.time == null ? "--" : Util.getMonth(game.time));

        showTeamColor();
    }

    void showTeamColor() {
        // A missing colour shows as white, the default the game lists give.
        UIUtils.updateBackground(this, binding.vwLocalTeamColor,
                Color.parseColor(game.local_team_color == null ? "#ffffff" : game.local_team_color));
        UIUtils.updateBackground(this, binding.vwVisitorTeamColor,
                Color.parseColor(game.visitor_team_color == null ? "#ffffff" : game.visitor_team_color));
    }

    /**
     * Both the line-up and players views of a side call this; LineUpActivity gets the fixture
     * type, the game and that side's team id, unlike the team line-up opened from MainActivity.
     */
    void goToLineUp(int team_id) {
        Intent intent = new Intent(this, LineUpActivity.class);
        intent.putExtra("line_up_type", LINE_UP_TYPE.FIXTURE_TEAM_LINE_UP);
        intent.putExtra("game", game);
        intent.putExtra("team_id", team_id);
        startActivity(intent);
    }

    void showMoreInfo() {
        String info = "Referee: " + (game.referee == null ? "--" : game.referee);
        // Details follow after a blank line only when present; with neither referee nor details
        // the text is "Referee: --".
        if (game.details != null) info += "\n\n" + game.details;

        new AlertDialog.Builder(this)
                .setTitle(R.string.more_info)
                .setMessage(info)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The chosen colour is shown at once; it is stored only when Save is tapped.
     */
    void chooseTeamColor() {
        new AlertDialog.Builder(this)
                .setTitle(ownTeam == SELECTED_TEAM.LOCAL_TEAM ? game.local_team_name : game.visitor_team_name)
                .setItems(TEAM_COLOR_NAMES, (dialog, which) -> {
                    // Only the own side's swatch opens this dialog, so the else branch is the
                    // visitor side.
                    if (ownTeam == SELECTED_TEAM.LOCAL_TEAM) {
                        game.local_team_color = TEAM_COLORS[which];
                    } else {
                        game.visitor_team_color = TEAM_COLORS[which];
                    }
                    showTeamColor();
                })
                .show();
    }

    void updateTeamColor() {
        // Save is hidden when there is no own side, and this check also stops a request if the
        // method is reached anyway.
        if (ownTeam == SELECTED_TEAM.NONE) return;
        String userToken = SharedPrefsUtils.getUserToken(this);
        if (userToken == null) return;

        // The body is {"team_id": id, "team_color": colour} for the own side, using the colour as
        // held in game, whether it was chosen here or loaded.
        JsonObject param = new JsonObject();
        if (ownTeam == SELECTED_TEAM.LOCAL_TEAM) {
            param.addProperty("team_id", game.local_team_id);
            param.addProperty("team_color", game.local_team_color);
        } else {
            param.addProperty("team_id", game.visitor_team_id);
            param.addProperty("team_color", game.visitor_team_color);
        }
        RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json; charset=utf-8"));

        // The progress dialog is hidden in both callbacks before any message is shown.
        UIUtils.showProgressDlg(this);
        ApiClient.getApiClient().updateTeamColor("Bearer " + userToken, body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(MatchPreviewActivity.this);
                // Status 200 with success true is the only saved case; the body is read only for
                // 200, and everything else falls through to the error text below.
                if (response.code() == 200 && response.body().get("success").getAsBoolean()) {
                    Toast.makeText(MatchPreviewActivity.this, "Team color saved", Toast.LENGTH_LONG).show();
                    return;
                }

                // Shows the first entry of the server's {"message": [..]}, or the raw body.
                String errMsg = "";
                try {
                    // For example, an error body {"message":["Invalid team"]} gives "Invalid
                    // team"; with no error body the text stays empty, because parsing "" fails and
                    // the exception is caught.
                    if (response.errorBody() != null) errMsg = response.errorBody().string();
                    JSONArray msgArr = new JSONObject(errMsg).getJSONArray("message");
                    errMsg = msgArr.get(0).toString();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(MatchPreviewActivity.this, errMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(MatchPreviewActivity.this);
                Toast.makeText(MatchPreviewActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
