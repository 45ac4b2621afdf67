/*
 * Main screen of the app: it hosts four fragments in a tab-driven ViewPager, builds the manager
 * popup, an advertisement dialog and a photo-choice dialog, and on creation tries an automatic
 * login from values saved in the "user_info" preferences. onCreate wires everything in a fixed
 * order: first-install check, QQ auth, image loader and screen ratio, restore of saved state,
 * layout, tabs and pages, then dialogs, login and the refresh broadcast receiver. Results from
 * screens it starts come back through onActivityResult, which refreshes fragments or updates
 * filterIndex. filterIndex and folder survive recreation through onSaveInstanceState, and
 * onDestroy undoes the receiver and the pending callbacks set up during creation.
 */
package com.prirarix.car.lizi.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.weibo.AccessTokenStore;
import com.prirarix.car.lizi.activity.recommend.AllAppsFragment;
import com.prirarix.car.lizi.activity.recommend.LeftTopicFragment;
import com.prirarix.car.lizi.activity.recommend.RightTopicFragment;
import com.prirarix.car.lizi.activity.recommend.TabPagerAdapter;
import com.prirarix.car.lizi.activity.recommend.WonderfulFragment;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.application.AppState;
import com.prirarix.car.lizi.util.DialogUtil;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.service.ExitService;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
	ViewPager viewPager;
	/**
	 * Current filter choice. It is set from OK results of request 3 and saved and restored under
	 * "filterCur", defaulting to 0.
	 */
	public int filterIndex = 0;
	/**
	 * Pages in ViewPager order, as added in onCreate: WonderfulFragment, AllAppsFragment,
	 * LeftTopicFragment, RightTopicFragment.
	 */
	public List fragments = new ArrayList();
	public String greeting = "hello ";
	TextView titleText;
	View titleLayout;
	PopupWindow managerPopup;
	
	View filterView;
	
	RadioGroup tabMenu;
	
	Dialog advDialog;
	ImageView advImage;
	
	WonderfulFragment homeFragment;
	/**
	 * Static and read by other screens such as PersonalInfoManagerActivity. In this class it is
	 * assigned only in onCreate, so it stays null until a MainActivity has been created.
	 */
	public static com.tencent.connect.auth.QQAuth qqAuth;
	LeftTopicFragment totalRankFragment;
	RightTopicFragment monthRankFragment;
	private final String cameraDir = "/mnt/sdcard/DCIM/Camera/";
	
	App app;
	/**
	 * Main-thread handler that runs advRunnable. Its pending posts are removed in onDestroy.
	 */
	Handler handler = new Handler();
	
	public View.OnTouchListener touchListener = new MainTouchListener(this);
	
	Dialog photoDialog;
	
	/**
	 * Path handed to PhonographActivity as "filePath" for request 0. It is kept across recreation
	 * through the saved state.
	 */
	String folder;
	
	AllAppsFragment listFragment;
	
	/**
	 * Registered in registerRefreshReceiver and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new RefreshReceiver(this);
	
	/**
	 * All its pending messages and callbacks are dropped in onDestroy.
	 */
	Handler dismissHandler = new AdImageHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is set, so no view exists yet.
		checkFirstInstall();
		
		// Must be assigned before checkAutoLogin, because qqLogin reads this static field.
		qqAuth = com.tencent.connect.auth.QQAuth.createInstance("YOUR_QQ_APP_ID", this);
		app = ((App) getApplication());
		app.initImageLoader();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The ratio comes from the screen width in pixels, for example 1080.0 on a display 1080
		// pixels wide.
		app.setRatio((float)dm.widthPixels);
		// Restores the three values that onSaveInstanceState writes, under the same keys. On a
		// fresh start filterIndex stays 0 and folder stays null.
		if (savedInstanceState != null) {
			System.out.println(getClass().getSimpleName() + "  != null simplename");
			AppState appState = (AppState) savedInstanceState.getSerializable("appentity");
			app.setAppState(appState);
			filterIndex = savedInstanceState.getInt("filterCur", 0);
			folder = savedInstanceState.getString("folder");
		}
		// Every view lookup below depends on this layout being set first.
		setContentView(R.layout.main);

		titleText = (TextView) findViewById(R.id.main_title_tv);
		titleLayout = findViewById(R.id.titlelayout);
		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Installs the tab listener before tabMenu.check below, so that check is delivered to
		// TabCheckedListener.
		initTabs();
		homeFragment = new WonderfulFragment();
		fragments.add(homeFragment);
		listFragment = new AllAppsFragment();
		fragments.add(listFragment);
		totalRankFragment = new LeftTopicFragment();
		fragments.add(totalRankFragment);
		monthRankFragment = new RightTopicFragment();
		fragments.add(monthRankFragment);
		// The adapter receives the pager and the page list, so the page order is the order of the
		// add calls above.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
		tabMenu.check(R.id.first);
		adapter.setPageChangeListener(new TitleSwitchListener(this));
		
		findViewById(R.id.search).setOnClickListener(searchListener);
		findViewById(R.id.manager).setOnClickListener(managerButtonListener);
		findViewById(R.id.new_application).setOnClickListener(newAppListener);
		// Only builds the PopupWindow; nothing here shows it. It also sets filterView, which
		// onStart relies on.
		showManagerPopup();
		// Builds the dialog and posts advRunnable; this method does not show the dialog itself.
		showAdvDialog();
		buildPhotoDialog();
		checkAutoLogin();
		registerRefreshReceiver();
	}
	
	private int dimenPixels(int resId) {
		return getResources().getDimensionPixelOffset(resId);
	}
	
	private void initTabs() {
		tabMenu = (RadioGroup) findViewById(R.id.tab_rg_menu);
		tabMenu.setOnCheckedChangeListener(new TabCheckedListener(this));
	}
	
	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.prirarix.broadcastreceiverregister.SENDBROADCAST");
		registerReceiver(receiver, intentFilter);
	}
	
	private void showAdvDialog() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_adv, null);
		contentView.findViewById(R.id.close).setOnClickListener(new PopupDismissClickListener(this));
		advImage = ((ImageView) contentView.findViewById(R.id.img_adv));

		advDialog = new Dialog(this, R.style.AdvDialog);
		advDialog.setContentView(contentView);
		Window dialogWindow = advDialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Width is a percentage and height a factor in tenths. With popwindow_width 80 and
		// popwindow_height 6 on a 1080×1920 screen at density 3, the width is 864 + 45 = 909 px
		// and the height is 1920 × 0.6 = 1152 px.
		float fw = getResources().getInteger(R.integer.popwindow_width) / 100f;
		float fh = getResources().getInteger(R.integer.popwindow_height) / 10f;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = displayMetrics.density;
		p.height = (int) (d.getHeight() * fh);
		// The extra 15 dp is turned into pixels with the density, giving 45 px at density 3.
		// buildPhotoDialog computes the same size without this extra.
		p.width = (int) (d.getWidth() * fw) + (int)(15*density);
		dialogWindow.setAttributes(p);
		// Back cannot dismiss it. The close button, with PopupDismissClickListener, is the way out
		// that is set up here.
		advDialog.setCancelable(false);
		
		handler.post(advRunnable);
	}
	
	private void showManagerPopup() {
		final View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_manager, null);
		contentView.findViewById(R.id.personal).setOnClickListener(managerListener);
		contentView.findViewById(R.id.friends).setOnClickListener(managerListener);
		contentView.findViewById(R.id.car_friends).setOnClickListener(managerListener);
		filterView = contentView.findViewById(R.id.filter);
		filterView.setOnClickListener(managerListener);
		contentView.findViewById(R.id.topic).setOnClickListener(topicAdvListener);
		contentView.findViewById(R.id.sort).setOnClickListener(managerListener);
		contentView.findViewById(R.id.adv).setOnClickListener(topicAdvListener);
		
		// The width comes from a dimension resource and the height is seven title-line heights;
		// seven entries are wired above.
		managerPopup = new PopupWindow(contentView, dimenPixels(R.dimen.popupwindow_width), dimenPixels(R.dimen.titleline_height) * 7);
		
	}
	
	private void buildPhotoDialog() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_photo, null);
		contentView.findViewById(R.id.photograph).setOnClickListener(photoListener);
		contentView.findViewById(R.id.sd).setOnClickListener(photoListener);
		
		// Sized by the same resource factors as the advertisement dialog, but without the extra
		// width.
		photoDialog = new Dialog(this, R.style.Theme_Dialog_ListSelect);
		photoDialog.setContentView(contentView);
		Window dialogWindow = photoDialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		float fw = getResources().getInteger(R.integer.popwindow_width) / 100f;
		float fh = getResources().getInteger(R.integer.popwindow_height) / 10f;
		p.height = (int) (d.getHeight() * fh);
		p.width = (int) (d.getWidth() * fw);
		dialogWindow.setAttributes(p);
	}
	
	/**
	 * Depends on buildPhotoDialog having created the dialog, which onCreate does.
	 */
	final void showPhotoDialog() { photoDialog.show(); }
	
	/**
	 * The saved "weiche_url" overwrites ServerConfig.baseUrl, keeping the current value when
	 * unset, and chooses the key set. For each server, a "switchname_" account wins over a
	 * "username_" account, which wins over a token login. A login starts only when both name and
	 * password are non-empty.
	 */
	private void checkAutoLogin() {
		// check auth login.
		SharedPreferences userInfoSp = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Writing back into the static field changes the base URL for all other code that reads
		// ServerConfig.baseUrl.
		ServerConfig.baseUrl = userInfoSp.getString("weiche_url", ServerConfig.baseUrl);
		if (ServerConfig.baseUrl.equals("http://203.0.113.10/")) {
			
			if (!TextUtils.isEmpty(userInfoSp.getString("switchname_yunduan",""))) {
				String username = userInfoSp.getString("switchname_yunduan","");
				String password = userInfoSp.getString("password_yunduan","");
				// 自动登录
				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
					new UsernameLoginTask(this).execute(username, password);
				}
			} else if (!TextUtils.isEmpty(userInfoSp.getString("username_yunduan",""))) {
				String username = userInfoSp.getString("username_yunduan","");
				String password = userInfoSp.getString("password_yunduan","");

				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
					new MainPhoneLoginTask(this, username, password).execute(username, password);
				}
			} else if (!TextUtils.isEmpty(userInfoSp.getString(
					"qq_accesstoken", ""))) {
				qqLogin();
			} else {
				// Last resort for the first server only: the token from AccessTokenStore is used
				// for single sign-on with type "sina", and only when its isSessionValid() check passes.
				com.sina.weibo.sdk.auth.Oauth2AccessToken mAccessToken = AccessTokenStore
						.loadToken(this);
				if (mAccessToken.isSessionValid()) {
					new SingleSignOnTask(this).execute(mAccessToken.getToken(),
							"sina");
				}
			}

		} else if (ServerConfig.baseUrl.equals("http://203.0.113.20/")) {
			if (!TextUtils.isEmpty(userInfoSp.getString("switchname_linhong",""))) {
				String username = userInfoSp.getString("switchname_linhong",
						"");
				String password = userInfoSp.getString("password_linhong", "");
				// 自动登录
				if (!TextUtils.isEmpty(username)
						&& !TextUtils.isEmpty(password)) {
					new UsernameLoginTask(this).execute(
							username, password);
				}
			}	else {
				if (!TextUtils.isEmpty(userInfoSp.getString("username_linhong",""))) {
					String username = userInfoSp.getString("username_linhong","");
					String password = userInfoSp.getString("password_linhong","");

					if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
						new MainPhoneLoginTask(this, username, password).execute(username, password);
					}
				} else {
					qqLogin();
				}
			}
		} else {
			if (!TextUtils.isEmpty(userInfoSp.getString("switchname_yiyunhui",""))) {
				String username = userInfoSp.getString("switchname_yiyunhui","");
				String password = userInfoSp.getString("password_yiyunhui","");
				// 自动登录
				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
					new UsernameLoginTask(this).execute(username, password);
				}
			} else if (!TextUtils.isEmpty(userInfoSp.getString("username_yiyunhui",""))) {
				String username = userInfoSp.getString("username_yiyunhui","");
				String password = userInfoSp.getString("password_yiyunhui","");

				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
					new MainPhoneLoginTask(this, username, password).execute(username, password);
				}
			} else {
				qqLogin();
			}
		}
	}
	
	private void qqLogin() {
		SharedPreferences userInfoSp = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Both the saved token and the open id must be non-empty; otherwise nothing is started.
		String accessToken = userInfoSp.getString("qq_accesstoken", "");
		String openId = userInfoSp.getString("qq_openid", "");
		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
			com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this);
			tencent.setAccessToken(accessToken, "YOUR_QQ_APP_ID");
			tencent.setOpenId(openId);
			// qqAuth is assigned in onCreate before checkAutoLogin runs, so it is set on this
			// path.
			if (qqAuth.isSessionValid()) {
				// The sign-on task gets the open id taken from qqAuth and the type "qq".
				new SingleSignOnTask(this).execute(qqAuth.getQQToken().getOpenId(), "qq");
			}
		}
	}
	
	private void checkFirstInstall() {
		// "first_install" defaults to true when it is absent, so a fresh install starts
		// FirstInstallTask. Nothing in this class writes the flag.
		boolean isFirst = getSharedPreferences("user_info", MODE_PRIVATE)
				.getBoolean("first_install", true);
		if (isFirst) {
			new FirstInstallTask(this).execute();
		}
	}

	public int getCurrentPage() { return viewPager.getCurrentItem(); }
	
	/**
	 * Returns true only when it actually closed a showing popup, which lets onKeyDown tell whether
	 * Back was used up by the popup.
	 */
	public boolean dismissManagerPopup() {
		if (managerPopup != null && managerPopup.isShowing()) {
			managerPopup.dismiss();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK get no handling beyond the super call.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// Request 0 chains into PhonographActivity with folder as "filePath" and asks for
			// request 1. An OK result for that request lands in case 1 below.
			case 0: {
				Intent intent = new Intent(this, PhonographActivity.class);
				intent.putExtra("filePath", folder);
				startActivityForResult(intent, 1);
				break;
			}
			// Cases 1 and 2 have empty blocks and fall through to the shared refresh of the two
			// topic fragments and the list.
			case 1:
				{
			}
			case 2:
				{
			}
				totalRankFragment.refreshData();
				monthRankFragment.refreshData();
				listFragment.refreshData();
				break;
			case 3:
				// data must be non-null here. The index defaults to 0 when the extra is missing,
				// and only the list fragment is refreshed.
				filterIndex = data.getIntExtra("filterCur", 0);
				listFragment.refreshData();
				System.out.println("mainactivity filterCur :   " + filterIndex);
				break;
			// Cases 4 and 5 refresh the same three fragments as cases 1 and 2, list first.
			case 4:	
			case 5:
				Log.d("onCreateView", "onactivity重新执行了");
				listFragment.refreshData();
				totalRankFragment.refreshData();
				monthRankFragment.refreshData();
				
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		// Starts ExitService before the teardown steps below.
		startService(new Intent(this, ExitService.class));
		if (app.imageLoader != null) {
			app.imageLoader.a();
			// The field is cleared so that later checks find no loader.
			app.imageLoader = null;
		}
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
		// Drops pending work so advRunnable and dismissHandler messages do not run after
		// destruction.
		handler.removeCallbacks(advRunnable);
		dismissHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event counts. A held key repeats with counts above 0, and those
		// events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back first closes the manager popup, and the exit dialog appears only when no popup
			// is showing. Either way the event is consumed.
			if (!dismissManagerPopup()) {
				DialogUtil.showExitDialog(this, "确认退出车厘子应用");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		System.out.println(getClass().getSimpleName() + " onSaveInstanceState  simplename");
        // The keys match those read back in onCreate.
        outState.putSerializable("appentity", ((App)getApplication()).getAppState());
        outState.putInt("filterCur", filterIndex);
        outState.putString("folder", folder);
        super.onSaveInstanceState(outState);
    }
	
	@Override
	protected void onStart() {
		// The filter entry in the manager popup is visible only when a user is logged in. It is
		// checked on every start, so login changes made on other screens show up when this one
		// returns. filterView is already set because onCreate builds the popup.
		if (app.getLoginUser() != null) {
			filterView.setVisibility(View.VISIBLE);
		} else {
			filterView.setVisibility(View.GONE);
		}
		super.onStart();
	}
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate. These listeners
	 * are therefore set even though they are declared after the methods that use them.
	 */
	private View.OnClickListener topicAdvListener = new MainClickListener(this);
	private View.OnClickListener managerListener = new MainMenuClickListener(this);
	private View.OnClickListener photoListener = new PhotoPickClickListener(this);

	private View.OnClickListener searchListener = new MainSearchClickListener(this);
	private View.OnClickListener managerButtonListener = new PopupClickListener(this);

	/**
	 * Also initialized before onCreate, so showAdvDialog can post it.
	 */
	Runnable advRunnable = new AdImageRunnable(this);
	
	private View.OnClickListener newAppListener = new PublishClickListener(this);
}
