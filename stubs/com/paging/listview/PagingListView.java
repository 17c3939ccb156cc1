// A small working stand-in for the paging list view library (not served by Maven Central): a ListView that asks
// its listener for more items when its end is shown, and shows a loading row at the bottom meanwhile.
package com.paging.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

public class PagingListView extends ListView {

	public interface Pagingable {
		void onLoadMoreItems();
	}

	private final View loadingView;
	private Pagingable pagingableListener;
	private boolean hasMoreItems;
	private boolean isLoading;

	public PagingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadingView = new ProgressBar(context);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (first + visible >= total && hasMoreItems && !isLoading && pagingableListener != null) {
					setIsLoading(true);
					pagingableListener.onLoadMoreItems();
				}
			}
		});
	}

	public void setPagingableListener(Pagingable pagingableListener) {
		this.pagingableListener = pagingableListener;
	}

	public void setHasMoreItems(boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
	}

	public void setIsLoading(boolean isLoading) {
		this.isLoading = isLoading;
		if (isLoading) {
			addFooterView(loadingView, null, false);
		} else {
			removeFooterView(loadingView);
		}
	}

	/** Ends a load; the app puts new items into its adapter's list itself. */
	public void onFinishLoading(boolean hasMoreItems, List<?> newItems) {
		setHasMoreItems(hasMoreItems);
		setIsLoading(false);
	}
}
