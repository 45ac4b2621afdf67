/*
 * Loads one page of recommended topics for a WonderfulFragment and writes the result into that
 * fragment's shared state: its items list, currentPage, gridView and pullGridView. The page number
 * arrives as the first execute argument. doInBackground stores it, and dealwithSuccess then uses
 * it to decide whether to clear or append the list and whether currentPage moves on. onPostExecute
 * ends the pull-to-refresh indicator when the task finishes.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.widget.Toast;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.DimenUtils;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetRecommendTopicAsyncTask;

import java.util.List;

class RecommendLoadTask extends GetRecommendTopicAsyncTask {
    final WonderfulFragment fragment;
    /** The page this task asks for, taken from its first argument. */
    private int page;

    public RecommendLoadTask(WonderfulFragment fragment, boolean progressFlag) {
        super(fragment.getActivity(), progressFlag);
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Object... params) {
        // params[0] must be an Integer, or the cast throws. It is saved because dealwithSuccess
        // receives only the list.
        this.page = (Integer) params[0];
        return super.doInBackground(params);
    }

    @Override
    protected void dealwithSuccess(List list) {
        // Page 0 replaces the list and later pages append, by the page the task was started with.
        if (this.page == 0) {
            this.fragment.items.clear();
        }
        // An empty page leaves currentPage unchanged, so the next pull up asks for the same page
        // again.
        if (list.size() == 0) {
            Toast.makeText(this.fragment.getActivity(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86", Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.items.addAll(list);
            this.fragment.currentPage = this.page;
            System.out.println("mainfragment list size " + this.fragment.items.size());
            this.fragment.notifyAdapterChanged();
            if (this.page > 0) {
                this.fragment.gridView.smoothScrollBy(DimenUtils.getDimensionPixel(this.fragment.getActivity(), R.dimen.gridview_smoothScrollby), 0);
            }
            super.dealwithSuccess(list);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        this.fragment.pullGridView.onRefreshComplete();
        super.onPostExecute(result);
    }
}
