package com.dorbenex.football.euro.matchdetails;

import android.app.Activity;
import android.view.View;

import com.dorbenex.football.euro.data.DateFunctions;

// SKELETON: to be written
public class MatchDetailsViewHolder {

    public MatchDetailsViewHolder(View view, Activity activity, DateFunctions dateFunctions) {
    }

    public void setData(MatchDetailsModel data) {
    }
}
