/*
 * Holds the string keys the app shares between its parts: broadcast action names, Intent extra
 * keys, preference keys and a JSON base file name. Each action string is built by prefixing the
 * app package, so app broadcasts share one namespace. The extra keys only match if the sender and
 * the receiver both use the same constant. The views below use ACTION_ADD_TAB with PARAM_TAB_TYPE
 * and PARAM_DEFINING_NAME, and PARAM_MATCH_ID for the match details screen.
 */
package com.dorbenex.football.euro.util;

public class Consts {
	// ----- <Receiver actions>
	
	private static final String APP_PACKAGE = "com.dorbenex.football.euro";
	
	/**
	 * Every action is the package name plus a suffix. A receiver must filter on the resulting full
	 * string, not on the constant's name.
	 */
	public static final String NO_ACTION = APP_PACKAGE + ".NO_ACTION";
	/**
	 * The suffix here differs from the constant name. Filters and senders that compare action
	 * strings see the value, not the name.
	 */
	public static final String ACTION_REFRESH_RESULTS = APP_PACKAGE + ".DATA_REFRESH_SERVICE";
	public static final String ACTION_REFRESH_MATCH_DETAILS = APP_PACKAGE + ".REFRESH_MATCH_DETAILS";
	public static final String ACTION_RELOAD_VIEWS = APP_PACKAGE + ".NEW_RELOAD_VIEWS";
	public static final String ACTION_NEW_LAST_UPDATE = APP_PACKAGE + ".NEW_LAST_UPDATE";
	public static final String ACTION_NEW_CONFIGURATION = APP_PACKAGE + ".NEW_CONFIGURATION";
	public static final String ACTION_NEW_DATA = APP_PACKAGE + ".NEW_DATA";
	public static final String ACTION_ADD_TAB = APP_PACKAGE + ".ADD_TAB";
	/**
	 * The action string is taken exactly as written, so any filter for it must use this constant
	 * rather than a retyped literal.
	 */
	public static final String ACTION_SELECT_STADIUM_TAB = APP_PACKAGE + ".SELECT_STADIUM_TABM";
	public static final String ACTION_REFRESH_NEWS = APP_PACKAGE + ".REFRESH_NEWS";
	// ----- </Receiver actions>
	
	// ----- <Intent extras>
	// generic List Tab
	public static final String PARAM_TAB_TYPE = "tabType";
	/**
	 * Sent with ACTION_ADD_TAB to say which item the new tab is for. GroupView puts a team name
	 * here.
	 */
	public static final String PARAM_DEFINING_NAME = "definingName";
	
	// MatchDetails
	public static final String PARAM_MATCH_ID = "matchId";
	
	// News
	public static final String PARAM_NEWS_TYPE = "newsType";
	/**
	 * The News extras and the Stadium extras below are plain keys without the package prefix, so
	 * they only need to be unique within one Intent.
	 */
	public static final String PARAM_NEWS_LANGUAGE = "newsLanguage";
	
	// Stadium
	public static final String PARAM_STADIUM_CITY = "stadiumCity";
	public static final String PARAM_STADIUM_DATA = "stadiumData";
	public static final String PARAM_STADIUM_SHOW_MAP_LICENCE = "mapLicence";
	
	/**
	 * This is an Intent extra key, like those above it, even though it sits outside the named
	 * groups.
	 */
	public static final String PARAM_PREMIUM_SUBSCRIPTION_CHANGE = "premiumSubscription";
	
	// misc
	public static final String PARAM_SHOW_TIME_ZONES = "showTimeZones";
	public static final String PARAM_URL_TO_OPEN = "urlToOpen";
	public static final String PARAM_SHOW_NETWORK_MESSAGE = "showNetworkMessage";
	// ----- </Intent extras>
	
	
	// ----- <Preferences>
	public static final String PREFS_LAST_DATA_UPDATE = "lastUpdate";
	public static final String PREFS_REFRESH_AT_START = "refreshAtStart";
	public static final String PREFS_TIME_ZONE = "timeZone";
	public static final String PREFS_RATED_APP = "ratedApp";
	public static final String PREFS_REFRESH_FREQUENCY = "refreshFrequency";
	public static final String PREFS_FIRST_RUN = "firstRun";
	/**
	 * The name says the stored value is in seconds. Readers and writers of this key must agree on
	 * that unit.
	 */
	public static final String PREFS_MATCH_DETAILS_REFRESH_INTERVAL_IN_SECONDS = "matchDetailsRefreshIntervalInSeconds";
	public static final String PREFS_MATCH_DETAILS_TIP = "detailsTip";
	public static final String PREFS_VERSION_CODE = "versionCode";
	public static final String PREFS_VERSION_GREATER_THAN = "versionGreaterThan";
	public static final String PREFS_DATE_TYPE = "dateType";
	public static final String PREFS_NEWS_LANGUAGE_NUMBER = "newsLanguageNumber";
	/**
	 * These two are stored values for PREFS_TIME_ZONE, not keys. They are the strings that setting
	 * holds.
	 */
	public static final String PREFS_TIME_ZONE_VALUE_DEFAULT = "Default";
	public static final String PREFS_TIME_ZONE_VALUE_LOCAL = "Local";
	/**
	 * Key under which the list of tabs is stored in preferences.
	 */
	public static final String PREFS_TAB_LIST_PROPER_TOURNAMENT = "tabListProperTournament";
    // ----- </Preferences>
    
    public static final String JSON_BASE_FILENAME = "proper_tournament_json_base";
}
