/*
 * Loads one page of monthly ranked topics into RightTopicFragment. doInBackground records the page
 * from the first argument. dealwithSuccess replaces the topics for page zero or appends them for
 * later pages, then sets currentPage and refreshes the adapter. onPostExecute completes the
 * pull-to-refresh state.
 */
package com.prirarix.car.lizi.activity.recommend;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetMonthRankTopicAsyTask;

import java.util.List;

class RightMonthLoadTask extends GetMonthRankTopicAsyTask {
	final RightTopicFragment fragment;
	/** The page this task asks for, taken from its first argument. */
	private int page;
	public RightMonthLoadTask(RightTopicFragment fragment,boolean progressFlag,boolean silentOnEmpty) {
		super(fragment.getActivity(),progressFlag,silentOnEmpty);
		this.fragment = fragment;
	}
	@Override
	protected String doInBackground(Object... params) {
		page = (Integer) params[0];
		return super.doInBackground(params);
	}
	@Override
	protected void dealwithSuccess(List list) {
		

        if (page == 0) {
			fragment.topics.clear();
		}
        
        // An empty list still advances currentPage. For example, an empty page 3 makes the next
        // pull up ask for page 4.
        fragment.topics.addAll(list);
        fragment.currentPage = page;
        fragment.notifyAdapterChanged();
        
		super.dealwithSuccess(list);
	}
	@Override
	protected void onPostExecute(String result) {
		fragment.pullListView.onRefreshComplete();
		super.onPostExecute(result);
	}
}
