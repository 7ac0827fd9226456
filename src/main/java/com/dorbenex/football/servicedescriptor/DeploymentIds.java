/*
 * Defines the known deployments as shared DeploymentId instances, each pairing a deployment name
 * with a server version from ServiceDescriptor: two use version 1.1, two the current version.
 */
package com.dorbenex.football.servicedescriptor;

public class DeploymentIds {

	public static DeploymentId WORLD_CUP = new DeploymentId("footballcup2014", ServiceDescriptor.VERSION__1_1);
	public static DeploymentId CHAMPIONS_LEAGUE = new DeploymentId("championsleague2013-14",ServiceDescriptor.VERSION__1_1);
	public static DeploymentId EURO_2016 = new DeploymentId("euro2016",ServiceDescriptor.CURRENT_VERSION);
	public static DeploymentId EURO_2016_TEST = new DeploymentId("euro2016-test",ServiceDescriptor.CURRENT_VERSION);
}
