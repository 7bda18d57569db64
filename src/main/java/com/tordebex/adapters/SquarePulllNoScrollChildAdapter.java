/*
 * Shows the sub-cells of one selected menu cell as a grid inside the expanded row of
 * SquarePullNoScrollAdapter, which builds a new instance of this adapter for each child view. Each
 * sub-cell reuses the square item layout, styled from the parser's sub-row settings. A tap hands
 * the sub-cell's index to the delegate that opens screens.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SquarePulllNoScrollChildAdapter extends RecyclerView.Adapter<Item>{

    private ArrayList<SubMenuCell> items=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private int dialogWidth;
    private Context context;
    private WraperParser wraperParser;
    private Util util;
    private LinkedHashMap<String, AppTerm> terms;
    private Typeface bariol;
    private Typeface bariolBold;
    private HandleFragments delegate;

    public SquarePulllNoScrollChildAdapter(ArrayList<SubMenuCell> items, Context context, WraperParser wraperParser, Util util, LinkedHashMap<String, AppTerm> terms, Typeface bariol, Typeface bariolBold, HandleFragments delegate){
        // The list is used as given, so its size is the item count and it must not be null.
        this.items=items;
        this.context=context;
        this.wraperParser=wraperParser;
        this.util=util;
        this.terms=terms;
        this.bariol=bariol;
        this.bariolBold=bariolBold;
        this.delegate=delegate;

    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(R.layout.square_dialog_item,parent,false);
        RelativeLayout item=(RelativeLayout)view.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) item.getLayoutParams();
        dialogWidth=(int)view.getResources().getDimension(R.dimen.navigation_drawer_width);
        // Each cell is the drawer width divided by the sub-row icon count, which matches the
        // parent's grid column count; for example 900 px over 3 columns gives 300 px cells.
        params.width=dialogWidth/Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
        params.height=util.getSubRowHeight(context);
        item.setLayoutParams(params);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, final int position) {
        addItem(holder,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void addItem(Item holder, final int position){
        final View view=holder.itemView;
        RelativeLayout background=(RelativeLayout)view.findViewById(R.id.background);
        final AVLoadingIndicatorView animation=(AVLoadingIndicatorView)view.findViewById(R.id.animation);
        final ImageView  imageView=(ImageView)view.findViewById(R.id.image);
        TextView title=(TextView)view.findViewById(R.id.text);
        // Text color and size come from the sub-row settings, not from the top-row cell settings.
        title.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
        title.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));


        // As in the top row, any font other than the two regular names gets the bold typeface.
        if(!wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular") && !wraperParser.getHeader().getSubrowFont().equals("Avenir-Book")){
            title.setTypeface(bariolBold);
        }else{
            title.setTypeface(bariol);
        }

        // Labels are upper-cased only when the flag is "1"; otherwise the text stays as it is,
        // while the parent lower-cases its top-row labels.
        if(wraperParser.getHeader().getSubrowFontUpperCase().equals("1")){
            if(terms.get(items.get(position).getSubMenuTerm())!=null){
                title.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm().toUpperCase());
            }else
                title.setText(items.get(position).getSubMenuTerm().toUpperCase());
        }else{
            if(terms.get(items.get(position).getSubMenuTerm())!=null){
                title.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm());
            }else
                title.setText(items.get(position).getSubMenuTerm());
        }



        RelativeLayout.LayoutParams imageParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sizes follow the sub-row height: the icon is a third of it, with a top margin of a
        // quarter when there is a label, and it is centered when the term is empty.
        imageParams.width= (int) (util.getSubRowHeight(context)/3.0F);
        imageParams.height= (int) (util.getSubRowHeight(context)/3.0F);
        imageParams.bottomMargin= (int) context.getResources().getDimension(R.dimen.three_dp);
        if(items.get(position).getSubMenuTerm().equals("")){
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }else{
            imageParams.topMargin= (int) (util.getSubRowHeight(context)/4.0F);
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        animation.setLayoutParams(imageParams);

        RelativeLayout.LayoutParams textParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW,imageView.getId());
        title.setLayoutParams(textParams);

        try{
         // As in the parent adapter, the icon timestamp is both a URL parameter and the Glide
         // signature, so changing it reloads the image.
         Glide.with(context).load(items.get(position).getSubMenuIconUrl()+"?pic="+items.get(position).getSubMenuIconTs()).priority(Priority.IMMEDIATE).signature(new StringSignature(items.get(position).getSubMenuIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The position is captured when the item is bound, and the icon is hidden so the delegate
        // can show the loading indicator in its place.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setVisibility(View.INVISIBLE);
                delegate.openFragment(items.get(position).getSubMenuIndex(), v, animation, imageView);
            }
        });
    }
}
