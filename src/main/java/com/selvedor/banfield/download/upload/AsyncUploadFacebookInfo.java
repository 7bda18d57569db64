/*
 * Sends a Facebook profile to a login web service on a background thread while a dialog shows a
 * loading indicator. It then records the result in settings and either moves from GuestActivity to
 * MainActivity or shows a message in the same dialog. onPreExecute builds and shows the dialog;
 * doInBackground calls facebookUpload and splits the reply with Util.explode. On an "OK" status it
 * saves user values through Settings; otherwise it picks an error text from the "appTerms" map in
 * MyApplication and cancels. displayMessage carries the outcome to onCancelled, which runs after a
 * cancel, or to onPostExecute, which runs otherwise; both reuse the dialog's views.
 */
package com.selvedor.banfield.download.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.GuestActivity;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import com.selvedor.banfield.settings.Constants;

public class AsyncUploadFacebookInfo extends AsyncTask {

	/**
	 * Profile values copied into the login form by facebookUpload; the names, birth date, gender
	 * and city are also saved by onPostExecute.
	 */
	public static class FBData {
		/**
		 * Use for log in.
		 */
		public String id;
		public String firstName;
		public String lastName;
		public String gender;
		public String city;
		public String email;

		public String birthDate;

		public String profilePicture;
		
		/**
		 * local_language.
		 */
		public String localLanguage;
	}
 
	private final FBData data;

	/**
	 * Set in doInBackground on the worker thread and read afterwards on the UI thread; it holds
	 * the server status on success or a term text on failure.
	 */
	private String displayMessage;
	private final Context uiContext;
	private Dialog dialog;
	private AVLoadingIndicatorView progressBar;
	private TextView tvMessage;
	private Button btnClose;

