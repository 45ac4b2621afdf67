/*
 * Holds empty callbacks for the page scroll, selection and scroll-state events that
 * TabPagerAdapter forwards. A subclass can override just the ones it needs.
 */
package com.prirarix.car.lizi.activity.recommend;


public class  PageChangeListener{
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
	public void onPageSelected(int position){}
	public void onPageScrollStateChanged(int scrollState){}
}
