/*
 * Registration screen whose helpers are used by its listener classes. Those listeners validate
 * fields with checkEmpty and checkPasswordMatch, turn the chosen car and bicycle types into
 * numeric codes, and open the type dialogs. The address and the car model come back through
 * onActivityResult. A LocationClient started in onCreate fills in the address field, and
 * saveUserInfo stores the login under the current server's preference keys and closes the screen.
 */
package com.prirarix.car.lizi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.util.ImeiUtil;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.weibo.AccessTokenStore;

/**
 * Registration form. After a successful register the new account is logged in by
 * RegisterAutoLoginTask, which calls saveUserInfo.
 */
public class RegisterActivity extends BaseActivity {
	EditText userNameInput;
	EditText passwordInput;
	EditText passwordAgainInput;
	EditText phoneInput;
	EditText verificationCodeInput;
	/**
	 * Written both by the location listener and by the address picker result, so whichever arrives
	 * last wins.
	 */
	TextView adressView;
	TextView carTypeView;
	TextView carChildTypeView;

	/**
	 * Loaded in onCreate from the same arrays the dialogs show, so a dialog's item index points
	 * straight into these arrays; their first entries decide the type codes.
	 */
	String[] carTypes;
	String[] bicycleTypes;

	/**
	 * Sent as the third register parameter ("umImei"): the phone's IMEI, read in onCreate.
	 */
	String imei;

	LocationClient locationClient;

	private View.OnClickListener submitListener = new RegisterSubmitListener(this);
	private View.OnClickListener getCodeListener = new RegisterSmsCodeListener(this);
	private View.OnClickListener addressListener = new RegisterAddressPickListener(this);
	private View.OnClickListener carTypeListener = new RegisterShowCarTypeDialogListener(this);
	private View.OnClickListener carChildTypeListener = new RegisterCarTypeListener(this);
	private DialogInterface.OnClickListener carTypeSelectListener = new RegisterCarTypeSelectListener(this);
	private DialogInterface.OnClickListener bicycleSelectListener = new RegisterBicycleSelectListener(this);

	/**
	 * Turns the view's CharSequence into a String; every check below compares through this method.
	 */
	final String getViewText(TextView view) {
		return view.getText().toString();
	}

