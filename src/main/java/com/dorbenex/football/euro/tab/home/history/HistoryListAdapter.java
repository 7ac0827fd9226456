/*
 * Turns the list of HistoricalResultEntry objects into rows for a ListView, one row per entry.
 * getView inflates list_item_history only when no recycled row is offered, caches its child views
 * in a ViewHolder kept as the row's tag, then fills the year, one or two hosts, four teams and the
 * score texts. Because rows are reused, each optional view gets its visibility set on both
 * branches, and background colours alternate with position parity. Rows are disabled, so the list
 * is for display only.
 */
package com.dorbenex.football.euro.tab.home.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.tab.home.history.model.DoubleScore;
import com.dorbenex.football.euro.tab.home.history.model.FlagTeam;
import com.dorbenex.football.euro.tab.home.history.model.FourTeams;
import com.dorbenex.football.euro.tab.home.history.model.HistoricalResultEntry;
import com.dorbenex.football.euro.tab.home.history.model.YearHost;

import java.util.ArrayList;

public class HistoryListAdapter extends BaseAdapter {

    /**
     * Taken from the context given to the constructor and kept for the adapter's lifetime to
     * inflate rows.
     */
    private LayoutInflater                  inflater;
    /**
     * Stores the caller's list reference, not a copy; count and items read it live, so changes to
     * it show after notifyDataSetChanged.
     */
    private ArrayList<HistoricalResultEntry> resultList;

