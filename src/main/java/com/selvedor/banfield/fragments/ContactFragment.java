/*
 * Builds a contact form whose field hints, button label and font come from values shared through
 * MyApplication, and sends the filled form to a server. A tap on the send button first checks the
 * network, then checks that all three fields are non-empty, then starts a SendData task with this
 * fragment as its delegate and shows the progress bar. SendData reports back through
 * processFinish, which hides the progress bar and shows a success or error notification. The
 * height, text size and term map used for notifications are read from the same MyApplication
 * store, and onResume records a stats event using an id chosen by login state.
 */
package com.selvedor.banfield.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.main.AsyncResponse;
import com.veldanor.service.main.SendData;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

/**
 * Implements AsyncResponse so that SendData can hand its reply back to this instance through
 * processFinish.
 */
public class ContactFragment extends FragmentToolbar implements AsyncResponse {

    View view=null; //this is the view that will handle all widgets
    private FragmentManager fragmentManager; //this will manage our fagments
    private SendData sendData;
    private AVLoadingIndicatorView progressBar; //progress bar shown while sending
    private RelativeLayout rlSplashScreenMessageNotification; //layout for notifications
    private Context context; //app general context, used for get not current context resource


    //form fields
    private EditText mail,name,asunto,mail_tekst;
    private String number="";
    private String response="";
    private String message="";
    private TextView first,second,third,fourth,textSecond,home_txt,phone_txt1,email_txt;
    /**
     * Read once in onCreateView and passed to every notification this fragment shows, in the
     * offline, missing-field, success and error cases.
     */
    long height;

    private ScrollView mainScrollView;

    //receives the result of the send request
    private AsyncResponse asyncResponse;

    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_contact_us, container, false);

        // Kept in a field because inside the click listener `this` is the listener, so the
        // listener reads this field to give SendData the fragment as its delegate.
        asyncResponse=this;

        //get context fom view
        context=view.getContext();

        //get textView widget from layout
        home_txt = (TextView)view.findViewById(R.id.home_txt);
        phone_txt1 = (TextView)view.findViewById(R.id.phone_txt1);
        email_txt=(TextView)view.findViewById(R.id.email_txt);

        //SET FONT for EditText
        name=(EditText)view.findViewById(R.id.etName);
        name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // Hints are looked up by key in the shared term map, so every key used here must be
        // present. The name hint has each asterisk removed, for example "Name*" becomes "Name",
        // while the email and message hints are used unchanged.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        name.setHint(appTerms.get("contactName").getTerm().replace("*", ""));
        mail=(EditText)view.findViewById(R.id.corre);
        mail.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        mail.setHint(appTerms.get("contactEmail").getTerm());

        mail_tekst=(EditText)view.findViewById(R.id.message_to_sent);
        mail_tekst.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        mail_tekst.setHint(appTerms.get("contactMessage").getTerm());

        // The store holds this value as a Long, so the cast must match that type.
        height=(Long)MyApplication.getInstance().get("notificationHeight");


        //widgets for notifications + progress bar
        context = view.getContext();
        rlSplashScreenMessageNotification = (RelativeLayout)view.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = (AVLoadingIndicatorView)view.findViewById(R.id.animation);
        // Hidden until a send actually starts, and hidden again in processFinish.
        progressBar.setVisibility(View.GONE);
        mainScrollView=(ScrollView)view.findViewById(R.id.scrollView);

        final Button button = (Button) view.findViewById(R.id.button);
        button.setText(appTerms.get("sendBtn").getTerm());
        button.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Connectivity is checked before the fields, so when offline only the
                // networkProblem notification appears and nothing is sent.
                if(Util.isNetworkConnected(view.getContext()))
                {
                    // Each field only has to differ from the empty string. A field that holds only
                    // spaces counts as filled and is sent.
                    if(!mail.getText().toString().equals("") && !name.getText().toString().equals("") && !mail_tekst.getText().toString().equals("")){
                        sendData=new SendData();
                        sendData.delegate=asyncResponse;
                        // Runs on the thread pool rather than AsyncTask's default serial executor.
                        // The arguments go in this order: context, app id, email, name, message.
                        // The progress bar becomes visible only after the task has been started.
                        sendData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,view.getContext(),Constants.APP_ID,mail.getText().toString(),name.getText().toString(),mail_tekst.getText().toString());
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    else{
                        // Re-reads the term map inside the listener, so the value current at click
                        // time is used for the err_mandatory message.
                        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,appTerms.get("err_mandatory").getTerm(),height,(Integer)MyApplication.getInstance().get("textSizeNotification"),rlSplashScreenMessageNotification,2000,500);
                    }
                }
                else{
                    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,appTerms.get("networkProblem").getTerm(),height,(Integer)MyApplication.getInstance().get("textSizeNotification"),rlSplashScreenMessageNotification,2000,500);
                }

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records the same stats event either way. The id comes from getUserR when logged in and
        // from getUserD otherwise.
        if(Settings.isLoggedIn(context))
            com.dorberel.settings.Util.collectUserStats(context,Constants.APP_ID,Settings.getUserR(context), "130");
        else
            com.dorberel.settings.Util.collectUserStats(context,Constants.APP_ID,Settings.getUserD(context), "130");
    }



    @Override
    public String processFinish(String output) {
        progressBar.setVisibility(View.GONE);
        // Success means the reply contains "OK" anywhere, so any other text is shown as an error.
        if(output.contains("OK")){
            // If explode gives null, the whole reply becomes the success message. Otherwise
            // element 1 of the array is shown, so the array must have at least two elements.
            String response1[] = Util.explode(output.toString());
            if(response1==null){
                response=output.toString();
            }else{
                response=response1[1];
            }
            // The fields are cleared only on success, so after an error the user's input is still
            // there to resend.
            mail.setText("");
            name.setText("");
            mail_tekst.setText("");
            Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS,context,response,height,(Integer)MyApplication.getInstance().get("textSizeNotification"),rlSplashScreenMessageNotification,2000,500);

        }
        else{
            // The raw server reply is shown unchanged as the error text.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,output,height,(Integer)MyApplication.getInstance().get("textSizeNotification"),rlSplashScreenMessageNotification,2000,500);
        }

        return null;
    }
}
