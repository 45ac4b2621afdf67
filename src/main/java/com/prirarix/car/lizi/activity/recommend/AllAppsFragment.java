/*
 * Shows a pull-to-refresh grid of user topics filtered by the hosting MainActivity's filterIndex,
 * and pages through them with AllAppsLoadTask. The adapter, AllAppsLoadTask and
 * AllAppsItemClickListener all share the items list: the adapter reads it, the task clears and
 * appends to it, and the click listener reads one entry by position. A load starts from
 * onCreateView when the list is empty, from refreshData, or from AllAppsRefreshListener on a pull,
 * and each one passes a page index followed by the filter index. The list and currentPage go into
 * the instance state bundle, so a recreated view with saved items skips the first load.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.adapter.grid.TopicListAdapter;

import java.util.ArrayList;

public class AllAppsFragment extends Fragment {
	PullToRefreshGridView pullGridView;
	GridView gridView;
	private TopicListAdapter adapter;
	MainActivity mainActivity;
	/**
	 * onCreateView replaces this list with the restored one before the adapter is built, so the
	 * adapter and the listeners see the same list.
	 */
	public ArrayList items = new ArrayList();

	/**
	 * Zero-based index of the last page loaded, set to zero when a reload starts; a pull up asks
	 * for the page after it.
	 */
	int currentPage = 0;

	private void initViews(View layout) {
		pullGridView = (PullToRefreshGridView) layout
				.findViewById(R.id.all_apps_gridview);
		gridView = pullGridView.getRefreshableView();
		pullGridView.setOnRefreshListener(new AllAppsRefreshListener(this));
		// If the layout already sets BOTH, the mode becomes pull-down only. Any other mode becomes
		// BOTH, which is the only case where pulling up for the next page is available.
		pullGridView.setMode(pullGridView.getMode() == Mode.BOTH ? Mode.PULL_FROM_START
				: Mode.BOTH);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AllAppsItemClickListener(
			this);

	/**
	 * The adapter exists only after onCreateView, so a call made before then does nothing.
	 */
	final void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does nothing until onCreateView has built the adapter. After that it empties the list,
	 * resets the page to zero and reloads page zero. The progress flag is true only when
	 * MainActivity.getCurrentPage() returns 1.
	 */
	public void refreshData() {
		Log.d("onCreateView", "mainfragment notifyData");
		if (adapter != null) {
			currentPage = 0;
			items.clear();

			// Notifying right after the clear makes the grid show as empty while the reload runs.
			notifyAdapterChanged();
			if (mainActivity.getCurrentPage() == 1) {
				Log.d("onCreateView", "mainfragment notifyData1");
				new AllAppsLoadTask(this, true).execute(currentPage,
						mainActivity.filterIndex);
			} else {
				Log.d("onCreateView", "mainfragment notifyData2");
				new AllAppsLoadTask(this, false).execute(currentPage,
						mainActivity.filterIndex);
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("onCreateView", "mainfragment onCreateView");
		if (savedInstanceState != null) {
			// The restored values replace the field defaults. The list cast expects the bundle to
			// hold what onSaveInstanceState stored under "list".
			currentPage = savedInstanceState.getInt("curPage", 0);
			items = (ArrayList) savedInstanceState.getSerializable("list");
		}
		// The hosting activity must be a MainActivity. refreshData and the listeners read
		// filterIndex, getCurrentPage and dismissManagerPopup through this field.
		mainActivity = (MainActivity) this.getActivity();
		View layout = inflater.inflate(R.layout.imagecache, container, false);
		initViews(layout);
		adapter = new TopicListAdapter(this.getActivity(), items);
		System.out.println();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
		// Only an empty list triggers the first load, and that load always has progress on. A
		// restored non-empty list is shown as it is.
		if (items.size() == 0) {
			new AllAppsLoadTask(this, true).execute(currentPage,
					mainActivity.filterIndex);
		}

		return layout;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    // Both keys must match the ones that onCreateView reads back.
	    savedInstanceState.putInt("curPage", currentPage);
	    savedInstanceState.putSerializable("list", items);
	    super.onSaveInstanceState(savedInstanceState);
	}
}
