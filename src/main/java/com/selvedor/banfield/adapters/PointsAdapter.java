/*
 * Adapts a list of PointData to rows of an AdapterView, each showing a description, a point count
 * and a bitmap icon. The description and count use the "bariol" typeface from the MyApplication
 * store. getView reuses the recycled row when one is given and refills all three views on every
 * call.
 */
package com.selvedor.banfield.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.PointData;
import com.selvedor.banfield.settings.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PointsAdapter extends BaseAdapter {
    private List<PointData> pointDatas = new ArrayList<>();
    private final LayoutInflater inflater;
    private Typeface tfCocogoose;


    /**
     * Keeps the caller's list in place of the empty list the field starts with; its size sets the
     * row count.
     */
    public PointsAdapter(Context ctx, List<PointData> list) {
        this.pointDatas = list;
        this.inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pointDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return pointDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        // A recycled row is refilled rather than inflated again, so each helper below must set its
        // view's content on every call.
        if (vi == null)
            vi = inflater.inflate(R.layout.point_data_row, null);
        txtDescription(vi, position);
        txtPoint(vi, position);
        imageTipe(vi, position);

        return vi;

    }

    private void imageTipe(View vi, int position) {
        ImageView icon = (ImageView) vi.findViewById(R.id.picture_tipe);
        icon.setImageBitmap(pointDatas.get(position).getPicture());
    }

    private void txtDescription(View vi, int position) {
        TextView txtDescription = (TextView) vi.findViewById(R.id.descriptionpoints);
        txtDescription.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        txtDescription.setText(pointDatas.get(position).getDescription());
    }

    private void txtPoint(View vi, int position) {
        TextView txtPoint = vi.findViewById(R.id.number);
        txtPoint.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // String.valueOf turns the points into text, because an int passed straight to setText is
        // read as a string resource id.
        txtPoint.setText(String.valueOf(pointDatas.get(position).getPoints()));
    }
}
