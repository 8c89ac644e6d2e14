/*
 * Shows one match received as a "game" parcelable: a header with both teams' logos and names,
 * competition and season, venue, date parts and score, above a ViewPager2 whose tabs are titled
 * from MATCH_RESULT_TAB_STRING. onCreate reads the game first, then builds the views and the pager
 * adapter around it, then fills the header. The score comes from match_info when present,
 * otherwise from the plain result fields.
 */
package com.gallemex.teammanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.view.adapter.MatchResultPagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchResultActivity extends AppCompatActivity {

    /**
     * Tab titles, looked up by pager position; the array's length also sets the pager's offscreen
     * page limit.
     */
    private static final String[] MATCH_RESULT_TAB_STRING = {"Teams", "Match", "Stats"};
    private Toolbar toolbar;
    private Game game;
    private CircleImageView ivLocalLogo, ivVisitorLogo;
    private TextView tvLocalTeamName, tvVisitorTeamName, tvInfo;
    private TextView tvScore, tvPenaltyScore, tvVenue;
    private TextView tvDateTime, tvDateMonth, tvDateDay;
    private ViewPager2 matchResultPager;
    private TabLayout tabLayout;
    private MatchResultPagerAdapter matchResultPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_result);

        // Must run before initView, since the pager adapter is built with the game this reads.
        getGame();

        initView();

        showMatchData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the activity, so these animations replace the default
        // exit transition.
        overridePendingTransition(R.anim.enter_finish, R.anim.exist_finish);
    }

    void getGame() {
        // Leaves game null when the intent has no "game" extra; showMatchData then returns at once
        // and the header keeps its layout defaults.
        game = getIntent().getParcelableExtra("game");
    }

    void initView() {
        ivLocalLogo = findViewById(R.id.iv_local_team_logo);
        ivVisitorLogo = findViewById(R.id.iv_visitor_team_logo);
        tvLocalTeamName = findViewById(R.id.tv_local_team_name);
        tvVisitorTeamName = findViewById(R.id.tv_visitor_team_name);
        tvInfo = findViewById(R.id.tv_info);
        tvScore = findViewById(R.id.tv_score);
        tvPenaltyScore = findViewById(R.id.tv_penalty_score);
        tvVenue = findViewById(R.id.tv_venue);
        tvDateTime = findViewById(R.id.tv_date_time);
        tvDateMonth = findViewById(R.id.tv_date_month);
        tvDateDay = findViewById(R.id.tv_date_day);

        tabLayout = findViewById(R.id.tab_layout);
        matchResultPager = findViewById(R.id.match_result_pager);

        matchResultPagerAdapter = new MatchResultPagerAdapter(this, game);
        matchResultPager.setAdapter(matchResultPagerAdapter);
        // With three titles, any page within three positions of the current one stays built, so
        // each titled page is kept rather than rebuilt on swipe.
        matchResultPager.setOffscreenPageLimit(MATCH_RESULT_TAB_STRING.length);

        new TabLayoutMediator(tabLayout, matchResultPager,
                (tab, position) -> tab.setText(MATCH_RESULT_TAB_STRING[position])
        ).attach();
    }

    void showMatchData() {
        if (game == null) return;

        UIUtils.setTeamLogoImage(this, game.local_logo_thumb, ivLocalLogo);
        UIUtils.setTeamLogoImage(this, game.visitor_logo_thumb, ivVisitorLogo);
        tvLocalTeamName.setText(game.local_team_name);
        tvVisitorTeamName.setText(game.visitor_team_name);
        tvInfo.setText(game.competition + " - " + game.season);
        // A missing venue or time shows "--"; the three date views all come from the same time
        // value through Util.
        tvVenue.setText(game.venue == null ? "--" : game.venue);
        tvDateTime.setText(game.time == null ? "--" : Util.getTime(game.time));
        tvDateDay.setText(game.time == null ? "--" : Util.getDay(game.time));
        tvDateMonth.setText(game.time == null ? "--" : Util.getMonth(game.time));

        // match_info takes precedence: it supplies the goals and a penalty line such as "4 : 3",
        // which is visible only when is_penalty_played is true.
        if (game.match_info != null) {
            tvScore.setText(game.match_info.local_goal + " : " + game.match_info.visitor_goal);
            tvPenaltyScore.setText(game.match_info.local_penalty_score + " : " + game.match_info.visitor_penalty_score);
            tvPenaltyScore.setVisibility(game.match_info.is_penalty_played ? View.VISIBLE : View.GONE);
        } else {
            // Without match_info, a null result counts as "0", so a null local_result and a
            // visitor_result of 2 show "0 : 2"; the penalty line stays hidden.
            tvScore.setText((game.local_result == null ? "0" : game.local_result) + " : " +
                    (game.visitor_result == null ? "0" : game.visitor_result));
            tvPenaltyScore.setVisibility(View.GONE);
        }
    }
}
