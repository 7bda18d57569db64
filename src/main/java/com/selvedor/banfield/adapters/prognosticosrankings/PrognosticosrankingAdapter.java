/*
 * Shows a numbered betting ranking in a RecyclerView, one row per BetUsers entry, and highlights
 * the row whose rank matches the current user. The list, the current user and the link settings
 * come in through the constructor and the app-wide MyApplication store. refresh later swaps the
 * list for whatever is stored under "betuserslist" and redraws. Each bind fills rank, nick and
 * score and picks colours. When the links enable game icons, the bind also loads a club logo with
 * Glide.
 */
package com.selvedor.banfield.adapters.prognosticosrankings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.BetUsers;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;

public class PrognosticosrankingAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * May be null; getItemCount then reports 0 and no rows are drawn.
     */
    private ArrayList<BetUsers> betUserses;
    private Context context;

    /**
     * The signed-in user's record; its rank string picks the highlighted row, so it must be
     * non-null whenever rows bind.
     */
    private BetUsers userData;
    /**
     * Read once at construction; when null, the logo view is left untouched on every row.
     */
    private AllLinks links;

    public PrognosticosrankingAdapter(Context context, ArrayList<BetUsers> betUserses, BetUsers data) {
        this.context = context;
        this.betUserses = betUserses;
        this.userData = data;
        links = (AllLinks) MyApplication.getInstance().get("allLinks");
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        View view = holder.itemView;
        TextView ranking_number = (TextView) view.findViewById(R.id.ranking_number);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView points = (TextView) view.findViewById(R.id.points);
        if (betUserses != null) {
            if (betUserses.get(position) != null) {
                // Rank is the one-based position, so position 0 shows "1. ".
                ranking_number.setText(String.valueOf(position + 1) + ". ");
                name.setText(betUserses.get(position).getUserNick());
                points.setText(betUserses.get(position).getScore());
            } else {
                // A null entry still takes up a row but shows placeholder text.
                ranking_number.setText("No data");
                name.setText("No data");
                points.setText("No data");
            }

        } else {
            ranking_number.setText("No data");
            name.setText("No data");
            points.setText("No data");
        }
        // Compared as strings: a user rank of "5" highlights position 4 in red. Every other row is
        // set back to black, so a recycled row loses an earlier highlight.
        if (String.valueOf(position + 1).equals(userData.getUserRank())) {
            name.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            points.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            ranking_number.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            points.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            ranking_number.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        }


        if (links != null) {
            ImageView imageView = view.findViewById(R.id.logo_club);
            // Only the value "1" shows logos; anything else hides the view with GONE so the row
            // collapses around it.
            if (links.getBetGameIcons().equals("1")) {
                imageView.setVisibility(View.VISIBLE);
                String clubLogo = "http://www.media-host.example/esports/content/special/logos/logo_" + betUserses.get(position).getAppId() + ".png";
                // The fixed signature string keeps one cache key per URL, and SOURCE keeps the
                // downloaded file on disk, so a logo is fetched once and then reused from cache.
                Glide.with(context).load(clubLogo).placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder).signature(new StringSignature("timestamp"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (betUserses != null) {
            return betUserses.size();
        } else {
            return 0;
        }
    }

    /**
     * Reloads the list from the shared store under "betuserslist" and redraws all rows; the user
     * record and links stay as set in the constructor.
     */
    public void refresh() {
        betUserses = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
        notifyDataSetChanged();
    }

}
