/*
 * One video entry; its field names match the JSON fields the request asks for.
 */
package com.evvovan.mehndi.tutorial_videos;

public class MehndiTutorials_Bean {

	public String id;
	public String thumbnail_url;
	public String description;
	public String title;
	public String channel;
	public String owner;
	
}
