/*
 * Applies a fetched user profile to FriendInfoManagerActivity. It stores the profile as
 * userManage, sets follow state and button label for a logged-in viewer, and fills the address,
 * name, avatar and vehicle views. GetUserTopicListTask later reads userManage for the who extra.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetUserInfoAsyTask;
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.clz.model.UserManage;

class UserInfoTask extends GetUserInfoAsyTask {
	final FriendInfoManagerActivity activity;

	public UserInfoTask(FriendInfoManagerActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(UserManage userManage, String carNo,
			int hasFollowed) {
		activity.userManage = userManage;
		// Follow state applies only to a logged-in viewer. Otherwise followState and the button
		// text keep their current values.
		if (activity.loginUser != null) {
			activity.followState = hasFollowed;
			// Any hasFollowed other than 1 labels the button "关注", but followState keeps that
			// value, and FollowClickListener acts only on 0 or 1.
			if (hasFollowed == 1) {
				activity.postButton.setText("不关注");
			} else {
				activity.postButton.setText("关注");
			}
		}
		// The address is the province and the city joined by "、"; without a province it is left as is.
		activity.setTextIfNotEmpty(
				activity.addressView, userManage.getUmProvince() == null ? null :
				userManage.getUmProvince() + "、"
						+ userManage.getUmCity());
		activity.setTextIfNotEmpty(activity.nameView,
				userManage.getUmUsername());
		if (!TextUtils.isEmpty(userManage.getUmImagePath())) {
			activity.app.imageLoader.displayImage(ImageUrlUtils.getImageUrl(userManage.getUmImagePath()),
					activity.avatarImage, false,false);
		}
		// Vehicle 1 shows 自行车, with child type 山地车 for 10000 or 公路车 for 10001. Vehicle 2 shows 汽车
		// with carNo as the child text. Other vehicle values leave both views unchanged, as does
		// an unlisted child type for vehicle 1.
		if (userManage.getUmVehicle() != null) {
			if (userManage.getUmVehicle() == 1) {
				activity.carTypeView.setText("自行车");
				if (userManage.getUmCarType() == 10000) {
					activity.carChildTypeView.setText("山地车");
				} else if (userManage.getUmCarType() == 10001) {
					activity.carChildTypeView.setText("公路车");
				}
			} else if (userManage.getUmVehicle() == 2) {
				activity.carTypeView.setText("汽车");
				activity.carChildTypeView.setText(carNo);
			}
		}
		System.out.println("friends zmele "
				+ ImageUrlUtils.getImageUrl(userManage.getUmImagePath()));
		super.dealwithSuccess(userManage, carNo, hasFollowed);
	}

}
