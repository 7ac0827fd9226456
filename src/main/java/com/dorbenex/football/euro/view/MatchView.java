/*
 * Builds or rebinds the list row for one match, with a recycled-view holder kept in the row's tag.
 * Both team slots show a flag and a localised name, or a ball icon and a translated placeholder
 * name when the team is not yet known. The score area is laid out in one of these cases: regular
 * time, extra time, penalties, not played, or not played with a details preview. Every case resets
 * the colours, sizes and visibility that another case may have changed on a recycled row. Date,
 * match number, round label and venue follow, and a tap opens the match details screen for that
 * match id.
 */
package com.dorbenex.football.euro.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.data.DateFunctions;
import com.dorbenex.football.euro.data.model.MatchWrapper;
import com.dorbenex.football.euro.data.model.object.ObjectMaps;
import com.dorbenex.football.euro.data.model.object.TeamObject;
import com.dorbenex.football.euro.matchdetails.MatchDetailsActivity;
import com.dorbenex.football.euro.util.Consts;

public class MatchView {
	private static final String TAG = MatchView.class.getSimpleName();
	private static final boolean DEBUG = false;

	private View listRow;

	/**
	 * English prefix found in symbolic team names. It is swapped for the localised string before
	 * display.
	 */
	private static final String SYMBOLIC_NAME = "Winner of match No.";
	
	
	private ObjectMaps objectMaps;

	/**
	 * position sets the stripe background and showTopLine picks the strong or light top-line
	 * colour. A non-null listRow must come from this class, because its tag is cast to ViewHolder.
	 */
	public MatchView(MatchWrapper matchDataWrapper, View listRow, LayoutInflater layoutInflater, Resources resources,
	        DateFunctions dateFunctions, final Context context, int position, boolean showTopLine) {
		ViewHolder viewHolder;
		objectMaps = ObjectMaps.getInstance();
		
		final Match match = matchDataWrapper.getMatch();
		this.listRow = listRow;

		// A null row means nothing can be recycled. The layout is inflated and every sub-view is
		// looked up once, then kept in the tag for later binds.
		if (this.listRow == null) {
			this.listRow = layoutInflater.inflate(R.layout.tab_match_list_item, null);

			viewHolder = new ViewHolder();

			viewHolder.topLine = this.listRow.findViewById(R.id.topLine);
			viewHolder.teamName1TV = (TextView) this.listRow.findViewById(R.id.teamName1TV);
			viewHolder.teamName2TV = (TextView) this.listRow.findViewById(R.id.teamName2TV);

			viewHolder.teamFlag1IV = (ImageView) this.listRow.findViewById(R.id.teamFlag1IV);
			viewHolder.teamFlag2IV = (ImageView) this.listRow.findViewById(R.id.teamFlag2IV);

			viewHolder.halfTimeScoreTV = (TextView) this.listRow.findViewById(R.id.halfTimeScoreTV);
			viewHolder.finalTimeScoreTV = (TextView) this.listRow.findViewById(R.id.finalTimeScoreTV);
			viewHolder.aetTV = (TextView) this.listRow.findViewById(R.id.aetTV);

			viewHolder.matchDateTV = (TextView) this.listRow.findViewById(R.id.matchDateTV);
			viewHolder.matchNumberTV = (TextView) this.listRow.findViewById(R.id.matchNumberTV);
			viewHolder.roundNameTV = (TextView) this.listRow.findViewById(R.id.roundNameTV);
			viewHolder.venueTV = (TextView) this.listRow.findViewById(R.id.venueTV);

			this.listRow.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) this.listRow.getTag();
		}

		// Setting team names and icons (or placeholder ball if not available)
		Team team1 = matchDataWrapper.getTeam1();
		// A missing team means the slot is not decided yet. The ball drawable is shown, plus the
		// translated symbolic name if there is one, otherwise empty text so a recycled row does
		// not keep an old name.
		if (team1 == null) {
			viewHolder.teamFlag1IV.setImageResource(R.drawable.f_ball);

			if (match.getSymbolicTeam1() != null) {
				viewHolder.teamName1TV.setText(convertSymbolicNameToProperLanguage(match.getSymbolicTeam1(), resources));
			} else {
				viewHolder.teamName1TV.setText("");
			}
		} else {
			// A known team's name resource and flag drawable both come from the object map, keyed
			// by the team name.
			TeamObject teamObject1 = objectMaps.getTeamObject(team1.getName());
			int resId = teamObject1.getNameResId();
			
			String teamName1 = resources.getString(resId);
			viewHolder.teamName1TV.setText(teamName1);
			
			int drawableResId = teamObject1.getDrawableResId();
			viewHolder.teamFlag1IV.setImageResource(drawableResId);
		}
		
