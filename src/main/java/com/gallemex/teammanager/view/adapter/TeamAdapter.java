/*
 * Backs a list of teams, turning each Team into a row that shows its name, its type and, when a
 * thumbnail exists, its logo. setTeamList swaps in a new list and notifies the list view so it
 * redraws. A null list is shown as empty.
 */
package com.gallemex.teammanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.Team;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Team> mTeamList;

    public TeamAdapter(Context context, ArrayList<Team> teamList) {
        mContext = context;
        mTeamList = teamList;
    }

    /**
     * Replaces the list reference rather than copying it. The notify call makes the attached list
     * view ask for the count and rows again.
     */
    public void setTeamList(ArrayList<Team> teamList) {
        mTeamList = teamList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn before a list is set.
        return mTeamList != null ? mTeamList.size() : 0;
    }

    @Override
    public Team getItem(int position) {
        return mTeamList != null ? mTeamList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_team, parent, false);

        Team team = getItem(position);

        CircleImageView ivLogo = rowView.findViewById(R.id.iv_team_logo);
        TextView tvTeamName = rowView.findViewById(R.id.tv_team_name);
        TextView tvTeamType = rowView.findViewById(R.id.tv_team_type);

        tvTeamName.setText(team.name);
        tvTeamType.setText(team.team_type);

        // set team logo
        if (team.img_logo_thumb != null) {
            // Called only when a thumbnail exists. Otherwise the image view keeps whatever the
            // row_team layout gives it.
            UIUtils.setTeamLogoImage(mContext, team, ivLogo);
        }

        return rowView;
    }
}