    public HistoryListAdapter(final Context context, final ArrayList<HistoricalResultEntry> resultList) {
        this.inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resultList = resultList;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list order changes.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes each row unclickable and unselectable.
        return false;
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        HistoricalResultEntry   result = resultList.get(position);
        View                    row = convertView;
        final ViewHolder        holder;

        // A null convertView means no row is available for reuse, so a fresh one is inflated
        // against the parent without attaching it, since ListView attaches it itself.
        if (row == null) {
            row = inflater.inflate(R.layout.list_item_history, parent, false);
            holder = new ViewHolder();

            // get UI references
            holder.year = (TextView)row.findViewById(R.id.year);
            holder.hostFlag1IV = (ImageView)row.findViewById(R.id.flagHost);
            holder.hostName1TV = (TextView)row.findViewById(R.id.hostNameTV);
            holder.hostFlag2IV = (ImageView)row.findViewById(R.id.flagHost2);
            holder.hostName2TV = (TextView)row.findViewById(R.id.hostName2TV);

            holder.teamFlag1IV = (ImageView)row.findViewById(R.id.flagTeam1);
            holder.teamName1TV = (TextView)row.findViewById(R.id.teamName1TV);
            holder.teamFlag2IV = (ImageView)row.findViewById(R.id.flagTeam2);
            holder.teamName2TV = (TextView)row.findViewById(R.id.teamName2TV);
            holder.teamFlag3IV = (ImageView)row.findViewById(R.id.flagTeam3);
            holder.teamName3TV = (TextView)row.findViewById(R.id.teamName3TV);
            holder.teamFlag4IV = (ImageView)row.findViewById(R.id.flagTeam4);
            holder.teamName4TV = (TextView)row.findViewById(R.id.teamName4TV);

            holder.score1_12TV = (TextView)row.findViewById(R.id.score_12);
            holder.score2_12TV = (TextView)row.findViewById(R.id.score2_12);
            holder.score1_34TV = (TextView)row.findViewById(R.id.score_34);
            holder.score2_34TV = (TextView)row.findViewById(R.id.score2_34);

            holder.lineOne = row.findViewById(R.id.lineOneLayout);
            holder.lineThree = row.findViewById(R.id.lineThreeLayout);

            // The holder is stored as the tag so the else branch can get the same child references
            // back without repeated findViewById calls.
            row.setTag(holder);
        } else {
            holder = (ViewHolder)row.getTag();
        }

        YearHost    yearHost = result.getYearHost();
        holder.year.setText(String.valueOf(yearHost.getYear()));
        holder.hostFlag1IV.setImageResource(yearHost.getHost().getFlag());
        holder.hostName1TV.setText(yearHost.getHost().getTeam());
        // Visibility is set in both branches because a recycled row may come from a year with two
        // hosts; without the GONE branch, a single-host year could show a stale second host.
        if (yearHost.getHost2() != null) {
            holder.hostFlag2IV.setVisibility(View.VISIBLE);
            holder.hostName2TV.setVisibility(View.VISIBLE);
            holder.hostFlag2IV.setImageResource(yearHost.getHost2().getFlag());
            holder.hostName2TV.setText(yearHost.getHost2().getTeam());
        } else {
            holder.hostFlag2IV.setVisibility(View.GONE);
            holder.hostName2TV.setVisibility(View.GONE);
        }

        // Each of the four teams is dereferenced without a null check, so every FourTeams must
        // carry four non-null FlagTeams.
        FourTeams   fourTeams = result.getFourTeams();
        FlagTeam    flagTeam;
        flagTeam = fourTeams.getFirst();
        holder.teamFlag1IV.setImageResource(flagTeam.getFlag());
        holder.teamName1TV.setText(flagTeam.getTeam());
        flagTeam = fourTeams.getSecond();
        holder.teamFlag2IV.setImageResource(flagTeam.getFlag());
        holder.teamName2TV.setText(flagTeam.getTeam());
        flagTeam = fourTeams.getThird();
        holder.teamFlag3IV.setImageResource(flagTeam.getFlag());
        holder.teamName3TV.setText(flagTeam.getTeam());
        flagTeam = fourTeams.getFourth();
        holder.teamFlag4IV.setImageResource(flagTeam.getFlag());
        holder.teamName4TV.setText(flagTeam.getTeam());

        DoubleScore doubleScore = result.getDoubleScore();
        // The first score of each pair is set unconditionally and its view is never hidden; only
        // the second score views may be hidden when their getters return null.
        holder.score1_12TV.setText(doubleScore.getScore_12());
        if (doubleScore.getScore2_12() != null) {
            holder.score2_12TV.setVisibility(View.VISIBLE);
            holder.score2_12TV.setText(doubleScore.getScore2_12());
        } else {
            holder.score2_12TV.setVisibility(View.GONE);
        }
        holder.score1_34TV.setText(doubleScore.getScore_34());
        if (doubleScore.getScore2_34() != null) {
            holder.score2_34TV.setVisibility(View.VISIBLE);
            holder.score2_34TV.setText(doubleScore.getScore2_34());
        } else {
            holder.score2_34TV.setVisibility(View.GONE);
        }

        // Colours alternate by adapter position, which excludes the header: position 0 (2012) gets
        // grey and light grey, position 1 (2008) blue and light blue, and so on.
        if (position % 2 == 0) {
            holder.lineOne.setBackgroundResource(R.color.grey);
            holder.lineThree.setBackgroundResource(R.color.light_grey);
        } else {
            holder.lineOne.setBackgroundResource(R.color.blue);
            holder.lineThree.setBackgroundResource(R.color.light_blue);
        }

        return row;
    }

    /**
     * Caches the child views of one inflated row; as a non-static inner class, each holder also
     * keeps a reference to its adapter.
     */
    private class ViewHolder {

        public TextView hostName1TV;
        public TextView hostName2TV;
        public TextView year;
        public ImageView hostFlag1IV;
        public ImageView hostFlag2IV;
        public ImageView teamFlag1IV;
        public ImageView teamFlag2IV;
        public ImageView teamFlag3IV;
        public ImageView teamFlag4IV;
        public TextView teamName1TV;
        public TextView teamName2TV;
        public TextView teamName3TV;
        public TextView teamName4TV;
        public TextView score1_12TV;
        public TextView score2_12TV;
        public TextView score1_34TV;
        public TextView score2_34TV;
        public View lineOne;
        public View lineThree;

    }
}
