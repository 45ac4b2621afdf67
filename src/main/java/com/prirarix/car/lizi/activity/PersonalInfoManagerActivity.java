/*
 * Edits the logged-in user's profile: it shows name, phone, vehicle type, sub-type and address,
 * and opens dialogs or other screens to change them. Their results become changes on userManage,
 * which are sent through UpdateUserInfoAsyTask. The avatar is picked on another screen, then
 * previewed and uploaded, and a returned phone number can trigger a logout and a QQ re-sign-on.
 * userManage is not assigned in this class, so the result paths that write to it need it set
 * beforehand.
 */
package com.prirarix.car.lizi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.util.ImageUtil;
import com.prirarix.car.lizi.util.LoginChecker;
import com.prirarix.car.lizi.jsonoverhttp.asyc.ExitAsycTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.UpdateUserInfoAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.UploadHeadportraitAsyncTask;
import com.prirarix.car.lizi.view.CircularImage;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoManagerActivity extends BaseActivity {
	CircularImage avatarImage;
	TextView userNameText;
	TextView phoneText;
	TextView carTypeText;
	TextView carChildTypeText;
	TextView addressText;

	/**
	 * Names from the car-type array resource, used to map the shown text to a numeric type.
	 */
	String[] carTypeNames;
	/**
	 * Read by getChildTypeValue; it must be assigned before that method is called.
	 */
	String[] carChildTypeNames;
	
	private UserLoginVo loginUser;
	UserManage userManage;
	App app;
	/**
	 * Paths returned by the image picker. Only the first is size-checked and shown, while the
	 * whole list is uploaded.
	 */
	private List selectedImages = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.personal_infomanager);
		app = (App) getApplication();
		carTypeNames = getResources().getStringArray(R.array.items_cartypedialog);
		loginUser = ((App) getApplicationContext()).getLoginUser();
		avatarImage = (CircularImage) findViewById(R.id.iv_headportrait);
		carTypeText = (TextView) findViewById(R.id.car_type);
		carChildTypeText = (TextView) findViewById(R.id.car_childtype);
		findViewById(R.id.layout_car_type).setOnClickListener(carTypeClickListener);
		findViewById(R.id.layout_car_childtype).setOnClickListener(carChildTypeClickListener);
		userNameText = (TextView) findViewById(R.id.user_name_login);
		findViewById(R.id.layout_headportrait).setOnClickListener(avatarClickListener);
		phoneText = (TextView) findViewById(R.id.phone_number);
		addressText = (TextView) findViewById(R.id.adress);
		findViewById(R.id.layout_adress).setOnClickListener(addressClickListener);
		findViewById(R.id.ivback1).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.ivback2).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.to_personal_photo).setOnClickListener(personalPhotoClickListener);
		((TextView)findViewById(R.id.main_title_tv)).setText("个人信息");
		TextView postView = (TextView)findViewById(R.id.post);
		postView.setText("注销");
		postView.setVisibility(View.VISIBLE);
		findViewById(R.id.layout_post).setOnClickListener(logoutClickListener);
		// The load task starts only when the check returns false. It uses the user id from the
		// application as a string.
		if (!new LoginChecker().check(this)) {
			new PersonalInfoLoadTask(this).execute(loginUser.getFmUserId() + "");
		}
		super.onCreate(savedInstanceState);
	}

	final String textOf(TextView text) { return text.getText().toString(); }
	/**
	 * Empty or null text leaves the view's current text in place.
	 */
	final void setTextIfNotEmpty(TextView textView, String text) {
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
		}
	}
	/**
	 * Maps the shown sub-type to a code: the first name gives 10000 and any other text gives
	 * 10001.
	 */
	final int getChildTypeValue() {
		if (carChildTypeNames[0].equals(textOf(carChildTypeText))) {
			return 10000;
		} else {
			return 10001;
		}
	}
	/**
	 * The first car-type name gives 2 and anything else gives 1. Request 0 uses the value 2 to
	 * decide whether the sub-type tag is parsed.
	 */
	final int getCarTypeValue() {
		if (carTypeNames[0].equals(textOf(carTypeText))) {
			return 2;
		} else {
			return 1;
		}
	}
	final void showCarTypeDialog() {
		new AlertDialog.Builder(this)
		.setTitle("请选择汽车类型")
		.setItems(R.array.items_cartypedialog, new CarTypeDialogListener(this)).show();
	}
	final void showBicycleTypeDialog() {
		new AlertDialog.Builder(this)
		.setTitle("请选择自行车类型")
		.setItems(R.array.items_bicycledialog, new UpdateCarInfoDialogListener(this)).show();
	}
	
	private View.OnClickListener addressClickListener = new OpenAddressListener(this);
	private View.OnClickListener avatarClickListener = new OpenImageScanListener(this);
	private View.OnClickListener carTypeClickListener = new ShowCarTypeDialogListener(this);
	private View.OnClickListener carChildTypeClickListener = new CarTypeClickListener(this);
	private View.OnClickListener logoutClickListener = new LogoutClickListener(this);
	View.OnClickListener bindPhoneClickListener = new OpenBindingListener(this);
	private View.OnClickListener personalPhotoClickListener = new UserActionClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled. The request checks below are separate ifs, so each request
		// code reaches only its own block.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 0) {
				// Request 0 keeps the child type name as the text and its "index" as the tag.
				// userManage must be set before this runs.
				String carchildtypename = data.getStringExtra("carchildtype");
				String index = data.getStringExtra("index");
				carChildTypeText.setText(carchildtypename);
				carChildTypeText.setTag(index);
				int type = getCarTypeValue();
				userManage.setUmVehicle(type);
				// For type 2 the code is the tag parsed as an int, so "3" gives 3. A missing or
				// non-numeric tag is printed and leaves the car type as it was, and the update is
				// still sent.
				if (type == 2) {
					try {
						int umcartype = Integer.parseInt((String) carChildTypeText
								.getTag());
						userManage.setUmCarType(umcartype);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					userManage.setUmCarType(getChildTypeValue());
				}
				new UpdateUserInfoAsyTask(this).execute(userManage);
			}
			
			// An empty list does nothing. With several paths, only the first is size-checked and
			// previewed.
			if (requestCode == 2) {
				ArrayList checkList = (ArrayList) data.getSerializableExtra("checkList");
				this.selectedImages.clear();
				selectedImages.addAll(checkList);
				if (selectedImages.size() > 0) {
					File headFile = new File((String) selectedImages.get(0));
					// Over 10,000,000 bytes is rejected with a toast.
					if (headFile.length() > 10000000L) {
						Toast.makeText(this, "文件不要大于10MB", Toast.LENGTH_SHORT).show();
					} else {
						avatarImage.setImageBitmap(ImageUtil.decodeBitmap((String) this.selectedImages.get(0)));
						// The whole selection goes to the upload task, not just the previewed
						// file.
						new UploadHeadportraitAsyncTask(this).execute(this.selectedImages);
					} 
				} 
				
			}

			if (requestCode == 1) {
				String address = data.getStringExtra("adress");
				addressText.setText(address);
				// Only an address of exactly two parts is saved: "A、B" gives province A and city
				// B. With one or three parts the text is shown but nothing is sent.
				String[] addressParts = address.split("、");
				if (addressParts.length == 2) {
					userManage.setUmProvince(address.split("、")[0]);
					userManage.setUmCity(address.split("、")[1]);
					// The update also carries the user name as it is shown on screen.
					userManage.setUmUsername(textOf(userNameText));
					//调用提交用户更改地址的服务
					new UpdateUserInfoAsyTask(this).execute(userManage);
				}
			}

			if (requestCode == 3) {
				// A logged-in user is logged out through ExitAsycTask before the new phone number
				// is shown.
				if (((App) this.getApplicationContext()).getLoginUser() != null) {
					new ExitAsycTask(this).execute("");
				}
				String phoneNumber = data.getStringExtra("phoneNumber");
				phoneText.setText(phoneNumber);
				// 如果QQ已经登录，则重新绑定数据
				SharedPreferences userInfoSp = this.getSharedPreferences(
						"user_info", Context.MODE_PRIVATE);
				String accessToken = userInfoSp
						.getString("qq_accesstoken", "");
				String openId = userInfoSp.getString("qq_openid", "");
				if (!TextUtils.isEmpty(accessToken)
						&& !TextUtils.isEmpty(openId)) {
					com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance(
							"YOUR_QQ_APP_ID", this);
					tencent.setAccessToken(accessToken,
							"YOUR_QQ_APP_ID");
					tencent.setOpenId(openId);
					// Relies on the static qqAuth that MainActivity.onCreate assigns; it is null
					// if no MainActivity has been created.
					if (MainActivity.qqAuth.isSessionValid()) {
						new SingleSignOnSaveTask(this).execute(
								MainActivity.qqAuth.getQQToken()
										.getOpenId(), "qq");
					}
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
