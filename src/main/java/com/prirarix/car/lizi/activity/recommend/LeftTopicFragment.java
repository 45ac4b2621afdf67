/*
 * Shows a pull-to-refresh list of topics loaded page by page through LeftTopicLoadTask, tracking
 * the last loaded page in currentPage. The topics list is shared with the adapter, the load task
 * and LeftItemClickListener; the adapter is handed that listener to attach to each row. Each load
 * passes only a page index. Whether a load shows progress, and whether it toasts on an empty
 * result, depends on MainActivity reporting page 2 as current.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.adapter.ui.TopicAdapter;

import java.util.ArrayList;

public class LeftTopicFragment extends Fragment {
	PullToRefreshListView pullListView;
	private ListView listView;

	private TopicAdapter adapter;
	MainActivity mainActivity;
	
	/**
	 * onCreateView replaces this list with the restored one before building the adapter, so the
	 * adapter and the click listener share it.
	 */
	ArrayList topics = new ArrayList();
		

	/**
	 * Zero-based index of the last page loaded, set to zero when a reload starts; a pull up asks
	 * for the page after it.
	 */
	int currentPage = 0;
	
	private void initViews(View layout){
		pullListView = (PullToRefreshListView)layout.findViewById(R.id.fragment_listview);
		pullListView.setOnRefreshListener(new LeftRefreshListener(this));
		
		// If the layout already sets BOTH, the mode becomes pull-down only; any other mode becomes
		// BOTH.
		pullListView.setMode(pullListView.getMode()== Mode.BOTH?Mode.PULL_FROM_START:Mode.BOTH);
		
		listView = pullListView.getRefreshableView();
	}
	
	/**
	 * This listener goes to TopicAdapter rather than to the list view, and it reads each row's
	 * position from the clicked view's tag.
	 */
	private View.OnClickListener itemClickListener = new LeftItemClickListener(this);

	final void notifyAdapterChanged() {
		// The adapter is null until onCreateView has run.
		if(adapter!=null){
		adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Ignored until the adapter exists. When MainActivity reports page 2, the reload shows
	 * progress and toasts on an empty result. Otherwise it runs with progress off and stays silent
	 * when the result is empty.
	 */
	public void refreshData() {
		Log.d("onCreateView", "leftfragment notifyData");
		if (adapter != null) {
			currentPage = 0;
			topics.clear();
			notifyAdapterChanged();
			if(mainActivity.getCurrentPage()==2){
				Log.d("onCreateView", "leftfragment notifyData1");
				new LeftTopicLoadTask(this,true,false).execute(currentPage);
			}else{
				Log.d("onCreateView", "leftfragment notifyData2");
			new LeftTopicLoadTask(this,false,true).execute(currentPage);
			}
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState) {
		Log.d("onCreateView", "leftfragment onCreateView");
		if (savedInstanceState != null) {
		    // The restored values replace the defaults. The list cast expects what
		    // onSaveInstanceState stored under "list".
		    currentPage = savedInstanceState.getInt("curPage", 0);
		   topics = (ArrayList)savedInstanceState.getSerializable("list");
		}
		mainActivity = (MainActivity)this.getActivity();
		View layout = inflater.inflate(R.layout.fragment_layout,container, false);
		initViews(layout);
		adapter = new TopicAdapter(this.getActivity(),topics,itemClickListener);
		listView.setAdapter(adapter);
		
		// Uses the same flag choice as refreshData, but only when nothing was restored.
		if(topics.size()==0){
			if(mainActivity.getCurrentPage()==2){
				new LeftTopicLoadTask(this,true,false).execute(currentPage);
			}else{
				new LeftTopicLoadTask(this,false,true).execute(currentPage);
			}
		}
		
		return layout;
	}

	

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    // Both keys must match the ones read in onCreateView.
	    savedInstanceState.putInt("curPage", currentPage);
	    savedInstanceState.putSerializable("list", topics);
	    super.onSaveInstanceState(savedInstanceState);
	}
}
