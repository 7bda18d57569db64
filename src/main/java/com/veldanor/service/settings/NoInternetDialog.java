/*
 * Shows a non-cancellable "no internet" dialog with two messages, a retry label, a wifi picture
 * and a retry image, styled with the given typeface. Every tap on the retry image checks
 * connectivity with Utils.isNetworkConnected and reports the result to delegate.checkFinish: true
 * when connected, false otherwise. Unlike the no-data dialog it has no latch, so each tap reports
 * again. The dialog stays until removeNoInternetDialog is called.
 */
package com.veldanor.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanor.service.R;

public class NoInternetDialog {

	Context context;
	int screenWidth;
	Dialog dialog = null;
	Typeface bariol;
	public ImageView retry;
	/**
	 * Must be set before the retry image is tapped, since onClick uses it with no null check.
	 */
	public UtilResponse delegate = null;
	String noInternetText = "";
	String noInternetSecondText;
	String retryText;
	String quitText;
	public boolean clickInternetListener = false;

	public NoInternetDialog(Context context, int screenWidth, Typeface bariol, String noInternetText, String noInternetSecondText, String retryText, String quitText){
		this.context = context;
		this.screenWidth = screenWidth;
		this.bariol = bariol;
		this.noInternetText = noInternetText;
		this.noInternetSecondText = noInternetSecondText;
		this.retryText = retryText;
		this.quitText = quitText;
	}
	
	public void showNoInternetDialog() {

		dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_no_internet);
		final ImageView wifi_picture = (ImageView) dialog.findViewById(R.id.wifi_picture);
		retry = (ImageView) dialog
				.findViewById(R.id.retry_picture);
		TextView no_internet = (TextView) dialog.findViewById(R.id.no_internet);
		TextView no_internet_second = (TextView) dialog.findViewById(R.id.no_internet_second);
		// This local TextView shadows the retry field, so below this line retry means the label
		// and this.retry means the ImageView.
		TextView retry = (TextView) dialog.findViewById(R.id.retry);
		retry.setTypeface(bariol);
		no_internet.setTypeface(bariol);
		no_internet_second.setTypeface(bariol);
		no_internet.setText(noInternetText);
		no_internet_second.setText(noInternetSecondText);
		retry.setText(retryText);
		wifi_picture.setImageBitmap(Utils.scaleDown(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.wifi_x400), (screenWidth / 5), false));
		// Scaled like the wifi picture, but to a seventh of the screen width instead of a fifth.
		this.retry.setImageBitmap(Utils.scaleDown(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.retry_x400), (screenWidth / 7), false));
		this.retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(Utils.isNetworkConnected(context)){
					delegate.checkFinish(true);
				}else{
					delegate.checkFinish(false);
				}
			}
		});
		dialog.show();
	}
	
	public void removeNoInternetDialog(){
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
