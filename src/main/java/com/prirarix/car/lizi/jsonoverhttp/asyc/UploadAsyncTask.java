/*
 * Uploads one image together with a JSON parameter field as a multipart/form-data POST to the
 * server's image-upload endpoint, behind a cancelable loading dialog. onPreExecute shows the
 * dialog. doInBackground first fills jsontoString from the logged-in user, topic, image type and a
 * randomly picked location name, then uploadFile re-saves the image as a temporary copy, streams
 * the JSON part and the file part, and collects the reply text. onPostExecute dismisses the dialog
 * and parses each reply, toasting its message or, on a not-logged-in status, opening the login
 * screen. Transport failures reach the user through a Handler that toasts a failure text.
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
import android.os.Message;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UploadAsyncTask extends AsyncTask {
	//随机生成地址
	String[] adressArray = {"xiamen","fuzhou","guangzhou","tianjing","nanjing","shenyang"};
	private Object lock = new Object();
	private int finishedCnt = 0;
	Context context;
	private Dialog mDialog = null;
	private String jsontoString;
	/**
	 * Handler() binds to the Looper of the constructing thread, so the task must be built on a
	 * looper thread such as the UI thread; the failure message sent from the worker thread is then
	 * toasted there.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(context, "通讯失败", Toast.LENGTH_SHORT).show();		
		}		
	};
	public UploadAsyncTask(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * show() comes before setContentView because AlertDialog installs its own layout when first
	 * shown, which would replace a layout set earlier.
	 */
	private Dialog get(String message) {
		Dialog d = new AlertDialog.Builder(context).create();
		d.show();
		d.setContentView(R.layout.loading_process_dialog_color);
		if (TextUtils.isEmpty(message)) message = "正在上传图片";// 默认显示的字，在这里可改变
		((TextView) d.findViewById(R.id.loading_text)).setText(message);
		return d;
	}
	
	/**
	 * cancel(true) interrupts doInBackground, and after cancellation AsyncTask calls onCancelled
	 * instead of onPostExecute, so the reply handling below never runs.
	 */
	private DialogInterface.OnCancelListener cancel_listener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {
			UploadAsyncTask.this.cancel(true);
		}
	};
	

	//设置json串
	private void setJsontoString(String utTopic,String utImageType){
		//1 get login user
		App myApp = (App)context.getApplicationContext();  		
		UserLoginVo vo=myApp.getLoginUser();
		
		//2 organization requst
		AppRequest request = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey()+"");
		map.put("utUserId", vo.getFmUserId()+"");
		map.put("utTopic", utTopic);
		if (myApp != null) {
			// Only mode 1 adds utTopicType; in every other mode that key is absent from the
			// request.
			switch (myApp.getMode()) {
			case 1:
				map.put("utTopicType", "2014海西汽博会");
				break;

			default:
				break;
			}
			map.put("utImageType", utImageType);
		}
		Random random = new Random();
		
		// nextInt(6) yields an index from 0 to 5, so each request names one of the six array
		// entries at random.
		map.put("utPublishLocation", adressArray[random.nextInt(adressArray.length)]);
		request.setParameterMap(map);
		
		//3 requst to json
		// writeJson reads this field, so this must run before uploadFile.
		jsontoString = JSONObject.toJSONString(request);
		System.out.println("jsontoString: to " + jsontoString);
		
	}
	
	@Override
	protected   Object doInBackground(Object... params) {
		// params is [paths, topic, image type]. The path list must be non-empty. Only the first path
		// is uploaded, so the result holds one response.
		List<String> listImageUrl = (List<String>) params[0];
		String utTopic = (String) params[1];
		String utImageType = (String) params[2];
		List<String> result = new ArrayList<String>(listImageUrl.size());
		
		
		setJsontoString(utTopic,utImageType);
		
		// 调用上传方法
		result.add(uploadFile(listImageUrl.get(0)));
		
		System.out.println(result);
		System.out.println();
		return result;
	}
	
	/**
	 * Re-encodes the image into a sibling temp file with "linshi" prefixed to its name. For
	 * /sdcard/a/b.jpg the copy is /sdcard/a/linshib.jpg and the multipart filename is linshib.jpg.
	 * A path with no slash gives the temp path linshib.jpg but an empty filename, because
	 * lastIndex must be above 0; the same holds when the only slash is at index 0.
	 */
	private String uploadFile(String uploadFile) {
		String BOUNDARY = "*****"; // 边界标识
		String PREFIX = "--";
		String LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		String CHARSET = "UTF-8";
		String urlname = ServerConfig.baseUrl + "clz/upImage";
		Bitmap bitmapOrg = ImageUtil.loadBitmap(uploadFile);
		int indexPath = uploadFile.lastIndexOf("/");
		String tempFilePath = uploadFile.substring(0, indexPath + 1) + "linshi" + uploadFile.substring(indexPath + 1);
		File tempFile = new File(tempFilePath);
		// An older copy is removed first so saveBitmap writes a fresh file.
		if(tempFile.exists()){
			tempFile.delete();
		}
		
		ImageUtil.saveBitmap(bitmapOrg, tempFilePath);
		int lastIndex = tempFilePath.lastIndexOf("/");
		String fileName = "";
        if(lastIndex > 0){ 
        	fileName = tempFilePath.substring(lastIndex + 1);
        } 
		
		StringBuffer resultBuf = new StringBuffer("");
		
		FileInputStream input = null;
		DataOutputStream output = null;
		InputStream in = null;
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		try {
			URL url = new URL(urlname);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", CHARSET);
			// The boundary "*****" separates the two parts: the JSON field from writeJson comes
			// first, then the file part, and the body is closed by --*****--.
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
			
			StringBuilder sb = new StringBuilder();
			output = new DataOutputStream(conn.getOutputStream());
			
			
			
			// 添加json
			byte [] retRC=writeJson(BOUNDARY).getBytes("UTF-8");  
			output.write(retRC);  
			
			System.out.println();
			
			sb.append(PREFIX);
			
			sb.append(BOUNDARY);
			sb.append(LINE_END);
			// filename是文件的名字，包含后缀名的 比如:abc.png
			
			
			sb.append("Content-Disposition: form-data; name=\"file1\"" + ";filename=\"" + fileName + "\"" + LINE_END);
			sb.append(LINE_END);
			output.writeBytes(sb.toString());
			input = new FileInputStream(tempFilePath);  
	
			// 开始写文件流
			int bytes = 0;
			byte[] bufferOut = new byte[1024];
			while ((bytes = input.read(bufferOut)) != -1) {
				output.write(bufferOut, 0, bytes);
			}
			output.writeBytes(LINE_END); 
			output.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END); 
			output.flush();
			// Closing the output stream ends the request body before getInputStream waits for the
			// reply.
			if (output != null) {
				try {
					output.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			// 删除图片
			tempFile.delete();
			in = conn.getInputStream();
						
			
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line = null;
			String lineSeparator = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null) {
				resultBuf.append(line + lineSeparator);
			}
			System.out.println(resultBuf);
			System.out.println();
		} catch (Exception e){
			// On any failure the empty or partial reply text is still returned, and the Handler
			// shows the failure toast.
			handle.sendEmptyMessage(1);
			e.printStackTrace();
		}finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (input!= null) {
				try {
					input.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			tempFile.delete();
		}
		return resultBuf.toString();
	}

	/**
	 * Builds the param1 form field in this order: --boundary, CRLF, the disposition header, a
	 * blank line, then the JSON text and a final CRLF.
	 */
	private String writeJson(String BOUNDARY){
		//JSON上传
		 String TWO_HYPHENS = "--";
		 String end = "\r\n";
		 
		 String param = jsontoString;
		 StringBuilder sb2 = new StringBuilder();
	        sb2.append(TWO_HYPHENS);
	        sb2.append(BOUNDARY);
	        sb2.append(end);
	        sb2.append("Content-Disposition: form-data; name=\"" + "param1" + "\"" + end);
	        sb2.append(end);
	        sb2.append(param).append(end);
	        
			return sb2.toString();
	}
	public Integer getRandomMessageCode() {
		Random random = new SecureRandom();
		// nextInt(899999) gives 0 to 899998, so the code lies between 100000 and 999998 and always
		// has six digits.
		int randomNum = random.nextInt(899999) + 100000;
		return randomNum;
	}
	
	/**
	 * Empty hook, run once for each reply whose statusCode equals StatusCode.SUCCESS, before that
	 * reply's message is toasted.
	 */
	protected void dealwithSuccess(){

	}

	
	@SuppressWarnings("unchecked")
	@Override
	protected  void onPostExecute(Object result) {
		if (null != mDialog && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		
		List<String> resultList = (List<String>) result;
		

		try {
			// A reply that fails to parse throws into the catch below, which also stops handling
			// of any later replies in the list.
			for(int i=0;i<resultList.size();i++){
				JSONObject obj = (JSONObject) JSONObject.parse(resultList.get(i)); 
				int statuscode =obj.getIntValue("statusCode");
				String message =obj.getString("message");
				if(statuscode==StatusCode.SUCCESS){
					dealwithSuccess();
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}else if(StatusCode.NOT_LOGIN==statuscode){
					Toast.makeText(context, "您的账号已在别处登陆，请重新登陆", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(context,LoginActivity.class);
					context.startActivity(intent);
				}else{
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
			
		} catch (Exception e) {			
			e.printStackTrace();
		} 
		super.onPostExecute(result);
	}
	@Override
	protected void onPreExecute() {

		// The dialog is built on first use with a fixed loading text, and the cancel listener lets
		// the user abort the upload by cancelling the dialog.
		if (null == mDialog) {
			mDialog = get("加载中...");
		}
		mDialog.setOnCancelListener(cancel_listener);
		mDialog.show();
		super.onPreExecute();
	}

	
}
