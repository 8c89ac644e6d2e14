/*
 * Shows a team overview in three tabs inside a ViewPager. onCreate reads the Team from the
 * launching intent's "team" extra and then builds the tabs and the pager adapter in initView.
 * onResume passes the team to the adapter each time the screen comes to the front, which depends
 * on initView having already run, and onCreate guarantees that.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.view.adapter.OverviewPagerAdapter;

public class OverviewActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OverviewPagerAdapter overviewPagerAdapter;
    private Team team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview);

        getTeam();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and again after every return to this screen, so the adapter receives
        // the team each time.
        overviewPagerAdapter.setTeam(team);
    }

    void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.upcoming));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.last_games));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.team_stats));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count is 3, because three tabs are added just above; adding a tab here changes
        // the number of pages.
        overviewPagerAdapter = new OverviewPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(overviewPagerAdapter);
        // Swiping a page selects its tab, and the tab listener below turns a tap into a page
        // change.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void getTeam() {
        Intent intent = getIntent();
        team = intent.getParcelableExtra("team");
    }
}
