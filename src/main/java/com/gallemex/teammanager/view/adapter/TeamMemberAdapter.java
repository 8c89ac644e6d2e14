/*
 * Backs a list of team members, turning each TeamMember into a row with photo, player number and
 * full name. A null member list is shown as empty. Every call to getView inflates a new row and
 * fills it from the member at that position.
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
import com.gallemex.teammanager.model.TeamMember;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamMemberAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<TeamMember> mTeamMemberList;

    public TeamMemberAdapter(Context context, ArrayList<TeamMember> members) {
        mContext = context;
        mTeamMemberList = members;
    }

    @Override
    public int getCount() {
        return mTeamMemberList != null ? mTeamMemberList.size() : 0;
    }

    @Override
    public TeamMember getItem(int position) {
        // Returns null when no list was given, but getCount is then 0, so the list view does not
        // ask for rows.
        return mTeamMemberList != null ? mTeamMemberList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow list order rather than any member
        // field.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //get the data position
        TeamMember teamMember = getItem(position);

        //setup layout
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_team_member, parent, false);

        //get the reference of views and bind the selected data
        CircleImageView ivMemberPhoto = rowView.findViewById(R.id.iv_member_photo);
        // The photo helper receives the whole TeamMember rather than a thumbnail field, so it
        // decides what to show when the member has no photo.
        TextView tvPlayerNumber = rowView.findViewById(R.id.tv_player_number);
        TextView tvPlayerName = rowView.findViewById(R.id.tv_player_name);

        // set member image
        UIUtils.setMemberImage(mContext, teamMember, ivMemberPhoto);

        // set basic data
        tvPlayerNumber.setText(String.valueOf(teamMember.player_number));
        // The player number just above is turned into a String, because setText with an int would
        // be read as a string resource id.
        tvPlayerName.setText(teamMember.full_name);

        return rowView;
    }
}