	public AsyncUploadFacebookInfo(Context context, FBData data) {

		this.data = data;
		this.uiContext = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		dialog = new Dialog(uiContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so back presses and outside taps cannot close the dialog while the
		// upload runs; the key listeners added later restore closing on back.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_error);


		progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);

		tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
		// The message and close button stay hidden until a result arrives, leaving only the
		// indicator on a transparent, wrap-content window.
		tvMessage.setVisibility(View.GONE);

		btnClose = (Button) dialog.findViewById(R.id.btnClose);
		btnClose.setText("CANCEL EXIT");
		btnClose.setVisibility(View.GONE);

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				dialog.dismiss();

			}
		});

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);

		dialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {

		try{
			String status = facebookUpload();
			// The reply is split into fields: index 0 is the status, index 1 is saved with
			// setUserR, and index 3, read only when there are more than three fields, is saved as
			// the nickname.
			String [] response = Util.explode(status.toString());

			if (response==null){
				status = status.toString();
			}else{
				status = response[0]; //error status e.g. OK
			}

			if (status.equalsIgnoreCase("OK")){

				if (Util.isPopulated(response[1])){
					// A missing or empty first name stores the user as "0" named "Guest", while
					// the session is still marked logged in.
					if (data.firstName!=null && !data.firstName.equals("")) {

						if (response.length>3) Settings.setNickName(uiContext, response[3]);
						Settings.setUserR(uiContext, response[1]);
						Settings.setName(uiContext, data.firstName);

					}else{
						Settings.setUserR(uiContext, "0");
						Settings.setName(uiContext, "Guest");
					}

					Settings.setLoggedIn(uiContext, true);

					displayMessage = status;
				} else {
					LinkedHashMap<String, AppTerm> hm = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
					AppTerm appTerm = hm.get("basicErrorTxt");
					displayMessage = appTerm.getTerm();
					// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, and
					// onCancelled then shows the "basicErrorTxt" term held in displayMessage.
					cancel(true);
				}
			} else {
				LinkedHashMap<String, AppTerm> hm = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
				AppTerm appTerm = hm.get("basicErrorTxt");
				displayMessage = appTerm.getTerm();
				cancel(true);
			}
		}catch (Exception e){
			// Exceptions thrown in the block above end here, where the "networkProblem" term
			// becomes the message.
			e.printStackTrace();
			LinkedHashMap<String, AppTerm> hm = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
			AppTerm appTerm = hm.get("networkProblem");
			displayMessage = new String(appTerm.getTerm());
			cancel(true);
		}

		return null;
	}

	@Override
	protected void onCancelled() {

		boolean isGuest = uiContext instanceof GuestActivity;

		// With no message, the dialog is left unchanged and still shows the indicator.
		if (Util.isPopulated(displayMessage)) {

			dialog.getWindow().setBackgroundDrawableResource(R.color.main_color_white);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// The width is the screen width times Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG,
			// truncated by the cast; a value of 0.85 on a 1080-pixel-wide screen gives 918.
			lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
			dialog.getWindow().setAttributes(lp);


			progressBar.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(displayMessage);


			btnClose.setVisibility(View.VISIBLE);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			// Dismisses on back press itself because the dialog is not cancelable; returning false
			// leaves the key event unconsumed.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
					//Close dialog on back press button
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialogInterface.dismiss();
					}
					return false;
				}
			});
		}
		return;
	}

	@Override
	protected void onPostExecute(Object response) {

		super.onPostExecute(response);

		// doInBackground leaves the task uncancelled only after an "OK" status with a populated
		// response[1], so displayMessage here holds that status and the check chiefly chooses by
		// activity type.
		if (uiContext instanceof GuestActivity && displayMessage.equalsIgnoreCase("OK") ){

			Intent i = new Intent(uiContext, MainActivity.class);
			com.selvedor.banfield.settings.Settings.setLoggedInWithFacebook(uiContext, true);

			// Empty parts are shown as a dash: first "" with last "Last" gives "- Last", "First"
			// with "" gives "First -", and otherwise "First Last".
			if (data.firstName.equals("")){
				com.selvedor.banfield.settings.Settings.setUserName(uiContext, "- " + data.lastName);
			} else if (data.lastName.equals("")) {
				com.selvedor.banfield.settings.Settings.setUserName(uiContext, data.firstName + " -");
			} else {
				com.selvedor.banfield.settings.Settings.setUserName(uiContext, data.firstName + " " + data.lastName);
			}
			com.selvedor.banfield.settings.Settings.setBirthDay(uiContext, data.birthDate);
			com.selvedor.banfield.settings.Settings.setGender(uiContext, data.gender);
			com.selvedor.banfield.settings.Settings.setLocation(uiContext, data.city);

			// The guest activity is finished after MainActivity starts, so it does not stay on the
			// back stack; the cast matches the GuestActivity check above.
			uiContext.startActivity(i);
			((Activity) uiContext).finish();
			dialog.dismiss();

		} else {

			// Any other context gets the status text shown in the resized dialog with a close
			// button.
			dialog.getWindow().setBackgroundDrawableResource(R.color.main_color_white);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
			dialog.getWindow().setAttributes(lp);


			progressBar.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(displayMessage);


			btnClose.setVisibility(View.VISIBLE);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
					//Close dialog on back press button
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialogInterface.dismiss();
					}
					return false;
				}
			});
		}

		return;
	}

	//post the Facebook profile to the login service and return the trimmed response
	private String facebookUpload(){

		try {
			URL url = new URL("https://api.service.example/esports/service/user_login.php");

			// create the new connection
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

			// Reads time out after 10 seconds and connecting after 11 seconds; either timeout
			// throws and ends in the fallback return.
			urlConnection.setReadTimeout(10000);
			urlConnection.setConnectTimeout(11000);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("http.agent", "Unknown");
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);


			List<NameValuePair> values = new ArrayList<>();

			// Service fields come first, then profile fields; country, state and zip are sent
			// empty every time.
			values.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
			values.add(new BasicNameValuePair("user_d", Settings.getUserD(uiContext)));
			values.add(new BasicNameValuePair("device_id", Settings.getDeviceId(uiContext)));
			values.add(new BasicNameValuePair("action", "2"));
			values.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));

			values.add(new BasicNameValuePair("loginu", data.id));
			values.add(new BasicNameValuePair("firstname", data.firstName));
			values.add(new BasicNameValuePair("lastname", data.lastName));
			values.add(new BasicNameValuePair("avatar_url", data.profilePicture));
			values.add(new BasicNameValuePair("birth_date", data.birthDate));
			values.add(new BasicNameValuePair("sex", data.gender));
			values.add(new BasicNameValuePair("email", data.email));
			values.add(new BasicNameValuePair("local_language", data.localLanguage));
			values.add(new BasicNameValuePair("country", ""));
			values.add(new BasicNameValuePair("state", ""));
			values.add(new BasicNameValuePair("city", data.city));
			values.add(new BasicNameValuePair("zip", ""));


			urlConnection.connect();

			// The pairs are written as a UTF-8 URL-encoded form body, so a space in a name is sent
			// as "+".
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(values, "UTF-8");
			OutputStream paramsStream = urlConnection.getOutputStream();
			formEntity.writeTo(paramsStream);
			paramsStream.flush();

			//Building a string of response
			StringBuffer sb = new StringBuffer();
			// getInputStream throws for an HTTP error status, so such replies also end in the
			// fallback return.
			InputStream inputStream = urlConnection.getInputStream();
			BufferedReader bufferreader = new BufferedReader(new InputStreamReader(inputStream));
			int readChar = 0;
			String xml = new String();

			// The reply is read one char at a time using the platform default charset and appended
			// to a String.
			while ((readChar = bufferreader.read()) != -1) {

				char current = (char) readChar;
				xml = xml + current;
			}

			inputStream.close();

			urlConnection.disconnect();

			// Trimming drops surrounding whitespace and newlines so the status field can match
			// "OK".
			return xml.trim();

		} catch (Exception mue) {
			mue.printStackTrace();
		}

		// Returned after any exception above, in place of a server reply.
		return "Eror";
	}
}
