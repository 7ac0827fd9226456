/*
 * Construction status of a stadium, shown as text by StadiumFragment.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

public enum StadiumType {
	NEW_STADIUM,
	RENOVATED,
	NO_CHANGE;
}
