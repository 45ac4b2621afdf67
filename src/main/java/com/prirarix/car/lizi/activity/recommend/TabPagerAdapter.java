/*
 * Serves a fixed list of Fragment pages to a ViewPager, using each fragment's root view as the
 * page object, and forwards page events to an optional PageChangeListener. The constructor
 * registers this object as both the pager's adapter and its page-change listener. The first time a
 * page is instantiated, its fragment is added to the FragmentManager. After that, only the
 * fragment's view moves in and out of the pager container. On selection, the previously shown
 * fragment gets onPause and onStop called directly, and the newly selected one gets onStart and
 * onResume if it is added.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
   private FragmentManager fragmentManager;
   private ViewPager viewPager;
   private List fragments;
   private PageChangeListener pageChangeListener;
   /**
    * Index of the page last reported by onPageSelected, starting at 0. It names the fragment to
    * pause on the next selection.
    */
   private int currentPosition = 0;
   public TabPagerAdapter(FragmentManager fm,ViewPager view,List fragments){
	   this.fragments = fragments;  
       this.fragmentManager = fm;  
       this.viewPager = view;  
       this.viewPager.setAdapter(this);  
       this.viewPager.setOnPageChangeListener(this);  
   }
   public void setPageChangeListener(PageChangeListener pageChangeListener) {  
       this.pageChangeListener = pageChangeListener;  
   }  
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view leaves the container while the fragment stays added, so a later
		// instantiateItem reuses it without another transaction.
		container.removeView(((Fragment)fragments.get(position)).getView());
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragmentPage = ((Fragment)fragments.get(position));
		// attach the fragment to the manager on first use so that its view gets created
		if (!fragmentPage.isAdded()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(fragmentPage, fragmentPage.getClass().getSimpleName());
			ft.commit();
			// Running the pending transaction now completes the add before the fragment's view is
			// read below.
			fragmentManager.executePendingTransactions();
		}

		// A view that already has a parent is not added again, since addView throws for a view
		// that has one.
		if (fragmentPage.getView().getParent() == null) {
			container.addView(fragmentPage.getView());
		}
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return fragmentPage.getView();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
    public void onPageScrollStateChanged(int state) {  
        if (null != pageChangeListener) {  
            pageChangeListener.onPageScrollStateChanged(state);  
        }  
   }  
	@Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
       if (null != pageChangeListener) {  
           pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);  
       }  
   }  
	@Override
   public void onPageSelected(int position) {  
	   
	    // drive the lifecycle by hand: pause the page being left, resume the selected one
	    ((Fragment)fragments.get(currentPosition)).onPause();
	    ((Fragment)fragments.get(currentPosition)).onStop();
		
		// Only a fragment already added through instantiateItem is started and resumed. The
		// previous fragment is paused and stopped without any check.
		if (((Fragment)fragments.get(position)).isAdded()) {
			((Fragment)fragments.get(position)).onStart(); 
			((Fragment)fragments.get(position)).onResume(); 
		}
		// This is updated before forwarding, so the next selection pauses this page. For example,
		// moving from page 0 to page 2 stops fragment 0, resumes fragment 2 and sets
		// currentPosition to 2.
		currentPosition = position;
	   
       if (null != pageChangeListener) {  
           pageChangeListener.onPageSelected(position);  
       }  
  } 
  
}
