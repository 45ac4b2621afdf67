package com.prirarix.car.lizi.activity.recommend;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetTotalRankTopicAsyTask;
import com.prirarix.clz.vo.UserTopicVo;

/**
 * Loads one page of total-rank topics into the left fragment's list.
 */
class LeftTopicLoadTask extends GetTotalRankTopicAsyTask {
	final LeftTopicFragment fragment;
	private boolean silentOnEmpty;
	/** The page this task asks for, taken from its first argument. */
	private int page;
	public LeftTopicLoadTask(LeftTopicFragment fragment,boolean progressFlag,boolean silentOnEmpty) {
		super(fragment.getActivity(),progressFlag,silentOnEmpty);
		this.fragment = fragment;
		this.silentOnEmpty = silentOnEmpty;
	}
	@Override
	protected String doInBackground(Object... params) {
		page = (Integer) params[0];
		return super.doInBackground(params);
	}
	@Override
	protected void dealwithSuccess(
			JSONArray list) {
		
		// A null array leaves the list unchanged and still runs the base success handling.
		if(list!=null){

        if (page == 0) {
			// Clearing on arrival keeps the old rows visible until the reload answers.
			fragment.topics.clear();
		}
        // An empty page returns early, skipping the base success handling and leaving currentPage
        // at the last page loaded; the toast shows only when not silent.
        if(list.size()==0){
        	fragment.notifyAdapterChanged();
        	if(!silentOnEmpty){
        		Toast.makeText(fragment.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT)
    			.show();
        	}
        	return;
        }
		
		for (int i = 0; i < list.size(); i++) {
			// Each element is re-serialized so it can be bound to UserTopicVo.
			String jsonString = ((JSONObject) list.get(i)).toJSONString();
			UserTopicVo vo = JSON.parseObject(jsonString, UserTopicVo.class);
			fragment.topics.add(vo);
		}
		fragment.currentPage = page;
        fragment.notifyAdapterChanged();
        
		}
		super.dealwithSuccess(list);
	}
	@Override
	protected void onPostExecute(String result) {
		fragment.pullListView.onRefreshComplete();
		super.onPostExecute(result);
	}
}
