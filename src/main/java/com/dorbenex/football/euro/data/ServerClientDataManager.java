/*
 * Fetches tournament data from the remote service, stores it as JSON in a private app file, and
 * reloads that file when no fresh data is held. requestDataFromServer sends the last known
 * version, so the server can return entities only when something newer exists. After each
 * successful call it stores the fetch time in preferences and broadcasts it; new entities are also
 * versioned, saved and announced. requestDataFromBase fills entities from the file only while
 * dataAvailable is false, so data from the server takes precedence. Results are reported to the
 * user as toasts posted to the caller's UI-thread handler.
 */
package com.dorbenex.football.euro.data;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorbenex.football.client.ServiceClientImpl;
import com.dorbenex.football.client.restclient.RestCommunicationException;
import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.ClientDeploymentId;
import com.dorbenex.football.common.service.model.ClientPlatform;
import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.GetMatchesRequest;
import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesResponse;
import com.dorbenex.football.common.service.model.MatchRequest;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.util.Consts;
import com.dorbenex.football.servicedescriptor.DeploymentId;
import com.dorbenex.football.servicedescriptor.DeploymentIds;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServerClientDataManager {
	private static final boolean DEBUG = false;
	public static final String TAG = "ServerClientDataManagement";
	
	private FootballApp application;
	private SharedPreferences sharedPreferences;
	private ServiceClientImpl service;
	private GetTournamentProperEntitiesResponse getTournamentProperEntitiesResponse;
	/**
	 * Set once entities have been loaded from either the server or the file; it is never reset in
	 * this class.
	 */
	private boolean dataAvailable = false;
	private Entities entities;
	private Date lastUpdateDate;
	/**
	 * Version of the stored entities, sent as the lower bound of the next request; null asks for
	 * everything.
	 */
	private String versionGreaterThan;
	private boolean testMode = false;
	
	private final int TOAST_DELAY = 500;
	
	public ServerClientDataManager(String hostName, FootballApp application) {
		this.application = application;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
		// Fallback version name, used only when the package lookup fails.
		String appVersion = "1.00";
		try {
			appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "NameNotFoundException", e);
		}
		service = new ServiceClientImpl.Builder().withHost(hostName).withDeploymentId(getDeploymentId())
				.withClientDeploymentId(new ClientDeploymentId(appVersion, ClientPlatform.GOOGLE))
				.withUseServicePrefix(true)
				.build();
		// Preferences keep an empty string for "no version", which is turned into null below so
		// the request carries no version bound.
		versionGreaterThan = sharedPreferences.getString(Consts.PREFS_VERSION_GREATER_THAN, "");
		this.setLastDataUpdate();
		if (versionGreaterThan.equals("")) {
			versionGreaterThan = null;
		}
	}
	
	private DeploymentId getDeploymentId() {
		// testMode is initialised false and nothing in this class sets it, so the client is built
		// with the non-test deployment id.
		return testMode ? DeploymentIds.EURO_2016_TEST : DeploymentIds.EURO_2016;
	}
	
	public void setLastDataUpdate() {
		// A stored value of 0 means no fetch has been recorded, and getLastUpdate then throws
		// NoDataException.
		long lastUpdatePrefs = sharedPreferences.getLong(Consts.PREFS_LAST_DATA_UPDATE, 0);
		if (lastUpdatePrefs != 0) {
			lastUpdateDate = new Date(lastUpdatePrefs);
		} else {
			lastUpdateDate = null;
		}
	}
	
	public void setVersionGreaterThanAsNull() {
		versionGreaterThan = null;
	}
	
	/**
	 * Returns null when there is no internet connection or the service call fails; only each
	 * match's FIFA id goes into the request.
	 */
	public GetMatchesResponse requestMatchDetails(List<Match> matches, Handler UIThreadHandler) {
		GetMatchesResponse getMatchesResponse = null;
		if (application.isInternetAvailable()) {
			GetMatchesRequest getMatchesRequest = new GetMatchesRequest().withMatches(transformToMatchRequest(matches));
			try {
				getMatchesResponse = service.getMatches(getMatchesRequest);
			} catch(RestCommunicationException e) {
				Log.e(TAG, "RestCommunicationException", e);
			}
		} 
		return getMatchesResponse;
	}
	
	private List<MatchRequest> transformToMatchRequest(List<Match> matches) {
		List<MatchRequest> matchRequestList = new ArrayList<MatchRequest>();
		for (Match m : matches) {
			matchRequestList.add(new MatchRequest().withFifaId(m.getFifaId()));
		}
		return matchRequestList;
	}
	
	public void requestDataFromServer(Handler UIThreadHandler, boolean showNetworkMessage) {
		try {
			if (application.isInternetAvailable()) {
				GetTournamentProperEntitiesRequest getTournamentProperEntitiesRequest = new GetTournamentProperEntitiesRequest();
				getTournamentProperEntitiesRequest.setVersionGreaterThan(versionGreaterThan);
				getTournamentProperEntitiesResponse = service.getTournamentProperEntities(getTournamentProperEntitiesRequest);
				// Updates the existing Date object in place, so a Date that getLastUpdate returned
				// earlier also shows the new time.
				if (lastUpdateDate != null) {
					lastUpdateDate.setTime(System.currentTimeMillis());
				} else {
					lastUpdateDate = new Date();
				}
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// The timestamp is saved and broadcast whenever the server answers, even when
				// there are no new entities, so "last update" means the last successful check.
				editor.putLong(Consts.PREFS_LAST_DATA_UPDATE, lastUpdateDate.getTime());
				editor.commit();
				
				application.sendBroadcast(new Intent(Consts.ACTION_NEW_LAST_UPDATE));
				
				// Null entities mean the server had nothing newer than versionGreaterThan.
				if (getTournamentProperEntitiesResponse.getEntities() != null) {
					entities = getTournamentProperEntitiesResponse.getEntities();
					// The new version is committed to preferences before the file is written, so
					// if saveDataToBase throws, preferences already hold the new version and
					// dataAvailable is true.
					versionGreaterThan = entities.getVersion();
					editor.putString(Consts.PREFS_VERSION_GREATER_THAN, versionGreaterThan);
					editor.commit();
					
					dataAvailable = true;
					saveDataToBase();
					
					application.sendBroadcast(new Intent(Consts.ACTION_NEW_DATA));
					
					if (showNetworkMessage) UIThreadHandler.post(new ToastMaker(R.string.info_new_data_downloaded));
				} else {
					if (showNetworkMessage) UIThreadHandler.post(new ToastMaker(R.string.info_no_new_data_on_server));
				}
			} else {
				if (showNetworkMessage) UIThreadHandler.post(new ToastMaker(R.string.info_no_internet_connection));
			}
		} catch(RestCommunicationException e) {
			Log.e(TAG, "RestCommunicationException", e);
			if (showNetworkMessage) UIThreadHandler.post(new ToastMaker(R.string.info_cant_pull_data));
		} catch(IOException e) {
			Log.e(TAG, "IOException", e);
			if (showNetworkMessage) UIThreadHandler.post(new ToastMaker(R.string.info_cant_save_data));
		}
	}
	
	/**
	 * A missing file throws from openFileInput and is swallowed, leaving entities unchanged and
	 * dataAvailable false; an empty file is skipped in the same way.
	 */
	public void requestDataFromBase() {
		if (!dataAvailable) {
			try {
				String jsonStr = readJsonDataFromFile();
				if (jsonStr != null) {
					if (!jsonStr.equals("")) {
						entities = deserialize(jsonStr);
						dataAvailable = true;
					}
				}
		    } catch (IOException e) {
		        //do nothing
		    }
		}
	}
	
	public Entities getEntities() {
		return entities;
	}

	/**
	 * Throws instead of returning null when no fetch time exists, either in memory or in
	 * preferences.
	 */
	public Date getLastUpdate() throws NoDataException {
		if (lastUpdateDate == null) {
			throw new NoDataException();
		}
		return lastUpdateDate;
	}
	
	private void saveDataToBase() throws IOException {
		saveJsonDataToFile(serialize(entities));
	}

	private String readJsonDataFromFile() throws IOException {
		// Each line is re-joined with "\n", so a non-empty file always comes back with a trailing
		// newline, which the JSON parser ignores.
		StringBuffer outStringBuf = new StringBuffer();
		FileInputStream fIn = application.openFileInput(Consts.JSON_BASE_FILENAME);
		InputStreamReader isr = new InputStreamReader(fIn);
		BufferedReader inBuff = new BufferedReader(isr);
		
		String inputLine = null;
		while ((inputLine = inBuff.readLine()) != null) {
			outStringBuf.append(inputLine);
			outStringBuf.append("\n");
		}
		inBuff.close();
		return outStringBuf.toString();
	}
	
	public void saveJsonDataToFile(String jsonStr) throws IOException {
		// MODE_PRIVATE replaces any earlier file contents instead of appending to them.
		FileOutputStream fOut = application.openFileOutput(Consts.JSON_BASE_FILENAME, Context.MODE_PRIVATE);
		OutputStreamWriter osw = new OutputStreamWriter(fOut);
		osw.write(jsonStr);
		osw.flush();
		osw.close();
	}
	
	private String serialize(Object object) {
		// Uses the shared GsonUtil builder, so the type adapters match those that deserialize
		// uses; pretty printing changes only whitespace.
		GsonBuilder gsonBuilder = new GsonUtil().getGsonBuilder();
		gsonBuilder.setPrettyPrinting();
		Gson gson = gsonBuilder.create();
		return gson.toJson(object);
	}
	
	private Entities deserialize(String jsonStr) {
		GsonBuilder gsonBuilder = new GsonUtil().getGsonBuilder();
		Gson gson = gsonBuilder.create();
		return gson.fromJson(jsonStr, Entities.class);
	}
	
	/**
	 * Posted to the UI-thread handler, because toasts are shown from that thread while fetches run
	 * elsewhere; it uses the application context, so it does not depend on any activity.
	 */
	private class ToastMaker implements Runnable {
		private int strResId;
		
		public ToastMaker(int strResId) {
			this.strResId = strResId;
		}
		
		@Override
		public void run() {
			Toast toast = Toast.makeText(application, strResId, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
