/*
 * Drives one RecyclerView list with two sections: an editable main lineup and a read-only list of
 * substitute TeamMembers. Each main row edits a TeamLineUp's player number, member and x/y
 * position. Row kinds come only from the position and the size of the main list. Edits from each
 * row's EditTexts and PowerSpinnerView are written straight into the lists the caller passed in,
 * and each change is reported through LineUpPanelListener. Handlers look the row up again by
 * adapter position instead of using the holder they were bound with. A per-holder bActive flag
 * stops the number field and the spinner, which set each other, from re-entering each other's
 * handlers.
 */
package com.gallemex.teammanager.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.model.TeamLineUp;
import com.gallemex.teammanager.model.TeamMember;

import java.util.ArrayList;
import java.util.Locale;

public class LineUpPlayerAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct.
     */
    static final int TYPE_MAIN_LINE_UP_TITLE = 0;
    static final int TYPE_MAIN_LINE_UP_HEADER = 1;
    static final int TYPE_MAIN_LINE_UP_PLAYER = 2;
    static final int TYPE_SUB_LINE_UP_TITLE = 3;
    static final int TYPE_SUB_LINE_UP_HEADER = 4;
    static final int TYPE_SUB_LINE_UP_PLAYER = 5;

    /**
     * Handlers use this to find the holder now showing an adapter position, because the holder
     * captured at bind time may have been recycled into another row.
     */
    private RecyclerView recyclerView;

    /**
     * Every callback gets the index into mainLineUpList, which is the adapter position minus 2,
     * not the adapter position.
     */
    public interface LineUpPanelListener {
        public void onPanelPositionChanged(int itemPos);
        public void onPanelPlayerNumberTeamMemberUpdate(int itemPos);
        public void onPanelPlayerRemoved(int itemPos);
    }

    private LineUpPanelListener lineUpPanelListener;
    private Context context;
    /**
     * Lineup entries shown from adapter position 2 on; the bind handlers change their fields in
     * place.
     */
    private ArrayList<TeamLineUp> mainLineUpList;
    /**
     * Substitutes shown after the main section; onPlayerSelected may replace or remove an entry
     * when a substitute is picked into the main lineup.
     */
    private ArrayList<TeamMember> subLineUpList;
    /**
     * Read as parallel to teamMemberStringList: the spinner index of a string is used directly as
     * an index into this list.
     */
    private ArrayList<TeamMember> teamMemberList;
    private ArrayList<String> teamMemberStringList;

    public LineUpPlayerAdapter(Context context, RecyclerView recyclerView, LineUpPanelListener lineUpPanelListener, ArrayList<TeamLineUp> mainLineUpList, ArrayList<TeamMember> subLineUpList, ArrayList<TeamMember> teamMemberList, ArrayList<String> teamMemberStringList) {
        this.context = context;
        this.mainLineUpList = mainLineUpList;
        this.subLineUpList = subLineUpList;
        this.teamMemberList = teamMemberList;
        this.teamMemberStringList = teamMemberStringList;
        this.recyclerView = recyclerView;
        this.lineUpPanelListener = lineUpPanelListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Each view type gets its own layout and holder; any other value leaves the holder null.
        switch(viewType) {
            case TYPE_MAIN_LINE_UP_TITLE:
                view = inflater.inflate(R.layout.row_main_line_up_text, parent, false);
                viewHolder = new MainLineUpTitleHolder(view);
                break;

            case TYPE_MAIN_LINE_UP_HEADER:
                view = inflater.inflate(R.layout.row_main_line_up_header, parent, false);
                viewHolder = new MainLineUpHeaderHolder(view);
                break;

            case TYPE_MAIN_LINE_UP_PLAYER:
                view = inflater.inflate(R.layout.row_main_line_up_player, parent, false);
                viewHolder = new MainLineUpPlayerHolder(view);
                break;

            case TYPE_SUB_LINE_UP_TITLE:
                view = inflater.inflate(R.layout.row_sub_line_up_text, parent, false);
                viewHolder = new SubLineUpTitleHolder(view);
                break;

            case TYPE_SUB_LINE_UP_HEADER:
                view = inflater.inflate(R.layout.row_sub_line_up_header, parent, false);
                viewHolder = new SubLineUpHeaderHolder(view);
                break;

            case TYPE_SUB_LINE_UP_PLAYER:
                view = inflater.inflate(R.layout.row_sub_line_up_player, parent, false);
                viewHolder = new SubLineUpPlayerHolder(view);
                break;

            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // For n = mainLineUpList.size(): 0 is the main title, 1 the main header, 2..n+1 the main
        // players, n+2 the sub title, n+3 the sub header, and substitutes follow. With n = 11,
        // positions 2–12 are players, 13 and 14 the sub title and header, and 15 onward
        // substitutes.
        if (position == 0)
        {
            return TYPE_MAIN_LINE_UP_TITLE;
        }
        else if (position == 1)
        {
            return TYPE_MAIN_LINE_UP_HEADER;
        }
        else if (position >= 2 && position < mainLineUpList.size() + 2)
        {
            return TYPE_MAIN_LINE_UP_PLAYER;
        }
        else if (position == mainLineUpList.size()+2)
        {
            return TYPE_SUB_LINE_UP_TITLE;
        }
        else if (position == mainLineUpList.size()+3)
        {
            return TYPE_SUB_LINE_UP_HEADER;
        }
        else
        {
            return TYPE_SUB_LINE_UP_PLAYER;
        }
    }

    @Override
    public int getItemCount() {
        int count;

        count = (mainLineUpList != null ? mainLineUpList.size() : 0) + 2; // first two positions are for main lineup title & header
        count += (subLineUpList != null ? subLineUpList.size() : 0) + 2; // two positions are for sub lineup title & header

        return count;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever rows above it are inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title and header rows have fixed content, so only the two player types are bound.
        int viewType = getItemViewType(position);

        switch (viewType)
        {
            case TYPE_MAIN_LINE_UP_TITLE:
                break;

            case TYPE_MAIN_LINE_UP_HEADER:
                break;

            case TYPE_MAIN_LINE_UP_PLAYER:
                bindMainLineUpPlayer((MainLineUpPlayerHolder) holder, position);
                break;

            case TYPE_SUB_LINE_UP_TITLE:
                break;

            case TYPE_SUB_LINE_UP_HEADER:
                break;

            case TYPE_SUB_LINE_UP_PLAYER:
                bindSubLineUpPlayer((SubLineUpPlayerHolder) holder, position);
                break;

            default:
                break;
        }
    }

    void bindMainLineUpPlayer(MainLineUpPlayerHolder holder, int position) {
        // Positions 0 and 1 are the main title and header, so position 2 maps to index 0.
        int mainLineUpPosition = position - 2;
        TeamLineUp teamLineUp = mainLineUpList.get(mainLineUpPosition);

        // The watchers of the row this holder showed before go first, so they neither fire on the
        // texts below nor pile up; Locale.US gives the '.' that Float.parseFloat reads back.
        holder.etPlayerNumber.removeTextChangedListener(holder.numberWatcher);
        holder.etPosX.removeTextChangedListener(holder.posXWatcher);
        holder.etPosY.removeTextChangedListener(holder.posYWatcher);
        holder.etPlayerNumber.setText(String.format("%d", teamLineUp.player_number));
        holder.etPosX.setText(String.format(Locale.US, "%.2f", teamLineUp.pos_x));
        holder.etPosY.setText(String.format(Locale.US, "%.2f", teamLineUp.pos_y));

        // fill popup spinner with team members
        holder.setItems(teamMemberStringList);

        // The spinner selection is made 40 ms later and matched by member id. By then this holder
        // may show another row, so the row is looked up again and selected only if it is still a
        // main player row. Nothing is selected when the entry has no team_member or no member has
        // that id.
        new Handler().postDelayed(() -> {
            for (int i = 0; i < teamMemberList.size(); i++) {
                TeamMember teamMember = teamMemberList.get(i);
                if (teamLineUp.team_member != null && teamMember.id == teamLineUp.team_member.id) {
                    RecyclerView.ViewHolder rowHolder = recyclerView.findViewHolderForAdapterPosition(mainLineUpPosition + 2);
                    if (rowHolder != null && rowHolder instanceof MainLineUpPlayerHolder) {
                        ((MainLineUpPlayerHolder)rowHolder).selectPlayer(i);
                    }
                    break;
                }
            }
        }, 40);

        // Marks that the user opened the list; only then does onPlayerSelected post row
        // notifications. Selections made by code leave it false.
        holder.psvPlayer.setOnClickListener(v -> {
            holder.bListClicked = true;
            holder.psvPlayer.showOrDismiss();
        });

        // Acts only when the row is on screen and not already inside a handler. Setting bActive
        // before onPlayerSelected makes the number watcher ignore the number text that
        // onPlayerSelected writes.
        holder.psvPlayer.setOnSpinnerItemSelectedListener((oldIndex, oldItem, index, text) -> {
            MainLineUpPlayerHolder rowHolder = (MainLineUpPlayerHolder) recyclerView.findViewHolderForAdapterPosition(mainLineUpPosition + 2);
            if (rowHolder != null && rowHolder.bActive == false) {
                rowHolder.setActive(true);
                onPlayerSelected(mainLineUpPosition, rowHolder, index);
            }
        });

        // Stored on the holder so the next bind can remove it. The bActive guard keeps the
        // selectPlayer call inside onPlayerNumberChanged from triggering onPlayerSelected.
        holder.etPlayerNumber.addTextChangedListener(holder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(mainLineUpPosition + 2);
                if (viewHolder != null && viewHolder instanceof MainLineUpPlayerHolder) {
                    MainLineUpPlayerHolder rowHolder = (MainLineUpPlayerHolder) viewHolder;
                    if (rowHolder.bActive == false) {
                        rowHolder.setActive(true);
                        onPlayerNumberChanged(mainLineUpPosition, rowHolder);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The position watchers have no bActive guard, because their handlers only parse and
        // report and never write back into the fields.
        holder.etPosX.addTextChangedListener(holder.posXWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPosXChanged(mainLineUpPosition);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.etPosY.addTextChangedListener(holder.posYWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPosYChanged(mainLineUpPosition);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only reports the index; removing the entry and refreshing the list is left to the
        // listener.
        holder.ivRemove.setOnClickListener(view -> onRemoveClicked(mainLineUpPosition));
    }

    void bindSubLineUpPlayer(SubLineUpPlayerHolder holder, int position) {
        // Subtracts the n main rows and the two title/header rows of each section; with n = 11,
        // position 15 gives substitute index 0.
        int subLineUpPosition = position - mainLineUpList.size() - 2 - 2;
        TeamMember teamMember = subLineUpList.get(subLineUpPosition);

        holder.tvPlayerNumber.setText(String.format("%d", teamMember.player_number));
        holder.tvPlayer.setText(teamMember.user_name);
    }

    /**
     * Puts the member at the spinner index into entry itemPos and swaps it with whatever held that
     * member's number before. Another main row gets this row's previous number and member, or a
     * substitute slot gets this row's previous member and is dropped if the row had none. Example:
     * row 0 holds #7 and the user picks #10 from row 3, so row 0 ends with #10 and row 3 with #7.
     */
    void onPlayerSelected(int itemPos, @NonNull MainLineUpPlayerHolder holder, int index) {

        TeamMember newSelTeamMember = teamMemberList.get(index);

        // Runs while bActive is true, so the number watcher ignores this text.
        holder.etPlayerNumber.setText(String.format("%d", newSelTeamMember.player_number));

        TeamLineUp oldSelLineUp = null;
        int foundPlayer_Index = -1;
        // Matches by player_number, not id, and stops at the first hit. It runs before this entry
        // is overwritten, so it can find itemPos itself.
        for (int i = 0; i < mainLineUpList.size(); i++) {
            TeamLineUp lineUp = mainLineUpList.get(i);
            if (lineUp.team_member != null && lineUp.team_member.player_number == newSelTeamMember.player_number) {
                oldSelLineUp = lineUp;
                foundPlayer_Index = i;
                break;
            }
        }

        TeamLineUp teamLineUp = mainLineUpList.get(itemPos);
        // Snapshot of the entry's number and member before they are overwritten, later handed to
        // the displaced row.
        TeamLineUp oldTeamLineUp = new TeamLineUp(teamLineUp);
        teamLineUp.player_number = newSelTeamMember.player_number;
        teamLineUp.team_member = newSelTeamMember;

        // the new selected player is not in main lineup, look in sub lineup
        if (oldSelLineUp == null) {
            // Substitutes are also matched by player_number, and only the first match is swapped.
            for (int i = 0; i < subLineUpList.size(); i++) {
                TeamMember member = subLineUpList.get(i);
                if (member.player_number == newSelTeamMember.player_number) {
                    if (oldTeamLineUp.team_member != null) {
                        subLineUpList.set(i, oldTeamLineUp.team_member);
                    } else {
                        subLineUpList.remove(member);
                    }

                    // Rows are refreshed only when the user opened the list. Substitute i sits at
                    // adapter position n + 4 + i, e.g. n = 11 and i = 2 gives 17.
                    if (holder.bListClicked) {
                        notifyItemChanged(itemPos + 2);
                        // The sub entry was replaced or removed above.
                        if (oldTeamLineUp.team_member != null) {
                            notifyItemChanged(mainLineUpList.size() + 2 + i + 2);
                        } else {
                            notifyItemRemoved(mainLineUpList.size() + 2 + i + 2);
                        }

                        holder.bListClicked = false;
                    }

                    break;
                }
            }
        } else {
            // Gives the other main row this row's previous number and member, which completes the
            // swap.
            oldSelLineUp.player_number = oldTeamLineUp.player_number;
            oldSelLineUp.team_member = oldTeamLineUp.team_member;

            if (holder.bListClicked) {
                notifyItemChanged(itemPos + 2);
                notifyItemChanged(foundPlayer_Index + 2);
                holder.bListClicked = false;
            }
        }

        // Clearing bActive lets the row's number watcher and spinner listener react again.
        holder.setActive(false);
        // update panel
        if (lineUpPanelListener != null) {
            lineUpPanelListener.onPanelPlayerNumberTeamMemberUpdate(itemPos);
        }
    }

    /**
     * Links the first team member whose number matches the typed text to the entry and selects it
     * in the spinner; with no match it clears the member and the selection. The number is stored
     * either way: typing 99 with no member #99 gives player_number 99 and team_member null. Empty
     * or non-numeric text clears the selection and leaves the entry unchanged.
     */
    void onPlayerNumberChanged(int itemPos, @NonNull MainLineUpPlayerHolder holder) {
        String strNumber = holder.etPlayerNumber.getText().toString();

        if (strNumber.isEmpty()) {
            holder.psvPlayer.clearSelectedItem();
        }

        try {
            int number = Integer.parseInt(strNumber);

            boolean bExists = false;
            TeamLineUp teamLineUp = mainLineUpList.get(itemPos);
            for (int i = 0; i < teamMemberList.size(); i++) {
                TeamMember member = teamMemberList.get(i);
                if (member.player_number == number) {
                    bExists = true;
                    // Runs while bActive is true, so the spinner listener does not call
                    // onPlayerSelected back.
                    holder.selectPlayer(i);
                    teamLineUp.team_member = member;
                    break;
                }
            }

            if (!bExists) {
                holder.psvPlayer.clearSelectedItem();
                teamLineUp.team_member = null;
            }

            teamLineUp.player_number = number;
        } catch (Exception ex) {
            holder.psvPlayer.clearSelectedItem();
        }

        // Runs even when parsing failed, so the listener is also told about unparsable input.
        holder.setActive(false);
        // update panel
        if (lineUpPanelListener != null) {
            lineUpPanelListener.onPanelPlayerNumberTeamMemberUpdate(itemPos);
        }
    }

    void onPosXChanged(int itemPos) {
        try {
            // Only a row on screen is read. With no holder at that position the entry keeps its
            // old value and the listener is not told. Any exception from the cast or the list
            // lookup is swallowed by the outer catch.
            MainLineUpPlayerHolder holder = (MainLineUpPlayerHolder) recyclerView.findViewHolderForAdapterPosition(itemPos + 2);
            TeamLineUp teamLineUp = mainLineUpList.get(itemPos);

            if (holder != null) {
                String strPosX = holder.etPosX.getText().toString();

                try {
                    // Text that is empty or not a float, such as "" or "-", sets the coordinate to
                    // 0 instead of keeping the old value.
                    teamLineUp.pos_x = Float.parseFloat(strPosX);
                } catch (Exception ex) {
                    teamLineUp.pos_x = 0;
                }

                // update panel
                if (lineUpPanelListener != null) {
                    lineUpPanelListener.onPanelPositionChanged(itemPos);
                }
            }
        } catch (Exception exx) {

        }
    }

    /**
     * Same flow as onPosXChanged, for pos_y.
     */
    void onPosYChanged(int itemPos) {
        try {
            MainLineUpPlayerHolder holder = (MainLineUpPlayerHolder) recyclerView.findViewHolderForAdapterPosition(itemPos + 2);
            TeamLineUp teamLineUp = mainLineUpList.get(itemPos);

            if (holder != null) {
                String strPosY = holder.etPosY.getText().toString();

                try {
                    teamLineUp.pos_y = Float.parseFloat(strPosY);
                } catch (Exception ex) {
                    teamLineUp.pos_y = 0;
                }

                // update panel
                if (lineUpPanelListener != null) {
                    lineUpPanelListener.onPanelPositionChanged(itemPos);
                }
            }
        } catch (Exception ex) {

        }
    }

    void onRemoveClicked(int itemPos) {
        if (lineUpPanelListener != null) {
            lineUpPanelListener.onPanelPlayerRemoved(itemPos);
        }
    }

    // view holders

    static class MainLineUpTitleHolder extends RecyclerView.ViewHolder {
        public MainLineUpTitleHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class MainLineUpHeaderHolder extends RecyclerView.ViewHolder {
        public MainLineUpHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class MainLineUpPlayerHolder extends RecyclerView.ViewHolder {

        public EditText etPlayerNumber;
        public PowerSpinnerView psvPlayer;
        public EditText etPosX;
        public EditText etPosY;
        public ImageView ivRemove;

        /**
         * True while a handler changes this row by code, so the number watcher and spinner
         * listener skip the events those changes raise.
         */
        public boolean bActive = false;
        /**
         * Set by a click on the spinner and cleared by onPlayerSelected after it has notified the
         * changed rows.
         */
        public boolean bListClicked = false;
        // The watchers that the last bind added, so the next bind can take them off.
        public TextWatcher numberWatcher;
        public TextWatcher posXWatcher;
        public TextWatcher posYWatcher;

        private DefaultSpinnerAdapter playerAdapter;

        public MainLineUpPlayerHolder(@NonNull View itemView) {
            super(itemView);

            etPlayerNumber = itemView.findViewById(R.id.et_player_number);
            psvPlayer = itemView.findViewById(R.id.psv_player);
            etPosX = itemView.findViewById(R.id.et_pos_x);
            etPosY = itemView.findViewById(R.id.et_pos_y);
            ivRemove = itemView.findViewById(R.id.iv_remove);

            playerAdapter = new DefaultSpinnerAdapter(psvPlayer);
            psvPlayer.setSpinnerAdapter(playerAdapter);
        }

        public void setItems(ArrayList<String> memberStrList) {
            psvPlayer.setItems(memberStrList);
        }

        /**
         * Ignores an index at or beyond the spinner adapter's item count, for example before
         * setItems has filled the list.
         */
        public void selectPlayer(int index) {
            int itemCount = playerAdapter.getItemCount();
            if (itemCount > 0 && itemCount > index) {
                psvPlayer.selectItemByIndex(index);
            }
        }

        public void setActive(boolean bActive)
        {
            this.bActive = bActive;
        }
    }

    static class SubLineUpTitleHolder extends RecyclerView.ViewHolder {
        public SubLineUpTitleHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class SubLineUpHeaderHolder extends RecyclerView.ViewHolder {
        public SubLineUpHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class SubLineUpPlayerHolder extends RecyclerView.ViewHolder {

        public TextView tvPlayerNumber;
        public TextView tvPlayer;

        public boolean bActive = false;

        public SubLineUpPlayerHolder(@NonNull View itemView) {
            super(itemView);

            tvPlayerNumber = itemView.findViewById(R.id.tv_player_number);
            tvPlayer = itemView.findViewById(R.id.tv_player);
        }

        public void setActive(boolean bActive)
        {
            this.bActive = bActive;
        }
    }
}
