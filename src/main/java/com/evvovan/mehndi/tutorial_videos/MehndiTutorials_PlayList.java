/*
 * Shows the tutorial playlist as a paging list and opens the player for a tapped video. When the
 * list asks for more items, onLoadMoreItems calls RequestVideo with c_page. On success the
 * callback appends the page's entries to r_list, the list the adapter shares, and sets c_page and
 * hasMore from the reply, so the next request fetches the following page. With no network, or when
 * a request fails, the list is hidden and the error layout with a refresh button is shown, and
 * refresh retries the same c_page. onCreate sets up the ads, then initialized() builds the views,
 * the adapter and the API client that RequestVideo relies on.
 */
package com.evvovan.mehndi.tutorial_videos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.paging.listview.PagingListView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MehndiTutorials_PlayList extends Activity implements
		View.OnClickListener  {

	private ImageView btn_back;
	
	private TextView tv_error;
	private ImageView img_error;
	private ImageView btn_refresh;
	private RelativeLayout r_network;
	private ProgressDialog progressDialog;
	private MehndiTutorials_ApiClientClass mApiClientClass;
	/**
	 * Backing list shared with the adapter; rows are only ever appended, one page at a time in
	 * arrival order.
	 */
	public ArrayList<MehndiTutorials_Bean> r_list;
	private PagingListView listView;
	private MehndiTutorials_Adapter mVideoAdpater;
	boolean isLoading = true;
	boolean showMenu = false;
	boolean showads = true;
	/**
	 * Starts true, then takes each reply's has_more; once false, further load requests only end
	 * the loading state.
	 */
	private boolean hasMore;
	/**
	 * Starts at 1; for example, after page 3 arrives it becomes 4.
	 */
	private int c_page = 1;
	int limit;
	int selectedIndex;
	private String noNetwork = "";
	String wentWrong = "";
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getResources().getString(R.string.start_app_id), false);
	    StartAppAd.disableSplash();
		setContentView(R.layout.mehnditutorials_videoplaylist);
                
		BannerAdmob();
		InterstitialAdmob();
		
		Log.d("OnCreat", "done");
		initialized();
	}

	private void initialized() {

		Log.d("initialized", "done");
		progressDialog = new ProgressDialog(getApplicationContext());

		hasMore = true;
		btn_back = (ImageView) findViewById(R.id.btn_back);

		noNetwork = getResources().getString(R.string.no_network);
		
		wentWrong = getResources().getString(R.string.went_wrong);

		tv_error =  (TextView) findViewById(R.id.tv_error);
		img_error = (ImageView) findViewById(R.id.img_error);
		btn_refresh = (ImageView) findViewById(R.id.btn_refresh);

		btn_back.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);

		r_network = (RelativeLayout) findViewById(R.id.internetLayout);

		listView = (PagingListView) findViewById(R.id.listView);
		r_list = new ArrayList<MehndiTutorials_Bean>();

		mVideoAdpater = new MehndiTutorials_Adapter(this,
				R.layout.mehnditutorials_itemrow, r_list);
		listView.setAdapter(mVideoAdpater);
		// Nothing at start calls RequestVideo directly, so the first page is requested through the
		// paging listener below.
		listView.setHasMoreItems(true);

		listView.setPagingableListener(new PagingListView.Pagingable() {
			@Override
			public void onLoadMoreItems() {
				if (hasMore) {
					Log.d("list hasMore", "" + hasMore);
					// c_page is the next page to fetch and only advances on success.
					RequestVideo(c_page);
					Log.d("ListView", "done");

				} else {
					Log.d("outside list hasMore", "" + hasMore);

					Log.d("onFinish", "done");
					// Passes false for more items and no new rows, which ends the pending load.
					listView.onFinishLoading(false, null);
					Log.d("onFinish afer", "done");
				}

			}
		});


		// listener for seleting the item
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedIndex = position;
				Log.d("position ", " " + selectedIndex + " " + position);

				// A tap at a position past the end of r_list has no entry to open, so it is
				// ignored.
				if (selectedIndex >= r_list.size()) {
					Log.d("selected > list size ", " " + selectedIndex);
				} else {
					String videoId = r_list.get(selectedIndex).id;
					Log.d("Video path One ", videoId);
					Intent intent = new Intent(MehndiTutorials_PlayList.this,
							MehndiTutorials_Player.class);
					// The player reads the id back under this same "id" key.
					intent.putExtra("id",videoId);

					startActivity(intent);
				}

			}

		});

		// Every RequestVideo call goes through this client, so it has to exist before the first
		// page is requested.
		mApiClientClass = new MehndiTutorials_ApiClientClass();

	}

	/**
	 * Checks connectivity first. Offline, it hides the list and shows the no-network layout with
	 * refresh. Online, it hides that layout and starts the asynchronous page request, whose
	 * callback updates the list later.
	 */
	public void RequestVideo(int page) {
		// calling isNetworkConnected function
		if (!MehndiTutorials_Const.isNetworkConnected(MehndiTutorials_PlayList.this)) {
			
			
			showMenu = true;
			isLoading = false;

			tv_error.setText(noNetwork);
			img_error.setImageResource(R.drawable.no_wifi);
			r_network.setVisibility(View.VISIBLE); // if connection fail shows
													// internet support layout

			listView.setVisibility(View.GONE);
			btn_refresh.setVisibility(View.VISIBLE);

		} else {

			listView.setVisibility(View.VISIBLE);
			showMenu = false;
			isLoading = true;

			tv_error.setText(noNetwork);
			img_error.setImageResource(R.drawable.no_wifi);
			r_network.setVisibility(View.GONE);
			btn_refresh.setVisibility(View.GONE);

			mApiClientClass.m_ApiService.getPlayList(page,new Callback<MehndiTutorials_PlayResponse>() {
						@Override
						public void success(MehndiTutorials_PlayResponse resp,
								Response response) {
							// Based on the page number the reply reports, not the one requested;
							// for example, a reply for page 2 sets c_page to 3.
							c_page = resp.page + 1;
							hasMore = resp.has_more;
							// An empty page adds no rows, but still ends the loading.
							if (resp.list.size() > 0) {
								limit = resp.limit;

								r_list.addAll(resp.list);
								// r_list was changed directly rather than through the adapter, so
								// the adapter is set again to make the list show the new rows.
								listView.setAdapter(mVideoAdpater);
								listView.setHasMoreItems(hasMore);
								listView.setIsLoading(false);
								// Scrolls to the first row of the new page, e.g. after a page of 5
								// the list holds 25 and selection is 20.
								listView.setSelection(r_list.size() - resp.list.size());

							} else {
								listView.onFinishLoading(hasMore, null);
							}

							Log.i("Response", "Success");
						}

						@Override
						public void failure(RetrofitError error) {
							Log.d("RetofitError ", error.toString());
							progressDialog.hide();

							Log.i("Response", "Failed");

							// Uses the same error layout as the offline branch, but with the
							// generic failure text.
							isLoading = false;
							showMenu = true;
							listView.setVisibility(View.GONE);
							btn_refresh.setVisibility(View.VISIBLE); // if
																		// connection
																		// fail
																		// shows
																		// refresh
																		// button
							tv_error.setText(wentWrong);
							img_error.setImageResource(R.drawable.no_wifi);
							r_network.setVisibility(View.VISIBLE);
						}

					});
		}
	}

	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_refresh:
			InterstitialAdmob();
			Log.d("Refresh", "done");
			// Retries whichever page failed or was skipped offline, since c_page has not moved.
			RequestVideo(c_page);
			break;
		default:
			break;
		}

	}


	
	
	public void BannerAdmob() {
		
		AdView mAdView = (AdView) findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}
	
	/**
	 * Each call creates and loads a new interstitial, and its listener shows it as soon as it
	 * loads, so every refresh tap can display an ad.
	 */
	public void InterstitialAdmob(){
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd
				.setAdUnitId(getResources().getString(R.string.AD_INIT));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				if (mInterstitialAd.isLoaded()) {

					mInterstitialAd.show();

				}

			}

		});
		
		
	}
	
	
	@Override
    public void onBackPressed() { StartAppAd.showAd(this); super.onBackPressed(); }



}