		Team team2 = matchDataWrapper.getTeam2();
		if (team2 == null) {
			viewHolder.teamFlag2IV.setImageResource(R.drawable.f_ball);

			if (match.getSymbolicTeam2() != null) {
				viewHolder.teamName2TV.setText(convertSymbolicNameToProperLanguage(match.getSymbolicTeam2(), resources));
			} else {
				viewHolder.teamName2TV.setText("");
			}
		} else {
			TeamObject teamObject2 = objectMaps.getTeamObject(team2.getName());
			int resId = teamObject2.getNameResId();
			
			String teamName2= resources.getString(resId);
			viewHolder.teamName2TV.setText(teamName2);
			
			int drawableResId = teamObject2.getDrawableResId();
			viewHolder.teamFlag2IV.setImageResource(drawableResId);
		}
		
		// hiding AET info
        viewHolder.aetTV.setVisibility(View.GONE);
		
        // set text and backgrounds for list rows
        if (match.hasScores()) {
            // Played matches use red for the top line: strong red when showTopLine is set, light
            // red otherwise.
            if (showTopLine) {
                viewHolder.topLine.setBackgroundResource(R.color.red);
            } else {
                viewHolder.topLine.setBackgroundResource(R.color.light_red);
            }
            
            String halfTimeScoreStr;
            String finalTimeScoreStr;
            
            // default, sized 14dp
            viewHolder.halfTimeScoreTV.setTextColor(resources.getColor(R.color.black));
            // Colour and size are reset here because a recycled row may come from the preview
            // case, which sets the other colour and 18dp.
            viewHolder.halfTimeScoreTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            
            
            // regular or extra time ended
            if (match.isExtraTimePlayed()) {
                // penalty shootout ended
                if (match.getPenaltyShootoutScore() != null) {
                    // After a shootout, the small score field shows the penalty score with the
                    // localised suffix, for example "4 : 3" followed by that suffix. The main
                    // field keeps the final score.
                    String penaltyShortcut = resources.getString(R.string.history_p);
                    
                    halfTimeScoreStr = match.getPenaltyShootoutScore().getTeam1() + " : " + 
                    match.getPenaltyShootoutScore().getTeam2() + penaltyShortcut;
                    
                    finalTimeScoreStr = match.getFinalScore().getTeam1() + ":" + match.getFinalScore().getTeam2();
                } else {
                    // Without penalties, the small field shows half-time and regulation-time
                    // scores, for example "(1:0, 1:1)", while the main field shows the score after
                    // extra time.
                    halfTimeScoreStr = "(" + match.getHalfTimeScore().getTeam1() + ":" + match.getHalfTimeScore().getTeam2() + 
                    ", " + match.getRegulationTimeScore().getTeam1() + ":" + match.getRegulationTimeScore().getTeam2() + ")";
                    
                    finalTimeScoreStr = match.getFinalScore().getTeam1() + ":" + match.getFinalScore().getTeam2();
                }
                
                // The extra-time label is hidden for every match first and only shown again here.
                // A recycled row from an extra-time match therefore never keeps the label.
                viewHolder.aetTV.setVisibility(View.VISIBLE);
            } else {
                // Regular-time matches use spaced formats, such as "( 1 : 0 )" and "2 : 1", unlike
                // the compact extra-time format.
                halfTimeScoreStr = "( " + match.getHalfTimeScore().getTeam1() + " : " + match.getHalfTimeScore().getTeam2() + " )";
                
                finalTimeScoreStr = match.getFinalScore().getTeam1() + " : " + match.getFinalScore().getTeam2();
            }
            
            
            viewHolder.halfTimeScoreTV.setText(halfTimeScoreStr);
            viewHolder.finalTimeScoreTV.setText(finalTimeScoreStr);


            // Even positions get stripe 1 and odd positions stripe 2 of the played background.
            if ((position % 2) == 0) {
                // game played
                this.listRow.setBackgroundResource(R.drawable.clickable_match_background_played_1);
            } else {
                this.listRow.setBackgroundResource(R.drawable.clickable_match_background_played_2);
            }
        } else {
            // Unplayed matches use blue for the top line, strong or light by showTopLine.
            if (showTopLine) {
                viewHolder.topLine.setBackgroundResource(R.color.blue);
            } else {
                viewHolder.topLine.setBackgroundResource(R.color.light_blue);
            }
            
            
            
            // No details yet: dash placeholders, with the default colour and size restored.
            if (!match.areDetailsAvailable()) {
                viewHolder.halfTimeScoreTV.setText("( - : - )");
                viewHolder.halfTimeScoreTV.setTextColor(resources.getColor(R.color.black));
                // default, sized 14dp
                viewHolder.halfTimeScoreTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                
                viewHolder.finalTimeScoreTV.setText("- : -");
            } else {
                // Details exist before a score does: the small field becomes a larger coloured
                // preview label. The final field still shows dashes.
                viewHolder.halfTimeScoreTV.setText(R.string.match_details_preview);
                viewHolder.halfTimeScoreTV.setTextColor(resources.getColor(R.color.remove_position_red));
                // enlarged, sized 18dp
                viewHolder.halfTimeScoreTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                
                viewHolder.finalTimeScoreTV.setText("- : -");
            }


            if ((position % 2) == 0) {
                // game not played yet
                this.listRow.setBackgroundResource(R.drawable.clickable_match_background_not_played_1);
            } else {
                this.listRow.setBackgroundResource(R.drawable.clickable_match_background_not_played_2);
            }
        }
		
