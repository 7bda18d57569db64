/*
 * Feeds a RecyclerView from a list of ManagerDetails, one row per entry. Each row inflates the
 * player_details_row_new layout into a ManagerDetailsHolder, and binding hands the entry at that
 * position to the holder, which picks the icon and label from the entry's key.
 */
package com.selvedor.banfield.adapters.managerdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.ManagerDetails;

import java.util.List;

public class ManagerDetailsAdapter2 extends RecyclerView.Adapter<ManagerDetailsHolder> {

    /**
     * Held by reference, not copied, so the row count follows the caller's list; the adapter must
     * be notified after that list changes.
     */
    private List<ManagerDetails> managers;

    private Context context;

    public ManagerDetailsAdapter2(List<ManagerDetails> managers,Context context){
        this.managers = managers;
        this.context = context;
    }

    @NonNull
    @Override
    public ManagerDetailsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the root's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.player_details_row_new,viewGroup,false);
        return new ManagerDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerDetailsHolder viewHolder, int i) {
        ManagerDetails managerDetails = managers.get(i);
        viewHolder.bindManagerInfo(managerDetails);
    }

    @Override
    public int getItemCount() {
        // A null list would throw here on the first count.
        return managers.size();
    }
}
