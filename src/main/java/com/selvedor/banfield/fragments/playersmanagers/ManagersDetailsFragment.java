/*
 * Shows one staff member's detail screen from the Managers object passed in the "manager"
 * argument: number, photo, name, and a vertical list of labeled rows. The photo is loaded through
 * Glide using the shared picture index, and the rows are collected into managerDetails before
 * ManagerDetailsAdapter2 is attached.
 */
package com.selvedor.banfield.fragments.playersmanagers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.managerdetails.ManagerDetailsAdapter2;
import com.selvedor.banfield.pojo.ManagerDetails;
import com.selvedor.banfield.pojo.Managers;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.List;

public class ManagersDetailsFragment extends Fragment {
    private Bundle bundle;
    private List<ManagerDetails> managerDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_managers_details, container, false);


        // The fragment must be created with arguments holding a serializable "manager".
        bundle = getArguments();
        Managers managers = (Managers)bundle.getSerializable("manager");


        managerDetails = new ArrayList<ManagerDetails>();

        TextView tvNumber = (TextView) view.findViewById(R.id.player_number);
        tvNumber.setText(managers.getManagerNumber());


        ImageView ivPlayerPlaceholder = (ImageView) view.findViewById(R.id.manager_placeholder);

        // With no pictures the placeholder drawable is set directly; otherwise the shared
        // "bestPLayerPictureIndex" picks the picture, so that index must lie inside this manager's
        // picture list.
        if (managers.getManagerPictures().size() == 0) {
            ivPlayerPlaceholder.setImageResource(R.drawable.player_placeholder);
        } else {

            // The change time is appended as a "?pic=" query and also used as the cache signature,
            // so a new change time gives a new URL and a new cache entry instead of the stored
            // image.
            DrawableTypeRequest<String> drawableTypeRequest =   Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(managers.getManagerPictures().get((int)MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL() + "?pic=" + managers.getManagerPictures().get((int)MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime());

            // The image is requested as a square half the screen width on each side; for example,
            // a screenWidth of 1080 gives 540 by 540. SOURCE caches the downloaded original on
            // disk.
            drawableTypeRequest

                    .override((int)((int)MyApplication.getInstance().get("screenWidth")*0.5) ,(int) (((int)MyApplication.getInstance().get("screenWidth")*0.5)))
                    .signature(new StringSignature(managers.getManagerPictures().get((int)MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime()))
                    .dontAnimate()
                    .placeholder(R.drawable.player_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivPlayerPlaceholder);
        }

        TextView tvPlayerName = (TextView) view.findViewById(R.id.manager_name);
        tvPlayerName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        tvPlayerName.setText(managers.getManagerName());



            // Rows come out in the order position, age, nation. Position is always added, with "-"
            // when it is empty, while age and nation are left out when their strings are empty.
            if (!managers.getManagerPosition().equals("")) {
                ManagerDetails positionDetail = new ManagerDetails();
                positionDetail.setKey("position");
                positionDetail.setDescription(managers.getManagerPosition());
                managerDetails.add(positionDetail);
            } else {
                ManagerDetails positionDetail = new ManagerDetails();
                positionDetail.setKey("position");
                positionDetail.setDescription("-");
                managerDetails.add(positionDetail);
            }

            if (!managers.getManagerAge().equals("")) {
                ManagerDetails managerDetails2 = new ManagerDetails();
                managerDetails2.setKey("age");
                managerDetails2.setDescription(managers.getManagerAge());
                managerDetails.add(managerDetails2);


            }


            if (!managers.getManagernation().equals("")) {
                ManagerDetails managerDetails3 = new ManagerDetails();
                managerDetails3.setKey("nation");
                managerDetails3.setDescription(managers.getManagernation());
                managerDetails.add(managerDetails3);

            }




        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.player_details_list);


            // The adapter gets the list built above; nothing is added to it after this point.
            ManagerDetailsAdapter2 adapter = new ManagerDetailsAdapter2(this.managerDetails, getContext());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);


            recyclerView.setAdapter(adapter);

        return view;
    }
}