		// setting date
		viewHolder.matchDateTV.setText(dateFunctions.convert(match.getDateTime()));
		// setting match number
		if (match.getName() != null) {
			// The localised label and the match name are joined with a space. A null name gives
			// empty text so a recycled row is cleared.
			String matchNoText = resources.getString(R.string.tab_content_match_no);
			viewHolder.matchNumberTV.setText(matchNoText + " " + match.getName());
		} else {
			viewHolder.matchNumberTV.setText("");
		}
		// setting round name/number
		viewHolder.roundNameTV.setText(getRoundName(matchDataWrapper.getRound(), matchDataWrapper.getGroup(), resources));
		// setting venue
		if (match.getVenue() != null) {
			// Venue text is copied as given, or cleared when it is null.
			viewHolder.venueTV.setText(match.getVenue());
		} else {
			viewHolder.venueTV.setText("");
		}
		
		
		// The id is copied to a final local so the listener made on this bind opens this match,
		// even on a recycled row.
		final long matchId = match.getId();
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the details activity directly, passing the id under PARAM_MATCH_ID.
				Intent intent = new Intent(context, MatchDetailsActivity.class);
				intent.putExtra(Consts.PARAM_MATCH_ID, matchId);
				context.startActivity(intent);
			}
		};
		
		this.listRow.setOnClickListener(clickListener);
	}

	public View getView() {
		return listRow;
	}
	
	/**
	 * Compares the round against each known stage in turn, and returns "" for a round that matches
	 * none. Only the group-stage branch reads group, adding its name after the label, so the group
	 * is only dereferenced for group-stage matches.
	 */
	private String getRoundName(Round round, Group group, Resources resources) {
		return round.isEqualByKeyNames(TournamentProperRoundConsts.groupSubstageRound())
        ? resources.getString(R.string.tab_content_group) + " " + group.getName() :
        (round.isEqualByKeyNames(TournamentProperRoundConsts.roundOf16()) ? resources.getString(R.string.tab_content_round_round_of_16_matches) :
        (round.isEqualByKeyNames(TournamentProperRoundConsts.quarterFinalsRound()) ? resources.getString(R.string.tab_content_round_quarter_finals) :
        (round.isEqualByKeyNames(TournamentProperRoundConsts.semiFinalsRound()) ? resources.getString(R.string.tab_content_round_semi_finals) :
        (round.isEqualByKeyNames(TournamentProperRoundConsts.thirdPlaceRound()) ? resources.getString(R.string.tab_content_round_third_place) :
        (round.isEqualByKeyNames(TournamentProperRoundConsts.finalRound()) ? resources.getString(R.string.tab_content_round_final) : "")))));
	}
	
	/**
	 * Replaces every occurrence of the English prefix with the localised text and keeps the rest.
	 * For example, "Winner of match No. 37" keeps " 37" after the translated prefix, and a name
	 * without the prefix is returned unchanged.
	 */
	private String convertSymbolicNameToProperLanguage(String symbolicName, Resources resources) {
		return symbolicName.replace(SYMBOLIC_NAME, resources.getString(R.string.match_symbolic_name_winner_of_match_no));
    }

	/**
	 * Holds references to the row's sub-views so rebinding avoids lookups. It is stored in and
	 * read from the row's tag.
	 */
	private class ViewHolder {
		public View topLine;
	    public TextView teamName1TV;
		public TextView teamName2TV;

		public ImageView teamFlag1IV;
		public ImageView teamFlag2IV;

		public TextView halfTimeScoreTV;
		public TextView finalTimeScoreTV;
		public TextView aetTV;

		public TextView matchDateTV;
		public TextView matchNumberTV;
		public TextView roundNameTV;
		public TextView venueTV;
	}
}
