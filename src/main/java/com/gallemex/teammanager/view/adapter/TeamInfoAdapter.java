/*
 * Fills a RecyclerView with one team's match sheet. It shows a line-up heading, then one row per
 * member with that member's match events, then a team officials heading, and last the manager.
 * getItemViewType derives each row's kind from its position alone. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sends the holder to the bind method for that kind. Member
 * rows fill a GridLayout with one small icon-and-minute label per logged event: goals, cards,
 * penalties and substitutions first, then assists.
 */
package com.gallemex.teammanager.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.GOAL_TYPE;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.MatchLog;
import com.gallemex.teammanager.model.TeamMemberWithLog;
import com.gallemex.teammanager.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamInfoAdapter extends RecyclerView.Adapter {

    /**
     * VIEW_TYPE_NONE comes from getItemViewType only for positions past the manager row, which
     * getItemCount never reaches.
     */
    private static final int VIEW_TYPE_NONE = -1;
    private static final int VIEW_TYPE_LINE_UP = 0;
    private static final int VIEW_TYPE_LINE_UP_MEMBER = 1;
    private static final int VIEW_TYPE_TEAM_OFFICIALS = 2;
    private static final int VIEW_TYPE_TEAM_MANAGER = 3;

    /**
     * May be null. It is then treated as empty, so only the three fixed rows appear.
     */
    private ArrayList<TeamMemberWithLog> teamMemberWithLogList;
    /**
     * May be null, in which case the manager row's name and photo are not set.
     */
    private User manager;
    private Context context;

    public TeamInfoAdapter(Context context, ArrayList<TeamMemberWithLog> teamMemberList, User manager) {
        this.context = context;
        this.teamMemberWithLogList = teamMemberList;
        this.manager = manager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Each view type maps to its own layout and holder class. onBindViewHolder casts by the
        // same type, so the two switches must stay in step.
        switch (viewType) {
            case VIEW_TYPE_LINE_UP: {
                View view = inflater.inflate(R.layout.layout_line_up, parent, false);
                viewHolder = new LineUpHolder(view);
                break;
            }
            case VIEW_TYPE_LINE_UP_MEMBER: {
                View view = inflater.inflate(R.layout.layout_line_up_member, parent, false);
                viewHolder = new LineUpMemberHolder(view);
                break;
            }
            case VIEW_TYPE_TEAM_OFFICIALS: {
                View view = inflater.inflate(R.layout.layout_team_officials, parent, false);
                viewHolder = new TeamOfficialsHolder(view);
                break;
            }
            case VIEW_TYPE_TEAM_MANAGER: {
                View view = inflater.inflate(R.layout.layout_team_manager, parent, false);
                viewHolder = new TeamManagerHolder(view);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_LINE_UP:
                bindLineUp((LineUpHolder) holder, position);
                break;
            case VIEW_TYPE_LINE_UP_MEMBER:
                // Position 0 is the line-up heading, so subtracting one turns the adapter position
                // into an index into the member list.
                bindLineUpMember((LineUpMemberHolder) holder, position - 1);
                break;
            case VIEW_TYPE_TEAM_OFFICIALS:
                bindTeamOfficials((TeamOfficialsHolder) holder, position);
                break;
            case VIEW_TYPE_TEAM_MANAGER:
                bindTeamManager((TeamManagerHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_NONE;

        int memberSize = teamMemberWithLogList != null ? teamMemberWithLogList.size() : 0;

        // Worked example with 4 members: position 0 is the heading and 1 to 4 are members.
        // Position 5 (4 + 1) is the officials heading and position 6 (4 + 2) is the manager. This
        // matches getItemCount's 3 + 4 = 7.
        if (position == 0) {
            viewType = VIEW_TYPE_LINE_UP;
        } else if (position > 0 && position <= memberSize) {
            viewType = VIEW_TYPE_LINE_UP_MEMBER;
        } else if (position == memberSize + 1) {
            viewType = VIEW_TYPE_TEAM_OFFICIALS;
        } else if (position == memberSize + 2) {
            viewType = VIEW_TYPE_TEAM_MANAGER;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (line-up heading, officials heading, manager) plus one row per member.
        return 3 + (teamMemberWithLogList != null ? teamMemberWithLogList.size() : 0);
    }

    // -----------------------------------------------------------//
    // VIEW HOLDERS
    // -----------------------------------------------------------//
    static class LineUpHolder extends RecyclerView.ViewHolder {
        /**
         * Holders keep the findViewById results so rebinding a recycled row does not search the
         * view tree again.
         */
        TextView tvLineUp;

        public LineUpHolder(View itemView) {
            super(itemView);

            tvLineUp = itemView.findViewById(R.id.tv_line_up);
        }
    }

    static class LineUpMemberHolder extends RecyclerView.ViewHolder {
        TextView tvPlayerNumber;
        CircleImageView ivMember;
        TextView tvPlayerName;
        /**
         * The grid receives one TextView per event, added at bind time.
         */
        GridLayout glEvent;

        public LineUpMemberHolder(View itemView) {
            super(itemView);

            tvPlayerNumber = itemView.findViewById(R.id.tv_player_number);
            ivMember = itemView.findViewById(R.id.iv_team_member);
            tvPlayerName = itemView.findViewById(R.id.tv_player_name);
            glEvent = itemView.findViewById(R.id.gl_event);
        }
    }

    static class TeamOfficialsHolder extends RecyclerView.ViewHolder {
        TextView tvOfficials;

        public TeamOfficialsHolder(View itemView) {
            super(itemView);

            tvOfficials = itemView.findViewById(R.id.tv_officials);
        }
    }

    static class TeamManagerHolder extends RecyclerView.ViewHolder {
        TextView tvManager;
        CircleImageView ivManager;
        TextView tvManagerName;

        public TeamManagerHolder(View itemView) {
            super(itemView);

            tvManager = itemView.findViewById(R.id.tv_manager);
            ivManager = itemView.findViewById(R.id.iv_manager);
            tvManagerName = itemView.findViewById(R.id.tv_manager_name);
        }
    }

    // -----------------------------------------------------------//
    // BIND UI DATA
    // -----------------------------------------------------------//
    void bindLineUp(LineUpHolder holder, int position) {
        // OR-ing the underline bit onto the existing paint flags keeps the TextView's other flags,
        // such as antialiasing.
        holder.tvLineUp.setPaintFlags(holder.tvLineUp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Binds the member at the already-shifted list index. It sets the number, name and photo, then
     * rebuilds the event grid from the member's match logs and assist logs.
     */
    void bindLineUpMember(LineUpMemberHolder holder, int position) {
        TeamMemberWithLog memberWithLog = teamMemberWithLogList.get(position);
        // A null entry leaves the holder untouched. Otherwise the grid is emptied before events
        // are added, because holders are recycled and would still hold a previous member's labels.
        if (memberWithLog != null) {
            if (memberWithLog.team_member != null) {
                // The number is turned into a String first, because setText with an int would be
                // read as a string resource id.
                holder.tvPlayerNumber.setText(String.valueOf(memberWithLog.team_member.player_number));
                holder.tvPlayerName.setText(memberWithLog.team_member.full_name);

                // set team member photo
                if (memberWithLog.team_member.img_member_thumb != null) {
                    // Members with no thumbnail get the bundled member drawable instead, so a
                    // recycled holder does not keep another member's photo.
                    UIUtils.setImageToView(context, memberWithLog.team_member.img_member_thumb, holder.ivMember);
                } else {
                    holder.ivMember.setImageResource(R.drawable.member);
                }
            }

            // clear Grid Layout
            holder.glEvent.removeAllViews();

            // add event data into Grid Layout
            if (memberWithLog.match_log_list != null) {
                // add all goal and card data first
                for (MatchLog matchLog : memberWithLog.match_log_list) {
                    // Setup Compound Drawable Left
                    int resDrawableId = R.drawable.yellow_card_16;
                    // The yellow-card icon set above is the fallback for any event not listed in
                    // this switch. For example, a red card switches to red_card_16, while an event
                    // matching no case keeps yellow_card_16.
                    switch (matchLog.match_event) {
                        case EVENT_GOAL: {
                            // A goal whose goal_type is GOAL_OWN shows the own-goal icon, and any
                            // other goal type shows the plain goal icon.
                            resDrawableId = (matchLog.goal_type == GOAL_TYPE.GOAL_OWN) ? R.drawable.own_goal_16 : R.drawable.goal_16;
                            break;
                        }
                        case EVENT_RED_CARD: {
                            resDrawableId = R.drawable.red_card_16;
                            break;
                        }
                        case EVENT_PENALTY: {
                            // The penalty icon depends on is_penalty_scored: scored uses
                            // penalty_16, and missed uses penalty_failed_16.
                            resDrawableId = matchLog.is_penalty_scored ? R.drawable.penalty_16 : R.drawable.penalty_failed_16;
                            break;
                        }
                        case EVENT_SUB: {
                            resDrawableId = R.drawable.sub_16;
                            break;
                        }
                    }

                    // Strips the "MIN" suffix from the time, so "45MIN" becomes " 45". The leading
                    // space sits between the icon and the number.
                    String logText = " " + matchLog.time.replace("MIN", "");
                    if (matchLog.misconduct != null) {
                        // With a misconduct attached, the text becomes the misconduct code in
                        // parentheses followed by the minute. For example, "45MIN" gives "(code)
                        // 45", with no leading space.
                        logText = String.format("(%s) %s", matchLog.misconduct.code, matchLog.time.replace("MIN", ""));
                    }

                    // Create Text View
                    TextView log = new TextView(context);
                    log.setText(logText);
                    log.setTextColor(context.getResources().getColor(R.color.white));
                    // 12sp follows the user's font-size setting, unlike a pixel size.
                    log.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    Drawable drawable = context.getDrawable(resDrawableId);
                    // The icon is drawn at its own intrinsic size, left of the text, with margin_4
                    // between the icon and the number.
                    log.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    log.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_4));

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Top and bottom margins of margin_2, and a right margin of margin_8 to space
                    // neighbouring labels in the grid.
                    param.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.margin_2),
                            context.getResources().getDimensionPixelSize(R.dimen.margin_8),
                            context.getResources().getDimensionPixelSize(R.dimen.margin_2));
                    log.setLayoutParams(param);

                    // Add Text View into Layout
                    holder.glEvent.addView(log);
                }
            }

            // then, add all assist data
            if (memberWithLog.match_log_assist_list != null) {
                // add all assist
                for (MatchLog matchLog : memberWithLog.match_log_assist_list) {
                    // Create Text View
                    String logText = " " + matchLog.time.replace("MIN", "");
                    // Assist labels use the same text size, colour and margins as the events
                    // above. They differ only in using the assist_24 icon and never showing a
                    // misconduct code.
                    TextView log = new TextView(context);
                    log.setText(logText);
                    log.setTextColor(context.getResources().getColor(R.color.white));
                    log.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    Drawable drawable = context.getDrawable(R.drawable.assist_24);
                    log.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    log.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_4));

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.margin_2),
                            context.getResources().getDimensionPixelSize(R.dimen.margin_8),
                            context.getResources().getDimensionPixelSize(R.dimen.margin_2));
                    log.setLayoutParams(param);

                    // Add Text View into Layout
                    holder.glEvent.addView(log);
                }
            }
        }
    }

    void bindTeamOfficials(TeamOfficialsHolder holder, int position) {
        // Same underline treatment as the line-up heading. It sets no data.
        holder.tvOfficials.setPaintFlags(holder.tvOfficials.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    void bindTeamManager(TeamManagerHolder holder, int position) {
        if (manager != null) {
            // With a null manager, the name and photo are left as the layout or a previous bind
            // set them.
            holder.tvManagerName.setText(manager.name);

            // set manager photo
            UIUtils.setImageToView(context, manager.img_member_thumb, holder.ivManager);
        }
    }
}
