/*
 * Shows the sponsor page: onCreateView reads AllLinks from MyApplication, fills in the name, loads
 * the banner image with Glide and wires up the button. A tap checks the connection, then either
 * hands AllLinks and MainActivity's notification view to SponsorIntegrationClickListener or shows
 * NoInternetConnectionDialog.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fantasygame.NoInternetConnectionDialog;
import com.selvedor.banfield.fantasygame.SponsorIntegrationClickListener;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;

/**
 * Sponsor page of the predictions pager: the sponsor's name and banner from AllLinks, and a button
 * that goes through SponsorIntegrationClickListener to the sponsor's game.
 */
public class SponsorPredictionFragment extends Fragment {

    private Context context;
    private AllLinks allLinks;

    /**
     * Empty public constructor that the framework uses when it recreates the fragment.
     */
    public SponsorPredictionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sponsor_prediction, container, false);
        context = rootView.getContext();
        // Must already be stored under "allLinks", since every value on this page comes from it;
        // for example, a banner link X with timestamp 5 is loaded as X?pic=5 and cached under
        // signature 5.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        TextView sponsorName = (TextView) rootView.findViewById(R.id.sponsor_name);
        ImageView sponsorBanner = (ImageView) rootView.findViewById(R.id.sponsor_banner);
        Button sponsorButton = (Button) rootView.findViewById(R.id.sponsor_button);

        sponsorName.setText(allLinks.getSponsorName());

        // The timestamp goes into both the URL and the cache signature, so a new banner replaces
        // the cached one.
        Glide.with(context)
                .load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp()))
                .into(sponsorBanner);

        sponsorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the button toward 20% opacity as tap feedback.
                view.startAnimation(new AlphaAnimation(1.0f, 0.2f));
                if (Util.isNetworkConnected(context)) {
                    // The cast requires this fragment to be hosted by MainActivity; the listener
                    // receives its notification strip and null as the last argument.
                    SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, ((MainActivity) getActivity()).notification, null);
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        return rootView;
    }
}
