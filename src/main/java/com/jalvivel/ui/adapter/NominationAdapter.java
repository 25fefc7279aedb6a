/*
 * Binds nomination items to rows from item_recycler_sub_nomination_header2, loading each item's
 * image and showing the person name rendered from HTML. The name view is hidden when there is no
 * name. The constructor's activity is the context for inflation and image loading. Row taps go to
 * a shared listener that does nothing.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.NominationListResponse;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

public final class NominationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private Activity listener;
    private final ArrayList<NominationListResponse.NominationsItem> nominations;

    public NominationAdapter(Activity context, ArrayList<NominationListResponse.NominationsItem> nominations, Activity listner) {
        super();

        this.activity = context;
        this.nominations = nominations;
        this.listener = listner;
    }

    /**
     * A null list throws NullPointerException instead of reporting zero items.
     */
    @Override
    public int getItemCount() {
        ArrayList<NominationListResponse.NominationsItem> list = this.nominations;

        if ( list  != null )
        {
            return list.size();
        }
        throw new NullPointerException();
    }

    /**
     * The position doubles as the view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from((Context)this.activity).inflate(R.layout.item_recycler_sub_nomination_header2, parent, false);
        return (RecyclerView.ViewHolder)(new NominationViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageLoader.ImageLoaderHelper loader = ImageLoader.loader;
        Context context = (Context)this.activity;
        ArrayList<NominationListResponse.NominationsItem> list = this.nominations;
        String imageUrl = null;
        if ( list != null){
            NominationListResponse.NominationsItem imageItem = (NominationListResponse.NominationsItem) list.get(position);
            if (imageItem != null) {
                imageUrl = imageItem.getImageUrl();
            }

        }

        // A missing list entry or image URL throws here, before any view is changed.
        if(imageUrl == null){
            throw new NullPointerException();
        }
        View itemView = holder.itemView;
        AppCompatImageView imageView = (AppCompatImageView)itemView.findViewById(R.id.iv_nomination_img);
        // scale type and flag take their defaults
        loader.loadUrlWithScale(context, imageUrl, (ImageView)imageView);
        list = this.nominations;
        String personName = null;
        if (list != null){
            NominationListResponse.NominationsItem nameItem = (NominationListResponse.NominationsItem) list.get(position);
            if (nameItem != null) {
                personName = nameItem.getPersonName();
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the name.
        if (TextUtils.isEmpty(personName)) {
            itemView = holder.itemView;
            AppCompatTextView hiddenNameView = (AppCompatTextView)itemView.findViewById(R.id.tv_nomination_name);
            // GONE, rather than INVISIBLE, so the hidden name takes no space in the row.
            hiddenNameView.setVisibility(View.GONE);
        } else {
            itemView = holder.itemView;
            AppCompatTextView shownNameView = (AppCompatTextView)itemView.findViewById(R.id.tv_nomination_name);
            // This resets a holder whose name was hidden on an earlier bind.
            shownNameView.setVisibility(View.VISIBLE);
            // The name is read from the list again for display. Html.fromHtml turns markup into
            // styled text, so a name wrapped in <b> tags shows in bold.
            itemView = holder.itemView;
            AppCompatTextView nameView = (AppCompatTextView)itemView.findViewById(R.id.tv_nomination_name);
            list = this.nominations;
            String displayName = null;
            if (list != null){
                NominationListResponse.NominationsItem displayItem = (NominationListResponse.NominationsItem)list.get(position);
                if (displayItem != null) {
                    displayName = displayItem.getPersonName();
                }
            }
            nameView.setText(Html.fromHtml(displayName));
        }

        // setOnClickListener also makes the layout clickable, so it takes taps on the row while
        // doing nothing with them.
        itemView = holder.itemView;
        ((LinearLayout)itemView.findViewById(R.id.ll_forum)).setOnClickListener(NominationNoOpClickListener.instance);
    }

    /**
     * Keeps no view references; binds look views up each time.
     */
    public static final class NominationViewHolder extends RecyclerView.ViewHolder {
        public NominationViewHolder(View view) {
            super(view);
        }
    }
}
