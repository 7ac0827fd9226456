/*
 * Builds or rebinds the list row for one group table: a coloured header with the group name,
 * followed by a fixed number of team rows. On first use it inflates the item layout, adds one
 * inflated score row per team and keeps their child views in a holder stored as the row's tag.
 * Later calls with a recycled row read that holder back and only rebind the values. Each team row
 * shows flag, name, points, played, won, draw, lost, goals and goal difference. Tapping a team row
 * broadcasts ACTION_ADD_TAB so that a tab of that team's matches gets opened.
 */
package com.dorbenex.football.euro.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.data.model.GroupWrapper;
import com.dorbenex.football.euro.data.model.object.ObjectMaps;
import com.dorbenex.football.euro.data.model.object.TeamObject;
import com.dorbenex.football.euro.util.Consts;

public class GroupView {
	private static final String TAG = GroupView.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	/**
	 * Each group table has exactly this many team rows. The binding loop calls get(i) for every
	 * index, so a group list with fewer entries throws IndexOutOfBoundsException.
	 */
	private final int SINGLE_ROWS_NUMBER = 4;
	
	private View listRow;
	private LayoutInflater layoutInflater;
	private Context context;
	
	private ObjectMaps objectMaps;
	
	
	/**
	 * A non-null listRow must be a row this class built earlier. Its tag is cast to ViewWrapper,
	 * so a row from another adapter type fails with ClassCastException.
	 */
	public GroupView(GroupWrapper groupDataWrapper, View listRow, LayoutInflater layoutInflater, Context context, int position) {
		objectMaps = ObjectMaps.getInstance();
		
		this.layoutInflater = layoutInflater;
		this.context = context;
		
		ViewWrapper viewWrapper;

		// preparing views
		this.listRow = listRow;
		// A null row means nothing can be recycled. Every sub-view is inflated and looked up once
		// here, so rebinding does no findViewById calls.
		if (this.listRow == null) {
			this.listRow = layoutInflater.inflate(R.layout.tab_group_list_item_table, null);
			viewWrapper = new ViewWrapper();
			viewWrapper.tableHeaderTV = (TextView) this.listRow.findViewById(R.id.tableHeaderTV);

			LinearLayout rootLayout = (LinearLayout) this.listRow.findViewById(R.id.rootLayout);
			
			// adding score rows
			for (int i = 0; i < SINGLE_ROWS_NUMBER; ++i) {
				// The holder slot and the row added to the layout share the same
				// GroupTableSingleRow. This lets generateScoreRow fill in the references that
				// rebinding relies on.
				viewWrapper.rowsReferences[i] = new GroupTableSingleRow();
				rootLayout.addView(generateScoreRow(viewWrapper.rowsReferences[i]));
			}
			
			// Stores the holder on the row so the else-branch can recover it when the list hands
			// the row back.
			this.listRow.setTag(viewWrapper);
		} else {
			viewWrapper = (ViewWrapper) this.listRow.getTag();
		}

		// coloring header
		if ((position % 2) == 0) {
			// Header colour alternates by list position: even positions are red and odd ones blue,
			// so position 3 gets blue.
			viewWrapper.tableHeaderTV.setBackgroundResource(R.color.red);
		} else {
			viewWrapper.tableHeaderTV.setBackgroundResource(R.color.blue);
		}

		
		viewWrapper.tableHeaderTV.setText(groupDataWrapper.getGroup().getName());

		// Row i of the table shows entry i of the group data list, in the order the list gives.
		for (int i = 0; i < SINGLE_ROWS_NUMBER; ++i) {
			Team team = groupDataWrapper.getSingleRowGroupDataList().get(i).getTeam();
			TeamAssignment teamAssignment = groupDataWrapper.getSingleRowGroupDataList().get(i).getTeamAssignment();
			
			// setting single row
			setValuesToScoreRow(team, teamAssignment, viewWrapper.rowsReferences[i], position, i);
		}
	}
	
	
	/**
	 * Fills one team row. position is the group's place in the list and singleRowScorePosition is
	 * the team's index inside the table; both parities choose the background.
	 */
	private void setValuesToScoreRow(Team team, TeamAssignment teamAssignment, GroupTableSingleRow singleRowRef, int position, final int singleRowScorePosition) {
		// The team is looked up by its name. The returned object supplies the flag drawable and
		// the string resource for the displayed name.
		TeamObject teamObject = objectMaps.getTeamObject(team.getName());
		
		singleRowRef.flagIV.setImageResource(teamObject.getDrawableResId());
		singleRowRef.teamTV.setText(teamObject.getNameResId());
		singleRowRef.pointsTV.setText(String.valueOf(teamAssignment.getPoints()));
		singleRowRef.playedTV.setText(String.valueOf(teamAssignment.getPlayed()));
		singleRowRef.wonTV.setText(String.valueOf(teamAssignment.getWon()));
		singleRowRef.drawTV.setText(String.valueOf(teamAssignment.getDraw()));
		singleRowRef.lostTV.setText(String.valueOf(teamAssignment.getLost()));
		singleRowRef.goalsForTV.setText(String.valueOf(teamAssignment.getGoalsFor()));
		singleRowRef.goalsAgainstTV.setText(String.valueOf(teamAssignment.getGoalsAgainst()));
		// Goal difference is derived here rather than read from the data. For example, 5 for and 2
		// against shows "3", and 1 for and 4 against shows "-1".
		singleRowRef.goalsDiffTV.setText(String.valueOf(teamAssignment.getGoalsFor() - teamAssignment.getGoalsAgainst()));
		
		
		// colouring score rows
		if ((position % 2) == 0) {
			// Group parity picks the drawable set and row parity picks stripe 1 or 2. For example,
			// group position 1 with team row 2 gets not_played_1, and group 0 with row 1 gets
			// played_2.
			if ((singleRowScorePosition % 2) == 0) {
				singleRowRef.singleTableRow.setBackgroundResource(R.drawable.clickable_match_background_played_1);
			} else {
				singleRowRef.singleTableRow.setBackgroundResource(R.drawable.clickable_match_background_played_2);
			}
		} else {
			if ((singleRowScorePosition % 2) == 0) {
				singleRowRef.singleTableRow.setBackgroundResource(R.drawable.clickable_match_background_not_played_1);
			} else {
				singleRowRef.singleTableRow.setBackgroundResource(R.drawable.clickable_match_background_not_played_2);
			}
		}


	    // The name is copied to a final local so the listener created on each bind captures this
	    // team.
	    final String definingName = team.getName();
		View.OnClickListener singleRowOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // The broadcast carries TEAM_MATCHES as the tab type and the team name. Whichever
			    // receiver handles ACTION_ADD_TAB decides what tab to open.
			    Intent intent = new Intent(Consts.ACTION_ADD_TAB);
			    intent.putExtra(Consts.PARAM_TAB_TYPE, TabType.TEAM_MATCHES);
                intent.putExtra(Consts.PARAM_DEFINING_NAME, definingName);
                context.sendBroadcast(intent);
			}
		};
		
		// Setting a new listener on every bind replaces the one from a recycled row, so a tap
		// never opens the previous team.
		singleRowRef.singleTableRow.setOnClickListener(singleRowOnClickListener);
	}
	
	/**
	 * Inflates one score row, stores its child views in the given holder and returns it for the
	 * caller to add to the table.
	 */
	private LinearLayout generateScoreRow(GroupTableSingleRow singleRowRef) {
		LinearLayout layoutRow = (LinearLayout) layoutInflater.inflate(R.layout.tab_group_single_score_row, null);

		singleRowRef.flagIV = (ImageView) layoutRow.findViewById(R.id.flagIV);
		singleRowRef.teamTV = (TextView) layoutRow.findViewById(R.id.teamTV);
		singleRowRef.pointsTV = (TextView) layoutRow.findViewById(R.id.pointsTV);
		singleRowRef.playedTV = (TextView) layoutRow.findViewById(R.id.playedTV);
		singleRowRef.wonTV = (TextView) layoutRow.findViewById(R.id.wonTV);
		singleRowRef.drawTV = (TextView) layoutRow.findViewById(R.id.drawTV);
		singleRowRef.lostTV = (TextView) layoutRow.findViewById(R.id.lostTV);
		singleRowRef.goalsForTV = (TextView) layoutRow.findViewById(R.id.goalsForTV);
		singleRowRef.goalsAgainstTV = (TextView) layoutRow.findViewById(R.id.goalsAgainstTV);
		singleRowRef.goalsDiffTV = (TextView) layoutRow.findViewById(R.id.goalsDiffTV);
		
		singleRowRef.singleTableRow = layoutRow;
		
		return layoutRow;
	}

	public View getView() {
		return listRow;
	}

	
	
    /**
     * Per-row holder kept in the view tag. It has the header plus one reference set per team row,
     * sized by SINGLE_ROWS_NUMBER.
     */
    private class ViewWrapper {
        public TextView tableHeaderTV;
        public GroupTableSingleRow[] rowsReferences = new GroupTableSingleRow[SINGLE_ROWS_NUMBER];
    }
    
    private class GroupTableSingleRow {
		/**
		 * The whole inflated row. It receives the striped background and the click listener.
		 */
		public View singleTableRow;
    	
		public ImageView flagIV;
		public TextView teamTV;
		public TextView pointsTV;
		public TextView playedTV;
		public TextView wonTV;
		public TextView drawTV;
		public TextView lostTV;
		public TextView goalsForTV;
		public TextView goalsAgainstTV;
		public TextView goalsDiffTV;
    }
}
