/*
 * Publishes a group notice with an image by posting one multipart/form-data request over
 * HttpURLConnection, instead of going through the shared sender base classes. onPreExecute shows a
 * cancelable loading dialog. doInBackground then calls uploadFile, which writes the JSON part from
 * writeJson and setJsontoString, then the file bytes, and collects the server's text reply.
 * onPostExecute dismisses the dialog and acts on the reply's statusCode. On success it finishes
 * the Activity; when the account is reported as logged in elsewhere, it opens LoginActivity.
 * Communication errors are reported through a Handler toast.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.mode.SaveGroupNotice;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveGroupNoticeAsyTask extends AsyncTask {

	Context context;

	private Dialog mDialog;

	/**
	 * Created along with the task, so it is bound to the Looper of the thread that constructed it.
	 * uploadFile runs in the background and sends an empty message here, so the failure toast is
	 * shown on that thread instead.
	 */
	Handler handle= new Handler(){
		public void handleMessage(Message msg) {
			Toast.makeText(context, "通讯失败", Toast.LENGTH_SHORT).show();
		};
	};

	/**
	 * 取消任务
	 */
	private DialogInterface.OnCancelListener cancel_listener=new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			// cancel(true) interrupts the background upload, and AsyncTask then skips
			// onPostExecute, so no reply is handled.
			cancel(true);
		}
	};

	/**
	 * Builds and shows the loading dialog; a null or empty label falls back to the default text.
	 * show() runs before setContentView so that the custom layout goes into the dialog's already
	 * created window.
	 */
	private Dialog get(String str_show){


		Dialog wait_dialog=new AlertDialog.Builder(context).create();
		wait_dialog.show();
		//设置加载布局
		wait_dialog.setContentView(R.layout.loading_process_dialog_color);

		String str = str_show;

		if (TextUtils.isEmpty(str)) {
			str="努力进行中...";
		}
		TextView msgText = ((TextView) wait_dialog.findViewById(R.id.loading_text));
		msgText.setText(str);

		return wait_dialog;
	}

	/**
	 * Serialises the notice fields, plus the logged-in user's phone number, key and user id, into
	 * an AppRequest JSON string. Non-string fields are turned into text by concatenating them with
	 * an empty string.
	 */
	private String setJsontoString(SaveGroupNotice saveGroupNotice){

		UserLoginVo vo=((App) context.getApplicationContext()).getLoginUser();

		AppRequest req=new AppRequest();

		Map<String,String> parameterMap = new HashMap<String, String>();
		parameterMap.put("umPhoneNumber", vo.getUmPhoneNumber());
		parameterMap.put("umKey", vo.getUmKey());

		parameterMap.put("gnGroupId", saveGroupNotice.getGnGroupId()+"");
		parameterMap.put("gnPublishUserId", vo.getFmUserId()+"");
		parameterMap.put("gnSetTop", saveGroupNotice.getGnSetTop()+"");
		parameterMap.put("gnContent", saveGroupNotice.getGnContent());
		parameterMap.put("gnNoticeType", saveGroupNotice.getGnNoticeType()+"");	

		req.setParameterMap(parameterMap);

		return JSONObject.toJSONString(req);
	}

	public SaveGroupNoticeAsyTask(Context context) {
		this.context=context;
	}

	@Override
	protected Object doInBackground(Object... params) {

		// params[0] must be a non-empty list of image path strings and params[1] the
		// SaveGroupNotice; get(0) throws on an empty list.
		List<String> imgFileItems=(List<String>) params[0];
		SaveGroupNotice sgn=(SaveGroupNotice) params[1];

		List<String> responses = new ArrayList<String>(imgFileItems.size());

		//只上传第一个文件，返回值为服务器的响应
		responses.add(uploadFile(imgFileItems.get(0), sgn));

		System.out.println(responses);
		System.out.println();

		return responses;
	}

	/**
	 * Writes the multipart body in a fixed order: the param1 JSON part, the file1 part header with
	 * the file name, a blank line, the raw file bytes, CRLF, and finally the boundary followed by
	 * two hyphens. Every boundary line must match the boundary declared in Content-Type. Any
	 * exception is caught, so the method returns whatever reply text was read, possibly none.
	 */
	private String uploadFile(String filePath, SaveGroupNotice sgn){
		String fileNodeName = "file1";
		// The file name is the text after the last '/'. For example, "/sdcard/a.jpg" gives
		// "a.jpg", while "a.jpg" or "/a.jpg" (lastIndex of -1 or 0) leave it empty.
		int lastIndex = filePath.lastIndexOf("/");
		String fileName = "";

		if(lastIndex > 0){
			fileName = filePath.substring(lastIndex + 1);
		}

		StringBuffer sb = new StringBuffer("");
		BufferedReader in = null ;
		InputStream is = null ;
		try {
			String boundary = "*****";
			String end = "\r\n";
			String twoHyphens = "--";
			String urls = ServerConfig.baseUrl+"clz/saveGroupNoticeServlet";
			URL urlStr = new URL(urls);
			HttpURLConnection con = (HttpURLConnection) urlStr .openConnection();
			/** 设置关键值 */
			con.setDoInput(true); // 允许输入流
			con.setDoOutput(true); // 允许输出流
			con.setUseCaches(false); // 不允许使用缓存
			con.setRequestMethod("POST"); // 请求方式
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
			DataOutputStream ds = new DataOutputStream(con .getOutputStream());

			//写JSON数据
			ds.write(writeJson(boundary, sgn).getBytes("UTF-8"));
			System.out.println();

			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; " + "name=\""+fileNodeName +"\";filename=\"" + fileName +"\"" + end);
			ds.writeBytes(end);
			/** 取得文件的FileInputStream */
			FileInputStream fStream = new FileInputStream(filePath);
			/** 设置每次写入1024byets */
			int bufferSize = 1024;
			byte[] buffers = new byte[bufferSize];
			int length = -1;
			// Copies the file in chunks of up to 1024 bytes. Only length bytes of each chunk are
			// written, so a short last chunk adds no padding; read returns -1 at the end of the
			// file.
			while ((length = fStream.read(buffers)) != -1) {
				
				ds.write(buffers, 0, length);
			}
			fStream.close();
			ds.writeBytes(end);
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
			/** close streams */
			ds.flush();
			if(ds != null)
			{
				try
				{
					ds.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			is = con.getInputStream();

			in = new BufferedReader(new InputStreamReader(is,"UTF-8"));

			String line = null;
			String ls = System.getProperty("line.separator");
			// readLine strips line endings, so each reply line gets the platform line separator
			// appended.
			while ((line = in.readLine()) != null) {
				sb.append(line + ls);
			}

			System.out.println(sb);

			System.out.println();

		} catch (Exception e) {
			handle.sendEmptyMessage(1);
			e.printStackTrace();
		}
		finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		System.out.println();
		return sb.toString();
	}

	@Override
	protected void onPostExecute(Object result) {
		//任务完成后取消dialog
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		// Each reply must be a JSON object with statusCode and message fields. context is cast to
		// Activity, so the task must be created with an Activity. Any exception while handling a
		// reply, such as a reply that is not a JSON object, is caught and printed.
		List<String> list = (List<String>)result;

		try
		{
			for(int i = 0; i < list.size(); i++){
				String json = list.get(i);//返回的json数据
				JSONObject jsonObject =(JSONObject) JSONObject.parse(json);
				int statusCode = jsonObject.getIntValue("statusCode");
				String message = jsonObject.getString("message");

				if(statusCode == StatusCode.SUCCESS){//statusCode=0 ：成功 
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
					((Activity) context).finish();
				}else if (StatusCode.NOT_LOGIN==statusCode) {
					Toast.makeText(context, "您的账号已在别处登陆，请重新登陆", Toast.LENGTH_SHORT).show();
					context.startActivity(new Intent(context,LoginActivity.class));
					((Activity) context).finish();
				}else {//其它：失败
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}

			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is created once per task. The cancel listener is attached before showing, so
		// cancelling the dialog cancels this task.
		if (mDialog == null) {
			mDialog = get("加载中...");
		}

		mDialog.setOnCancelListener(cancel_listener);
		mDialog.show();
		super.onPreExecute();
	}

	/**
	 * Returns the first multipart part: a boundary line, a Content-Disposition header for the
	 * field param1, an empty line, then the JSON request and CRLF. With the boundary *****, the
	 * part begins --***** followed by CRLF.
	 */
	private String writeJson(String boundary, SaveGroupNotice sgn){
		String json="";

		json+=setJsontoString(sgn);

		StringBuilder sb= new StringBuilder();
		String twoHyphens = "--";
		String end = "\r\n";
		sb.append(twoHyphens + boundary + end);
		sb.append("Content-Disposition: form-data; name=\"param1\"" + end + end);
		sb.append(json + end);

		return sb.toString();
	}
}
