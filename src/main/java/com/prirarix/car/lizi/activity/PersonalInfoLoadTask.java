/*
 * Fills PersonalInfoManagerActivity's profile views once GetUserInfoAsyTask delivers the user's
 * data. dealwithSuccess stores the UserManage on the activity first. It then writes the phone,
 * address, user name, avatar and vehicle labels, and only afterwards hands control to the
 * superclass.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetUserInfoAsyTask;
import com.prirarix.clz.model.UserManage;

class PersonalInfoLoadTask extends GetUserInfoAsyTask {

    final PersonalInfoManagerActivity activity;

    public PersonalInfoLoadTask(PersonalInfoManagerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(UserManage userManage, String carType,
                                   int typeCode) {
        // Stored before any view is touched, because other code reads activity.userManage later;
        // PersonalTopicListTask takes the user name from it.
        activity.userManage = userManage;
        // Only a number starting with "1" is shown. Anything else shows "NA", and the phone row
        // gets bindPhoneClickListener.
        if (userManage.getUmPhoneNumber().startsWith("1")) {
            activity.setTextIfNotEmpty(activity.phoneText,
                    userManage.getUmPhoneNumber());
        } else {
            activity.setTextIfNotEmpty(activity.phoneText, "NA");
            activity.findViewById(R.id.layout_phone_number).setOnClickListener(
                    activity.bindPhoneClickListener);
        }
        // Province and city are joined with "、", the same separator RegisterSubmitListener splits
        // on. Without a province the address is left as is.
        activity.setTextIfNotEmpty(
                activity.addressText, userManage.getUmProvince() == null ? null :
                userManage.getUmProvince() + "、"
                        + userManage.getUmCity());
        activity.setTextIfNotEmpty(activity.userNameText,
                userManage.getUmUsername());

        // The avatar is requested only when an image path is present. ImageUrlUtils turns the
        // stored path into a full URL before the loader puts the image into avatarImage.
        if (!TextUtils.isEmpty(userManage.getUmImagePath())) {
            activity.app.imageLoader
                    .loadImage(ImageUrlUtils.getImageUrl(userManage.getUmImagePath()),
                            activity.avatarImage, false, false);
        }
        if (userManage.getUmVehicle() != null) {

            // Vehicle 1 labels a bicycle and takes its subtype from the car type code: 10000 and
            // 10001 each set a label, and any other code leaves the subtype text as it was.
            // Vehicle 2 labels a car and shows the carType name passed into this method. A null or
            // any other vehicle value leaves both views untouched.
            if (userManage.getUmVehicle() == 1) {
                activity.carTypeText.setText("自行车");
                if (userManage.getUmCarType() == 10000) {
                    activity.carChildTypeText.setText("山地车");
                } else if (userManage.getUmCarType() == 10001) {
                    activity.carChildTypeText.setText("公路车");
                }
            } else if (userManage.getUmVehicle() == 2) {
                activity.carTypeText.setText("小汽车");
                activity.carChildTypeText.setText(carType);
            }
        }
        // Called last, so the superclass's own success handling runs after every view has been
        // filled.
        super.dealwithSuccess(userManage, carType, typeCode);
    }

}