	/**
	 * Returns true, with a toast, when the field is empty. Callers should stop on true.
	 */
	final boolean checkEmpty(TextView view, String message) {
		// Whitespace counts as text here, so a field that holds only spaces passes.
		if (TextUtils.isEmpty(getViewText(view))) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true on a mismatch, after a toast.
	 */
	final boolean checkPasswordMatch(EditText editText1, EditText editText2) {
		// The comparison is exact, with case and whitespace included; two empty fields count as a
		// match.
		if (!getViewText(editText1).equals(getViewText(editText2))) {
			Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The first entry of items_cartypedialog maps to 2, anything else to 1. RegisterSubmitListener
	 * treats 2 as "use the index tag".
	 */
	final int getCarTypeCode() {
		// Any text other than carTypes[0], including an empty field, gives 1.
		if (carTypes[0].equals(getViewText(carTypeView))) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * The first entry of items_bicycledialog maps to 10000, anything else to 10001.
	 */
	final int getBicycleTypeCode() {
		// An empty field, or one never set from the dialog, also gives 10001.
		if (bicycleTypes[0].equals(getViewText(carChildTypeView))) {
			return 10000;
		} else {
			return 10001;
		}
	}

	final void showCarTypeDialog() {
		// The index of the tapped item goes to RegisterCarTypeSelectListener.
		new AlertDialog.Builder(this)
		.setTitle("请选择汽车类型")
		.setItems(R.array.items_cartypedialog, carTypeSelectListener).show();
	}

	final void showBicycleTypeDialog() {
		// RegisterBicycleSelectListener writes bicycleTypes[which] for the tapped row.
		new AlertDialog.Builder(this)
		.setTitle("请选择自行车类型")
		.setItems(R.array.items_bicycledialog, bicycleSelectListener).show();
	}

	/**
	 * Stores the new account as a username login under the current server's keys, the same keys
	 * LoginActivity.saveLoginInfo writes, then closes with RESULT_OK so the login screen closes too.
	 * The login user is already set by the caller.
	 */
	final void saveUserInfo() {
		SharedPreferences preferences = getSharedPreferences(
				"user_info",
				Context.MODE_PRIVATE);
		// A stored "weiche_url" replaces the global ServerConfig.baseUrl for the whole app, not
		// only for this method; the current value serves as the default.
		ServerConfig.baseUrl = preferences.getString("weiche_url",
				ServerConfig.baseUrl);
		Editor editor = preferences.edit();
		String username = getViewText(userNameInput);
		String pwd = getViewText(passwordInput);
		// Each branch writes its own set of keys, so a login saved for one server leaves the
		// others untouched.
		if (ServerConfig.baseUrl.equals("http://203.0.113.10/")) {
			// The switch-name key gets the entered username and the username key is blanked; each
			// putString is committed on its own.
			editor.putString("switchname_yunduan", username).commit();
			editor.putString("username_yunduan", "").commit();
			editor.putString("password_yunduan", pwd).commit();
			// 将QQ登录信息清空
			editor.putString("qq_accesstoken", "").commit();
			editor.putString("qq_openid", "").commit();
			// 将新浪登录信息清空
			AccessTokenStore.clearToken(this);
		} else if (ServerConfig.baseUrl.equals("http://172.18.1.85/")) {
			editor.putString("switchname_lan", username).commit();
			editor.putString("password_lan", pwd).commit();
		} else {
			// Any base URL not matched above falls into this set of keys.
			editor.putString("switchname_yiyunhui", username).commit();
			editor.putString("username_yiyunhui", "").commit();
			editor.putString("password_yiyunhui", pwd).commit();
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing.
		if (resultCode == RESULT_OK) {
			// Request 1: "province、city" from AdressSelectActivity.
			if (requestCode == 1) {
				adressView.setText(data.getStringExtra("adress"));
			}
			// Request 0: the car model from CarChildActivity; its "index" is kept as the tag.
			if (requestCode == 0) {
				carChildTypeView.setText(data.getStringExtra("carchildtype"));
				// The tag is the "index" extra as a String, or null if the picker sent none; the
				// submit listener relies on it when getCarTypeCode returns 2.
				carChildTypeView.setTag(data.getStringExtra("index"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		// Loaded before any listener can run, because getCarTypeCode and the select listeners
		// index into these arrays.
		carTypes = getResources().getStringArray(R.array.items_cartypedialog);
		bicycleTypes = getResources().getStringArray(R.array.items_bicycledialog);
		findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));
		userNameInput = (EditText) findViewById(R.id.user_name_login);
		passwordInput = (EditText) findViewById(R.id.password);
		passwordAgainInput = (EditText) findViewById(R.id.password_again);
		phoneInput = (EditText) findViewById(R.id.phone_number);
		verificationCodeInput = (EditText) findViewById(R.id.verificationcode);
		findViewById(R.id.get_verificationcode).setOnClickListener(getCodeListener);
		adressView = (TextView) findViewById(R.id.adress);
		findViewById(R.id.layout_adress).setOnClickListener(addressListener);
		carTypeView = (TextView) findViewById(R.id.car_type);
		findViewById(R.id.layout_car_type).setOnClickListener(carTypeListener);
		carChildTypeView = (TextView) findViewById(R.id.car_childtype);
		findViewById(R.id.layout_car_childtype).setOnClickListener(carChildTypeListener);
		findViewById(R.id.submit).setOnClickListener(submitListener);
		// Read once when the screen is created and kept for the register request.
		imei = ImeiUtil.getImei(this);
		// The location result fills adressView; RegisterLocationListener stops the client after a fix.
		locationClient = new LocationClient(this);
		// The listener is registered before start, so no location result can arrive without a
		// receiver.
		locationClient.registerLocationListener(new RegisterLocationListener(this));
		locationClient.start();
		super.onCreate(savedInstanceState);
	}
}
