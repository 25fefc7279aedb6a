/*
 * Binds one award category to each row of a vertical list, built from the category list given to
 * the constructor. Each bind fills the name and description, decides from the row's own uiType
 * whether to show the winner card and the numbered nominee list or a two-column grid, and builds a
 * new inner adapter for the row's nominations. Taps on the category block go to the optional
 * listener with the row's category.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.NominationListResponse.NominationDataItem;
import com.jalvivel.db.entity.NominationListResponse.NominationsItem;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

/**
 * One row per award category: its name and description, then, for "nominations_winners", the
 * winner card and the numbered nominees (NominationHeaderAdapter), and for "nominations" a
 * two-column grid of the nominations (NominationAdapter). Each row uses its own category's
 * nomination list and winner, which NominationActivity fills per category.
 */
public final class NominationAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<NominationDataItem> categories;
    private final OnItemClickListener listener;

    public NominationAdapter2(Activity activity, ArrayList<NominationDataItem> categories, ArrayList<NominationsItem> nominations,
                              NominationsItem winner, OnItemClickListener listener) {
        this.activity = activity;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null category list gives an empty list, so the RecyclerView asks for no rows and
        // onBindViewHolder never reads the list.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. Passing false lets the
        // RecyclerView attach the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recycler_nomination_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NominationDataItem item = categories.get(position);
        final View itemView = holder.itemView;
        ((AppCompatTextView) itemView.findViewById(R.id.tv_category_name)).setText(item.getCategoryName());
        ((AppCompatTextView) itemView.findViewById(R.id.tv_category_description)).setText(item.getCategoryDescription());
        // The literal comes first, so a null uiType gives false and the row takes the grid branch
        // rather than failing.
        boolean winners = "nominations_winners".equals(item.getUiType());
        NominationsItem winner = item.getWinner();
        // A winner counts only on a winners row with a non-empty person name. For example, a
        // winner object with an empty name still hides the card.
        boolean hasWinner = winners && winner != null && !TextUtils.isEmpty(winner.getPersonName());
        // Visibility is set on every bind, since a recycled row may still show the previous
        // category's winner card.
        itemView.findViewById(R.id.ll_winner).setVisibility(hasWinner ? View.VISIBLE : View.GONE);
        if (hasWinner) {
            ((AppCompatTextView) itemView.findViewById(R.id.tv_winner_name)).setText(winner.getPersonName());
            ((AppCompatTextView) itemView.findViewById(R.id.tv_winner_organization)).setText(winner.getOrganizationName());
            // With no image URL the drawable is cleared, so a recycled row does not keep another
            // winner's photo.
            if (!TextUtils.isEmpty(winner.getImageUrl())) {
                ImageLoader.loader.loadUrlWithScale(activity, winner.getImageUrl(), (ImageView) (AppCompatImageView) itemView.findViewById(R.id.iv_winner_img));
            } else {
                ((ImageView) itemView.findViewById(R.id.iv_winner_img)).setImageDrawable(null);
            }
        }
        // A null nomination list becomes an empty one, so both inner adapters always get a list.
        ArrayList<NominationsItem> list = item.getNominationList() != null ? item.getNominationList() : new ArrayList<NominationsItem>();
        // The nominees label shows only on a winners row with at least one nomination. An empty
        // list or a grid row hides it.
        itemView.findViewById(R.id.tv_nominees).setVisibility(winners && !list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_category_nominations);
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // The layout manager and the adapter are replaced on each bind, so a recycled row can
        // switch between list and grid. The activity is passed as the third argument to both inner
        // adapters.
        if (winners) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(new NominationHeaderAdapter(activity, list, activity));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            recyclerView.setAdapter(new NominationAdapter(activity, list, activity));
        }
        ((LinearLayout) itemView.findViewById(R.id.ll_category)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case taps do nothing. The category used is
                // the one captured at bind time.
                if (listener != null) {
                    listener.onItemClick(position, itemView, item);
                }
            }
        });
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View view) {
            super(view);
        }
    }
}
