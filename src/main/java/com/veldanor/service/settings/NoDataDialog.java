/*
 * Shows a modal, non-cancellable "no data" dialog with two messages, a picture and a tappable
 * retry image, all set in the given typeface. The first tap on retry starts an endless spin on the
 * image, sets clickListener and calls delegate.checkData(true). Because the dialog cannot be
 * cancelled, it stays up until removeNoDataDialog is called.
 */
package com.veldanor.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanor.service.R;

public class NoDataDialog {
	
	Context context;
	Dialog dialog = null;
	public ImageView retry;
	int screenWidth;
	Typeface bariol;
	/**
	 * Must be assigned before the retry image is tapped, since onClick calls it with no null
	 * check.
	 */
	public DataDialogResponse delegate = null;
	String noDataText = "";
	String noDataSecondText;
	String retryText;
	/**
	 * Public latch that turns true on the first tap; nothing in this class resets it, so later
	 * taps do nothing until a caller sets it back to false.
	 */
	public boolean clickListener = false;
	
	public NoDataDialog(Context context, Typeface bariol, int screenWidth,  String noDataText, String noDataSecondText, String retryText){
		this.context = context;
		this.bariol = bariol;
		this.screenWidth = screenWidth;
		this.noDataSecondText = noDataSecondText;
		this.noDataText = noDataText;
		this.retryText = retryText;
	}
	
	public void noDataDialog() {
		
		// Each call builds a fresh Dialog and overwrites the field, so removeNoDataDialog only
		// dismisses the latest one.
		dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_no_data);
		final ImageView data_picture = (ImageView) dialog.findViewById(R.id.data_picture);
		retry = (ImageView) dialog
				.findViewById(R.id.retry_picture);
		TextView no_data = (TextView) dialog.findViewById(R.id.no_data);
		TextView no_data_second = (TextView) dialog.findViewById(R.id.no_data_second);
		TextView retry_text = (TextView) dialog.findViewById(R.id.retry);
		no_data.setTypeface(bariol);
		no_data_second.setTypeface(bariol);
		retry_text.setTypeface(bariol);
		no_data.setText(noDataText);
		no_data_second.setText(noDataSecondText);
		retry_text.setText(retryText);
		// Target sizes are integer fractions of screenWidth; for example, 1080 gives 216 for the
		// picture and 154 for the retry icon.
		data_picture.setImageBitmap(Utils.scaleDown(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.no_data), (screenWidth / 5), false));
		retry.setImageBitmap(Utils.scaleDown(
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.retry_x400), (screenWidth / 7), false));
		retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!clickListener) {

					// Spins about the view's centre at one turn per 3000 ms, repeating forever;
					// nothing here clears the animation.
					RotateAnimation rotate = new RotateAnimation(0, 360,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					rotate.setInterpolator(new LinearInterpolator());
					rotate.setDuration(3000);
					rotate.setRepeatCount(Animation.INFINITE);
					v.startAnimation(rotate);
					clickListener = true;

					delegate.checkData(true);   
				}
				
			}
		});

		dialog.show();
	}
	
	public void removeNoDataDialog(){
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
