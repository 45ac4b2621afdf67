/*
 * Uploads one picture together with the logged-in user's credentials as a multipart POST, then
 * reports the server's JSON reply. onPreExecute shows a cancellable progress dialog.
 * doInBackground fills jsontoString and then calls uploadFile, which writes that JSON part and the
 * file part and collects the reply text. onPostExecute dismisses the dialog and turns each reply's
 * statusCode into a toast, a jump to the login screen, or the dealwithSuccess hook. Network
 * failures reach the user through FailureHandler.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ImageUtil;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadHeadportraitAsyncTask extends AsyncTask {

	String[] adressArray = new String[] { "xiamen", "fuzhou", "guangzhou",
			"tianjing", "nanjing", "shenyang" };

	private Dialog mDialog;
	Context context;
	private Object lock = new Object();
	private int finishedCnt = 0;
	/**
	 * The default Handler constructor binds to the looper of the thread that builds this task, so
	 * the failure toast runs there rather than on the worker thread.
	 */
	Handler handle = new FailureHandler(this);

	/**
	 * Written by setJsontoString and read by writeJson, so it must be set before uploadFile runs.
	 */
	private String jsontoString;

	private DialogInterface.OnCancelListener cancel_listener = new CancelListener(this);

	public UploadHeadportraitAsyncTask(Context context) {
		super();
		this.context = context;
	}


	/**
	 * show() comes before setContentView so the custom loading layout replaces the AlertDialog's
	 * own content; a null or empty message falls back to a default label.
	 */
	private Dialog createDialog(String pMessage) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		
		  dialog.setContentView(R.layout.loading_process_dialog_color);
		  String validLabel = pMessage; 
		  if (TextUtils.isEmpty(validLabel)) {
			  validLabel = "努力进行中..."; 
		}
		 
		TextView msgTv = (TextView) dialog.findViewById(R.id.loading_text);
		msgTv.setText(validLabel);

		return dialog;
	}

	/**
	 * Reads the App's current login user, so someone must be logged in; numeric ids become strings
	 * by concatenation with an empty string.
	 */
	private void setJsontoString() {
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser();
		AppRequest app_request = new AppRequest();
		Map<String, String> params = new HashMap<String, String>();
		params.put("umPhoneNumber", user.getUmPhoneNumber());
		params.put("umKey", "" + user.getUmKey());
		params.put("umUserId", "" + user.getFmUserId());
		app_request.setParameterMap(params);
		jsontoString = JSONObject.toJSONString(app_request);
	}

	private String uploadFile(String sourceFileUri) {
		InputStream is = null;
		BufferedReader br = null;
		int isBig = ImageUtil.getImageState(sourceFileUri);

		// re-save the image before uploading it
		if (isBig != 0) {
			File temp_file = new File(sourceFileUri);
			if (temp_file.exists()) {
				Bitmap processedBmp = ImageUtil.decodeBitmap(sourceFileUri);
				// A picture that cannot be decoded is kept and sent as it is.
				if (processedBmp != null)
					temp_file.delete();
				ImageUtil.saveBitmap(processedBmp, sourceFileUri);
			}
		}


		String BOUNDARY = "*****";
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";
		String fileName = "";
		// Example: "/sdcard/a.jpg" gives index 7 and the name "a.jpg"; a path with no slash, or
		// only a leading one, leaves the name empty.
		int l_start = sourceFileUri.lastIndexOf("/");
		if (l_start > 0) {
			fileName += sourceFileUri.substring(l_start + 1);
		}

		StringBuffer sb = new StringBuffer("");
		FileInputStream fis = null;
		try {
			URL url = new URL(ServerConfig.baseUrl + "clz/image");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
					+ ";boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// With boundary *****, the body is: "--*****", the param1 header, a blank line, the
			// JSON, CRLF; then "--*****", the file1 header, a blank line, the raw bytes, CRLF, and
			// "--*****--" to close.
			dos.write(writeJson(BOUNDARY).getBytes(CHARSET));

			System.out.println();

			dos.writeBytes(twoHyphens + BOUNDARY + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\""
					+ fileName + "\"" + end);
			dos.writeBytes(end);

			fis = new FileInputStream(sourceFileUri);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			// The last read may return fewer than 1024 bytes, so only length bytes are written.
			while ((length = fis.read(buffer)) != -1) {
				dos.write(buffer, 0, length);
			}
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + BOUNDARY + twoHyphens + end);

			// The body is completed and closed before getInputStream reads the reply; each reply
			// line is joined with the platform line separator.
			dos.flush();
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			is = conn.getInputStream();
			br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			
			String line = null;
			String line_split = System.getProperty("line.separator");
			while ((line = br.readLine()) != null) {
				sb.append(line + line_split);
			}
			System.out.println(sb);
			System.out.println();

		} catch (Exception e) {
				// Any failure while connecting, writing or reading posts message 1 for the toast
				// and returns whatever text was read so far, often none.
				handle.sendEmptyMessage(1);
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return sb.toString();
	}

	final static String end = "\r\n";
	final static String twoHyphens = "--";


	/**
	 * Builds the first multipart part, the param1 field holding jsontoString; the boundary must
	 * match the one in the Content-Type header.
	 */
	private String writeJson(String boundary) {
		String ret = "";

		String str_json = jsontoString;

		String prefix = "--" + boundary + "\r\n";

		ret += prefix;
		ret += "Content-Disposition: form-data; name=\"param1\"\r\n\r\n";
		ret += str_json;
		ret += "\r\n";

		return ret;
	}

	@Override
	protected Object doInBackground(Object... images) {
		// images[0] must be a List<String> of file paths; only the first path is uploaded, so the
		// returned list holds one reply.
		List<String> list = (List<String>) images[0];
		List<String> ret_data = new ArrayList<String>(list.size());
		setJsontoString();
		String ret_result = uploadFile(list.get(0));
		ret_data.add(ret_result);
		System.out.println(ret_data);
		System.out.println( );
		return ret_data;
	}

	@Override
	protected void onPostExecute(Object result) {
		// After cancel(true), AsyncTask calls onCancelled instead of this method, and the
		// cancelled dialog has already closed.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		List<String> responseMsgs = (List<String>) result;
		try {
			for (int i = 0; i < responseMsgs.size(); i++) {
				String responseMsg = responseMsgs.get(i);
				// A reply that fails to parse, or lacks the expected fields, is caught below, so
				// no status toast appears for it.
				JSONObject result_object = (JSONObject) JSONObject.parse(responseMsg);
				int status_code = result_object.getIntValue("statusCode");
				String message = result_object.getString("message");
				if (status_code == StatusCode.SUCCESS) {
					dealwithSuccess();
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

				} else if (status_code == StatusCode.NOT_LOGIN) {
					// On NOT_LOGIN, LoginActivity is started from the task's context; any other
					// status besides SUCCESS only shows the server message.
					Toast.makeText(context, "您的账号已在别处登陆，请重新登陆",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);

				} else {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	/**
	 * Empty hook called on SUCCESS before the toast, for subclasses to override.
	 */
	protected void dealwithSuccess() {

	}

	@Override
	protected void onPreExecute() {
		if (mDialog == null) {
			mDialog = createDialog("加载中...");
		}
		// Cancelling the dialog calls cancel(true) on this task through CancelListener.
		mDialog.setOnCancelListener(cancel_listener);
		mDialog.show();
		super.onPreExecute();
	}

}
