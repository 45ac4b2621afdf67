/*
 * Fetches one page of user topics for AllAppsFragment and merges it into the fragment's items.
 * doInBackground records the requested page before the base request runs. dealwithSuccess turns
 * each JSON object into a UserTopicVo, replacing the list for page zero and appending for later
 * pages, then updates currentPage and notifies the adapter. onPostExecute ends the pull-to-refresh
 * state before the base post-execute handling.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetUserTopicListAsyTask;
import com.prirarix.car.lizi.util.DimenUtils;
import com.prirarix.clz.vo.UserTopicVo;

class AllAppsLoadTask extends GetUserTopicListAsyTask {
	final AllAppsFragment fragment;
	/** The page this task asks for, taken from its first argument. */
	private int page;
	public AllAppsLoadTask(AllAppsFragment fragment,boolean progressFlag) {
		super(fragment.getActivity(),progressFlag);
		this.fragment = fragment;
	}
	@Override
	protected String doInBackground(Object... params) {
		// The cast needs the first argument to be an Integer. Callers pass the page index first
		// and the filter index second.
		page = (Integer) params[0];
		return super.doInBackground(params);
	}
	@Override
	protected void dealwithSuccess(JSONArray list) {
		if(list!=null){

        // Page zero clears the list even when the response is empty, so a reload that returns
        // nothing leaves the grid empty.
        if (page == 0) {
        	fragment.items.clear();
		}
        
        // An empty page always shows the toast and returns early, skipping the base success
        // handling and leaving currentPage at the last page loaded.
        if(list.size()==0){
        	fragment.notifyAdapterChanged();
        	Toast.makeText(fragment.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT)
			.show();
        	return;
        }
		
		for (int i = 0; i < list.size(); i++) {
			// Each element is re-serialised and then parsed as UserTopicVo. An element that is not
			// a JSONObject throws ClassCastException here.
			String jsonString = ((JSONObject) list.get(i)).toJSONString();
			UserTopicVo vo = JSON.parseObject(jsonString, UserTopicVo.class);
			System.out.println();
			fragment.items.add(vo);
		}
		System.out.println("mainfragment list size "+fragment.items.size());
		// Only a non-empty page reaches this line. For example, a pull up from currentPage 2
		// requests page 3, and a non-empty result sets currentPage to 3.
		fragment.currentPage = page;
        fragment.notifyAdapterChanged();
        // Only appended pages scroll the grid, by the gridview_smoothScrollby dimension; a
        // page-zero load leaves the scroll position alone.
        if(page>0){
		fragment.gridView.smoothScrollBy(DimenUtils.dimenPixels(fragment.getActivity(), R.dimen.gridview_smoothScrollby), 0);
        }
		}
		// A null list skips all merging and goes straight to the base success handling.
		super.dealwithSuccess(list);
	}
	@Override
	protected void onPostExecute(String result) {
		fragment.pullGridView.onRefreshComplete();
		super.onPostExecute(result);
	}
}
