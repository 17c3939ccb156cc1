/*
 * One page of the playlist reply: page number, entries, page size, and whether more pages follow.
 */
package com.evvovan.mehndi.tutorial_videos;

import java.util.ArrayList;

public class MehndiTutorials_PlayResponse {

	public int page;
	public boolean explicit;
	public ArrayList<MehndiTutorials_Bean> list;
	public int limit;
	public boolean has_more;
}
