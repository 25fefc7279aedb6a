/*
 * Binds a list of edition issues to rows inflated from item_recycler_publication_edition, each
 * showing the issue image and title. Tapping the image opens PublicationDetailActivity with the
 * issue id and publication id as extras. The activity given to the constructor is the context for
 * inflation, image loading and starting the detail screen. One list reference supplies the count,
 * the bound fields and the ids read at tap time. The tap handler reads the list when the tap
 * happens, using the position captured at bind time.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.PublicationEditionList_Data;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.ui.activity.PublicationDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class EditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private OnItemClickListener listener;
    private ArrayList<PublicationEditionList_Data.Issues> issues;

    public EditionAdapter(Activity context,  ArrayList<PublicationEditionList_Data.Issues> issues, OnItemClickListener listener) {
        super();

        this.activity = context;
        this.issues = issues;
        this.listener = listener;
    }

    public final ArrayList<PublicationEditionList_Data.Issues> getIssues() {
        return this.issues;
    }

    /**
     * A null list ends in a NullPointerException rather than a count of 0, so a list must be
     * supplied before the adapter is attached.
     */
    @Override
    public int getItemCount() {
        ArrayList<PublicationEditionList_Data.Issues> list = this.issues;
        Integer count;
        if (list != null) {
            count = list.size();
        } else {
            count = null;
        }

        if (count == null) {
            throw new NullPointerException();
        }

        return count;
    }

    /**
     * Each position becomes its own view type, so RecyclerView only reuses a holder for the same
     * position. onCreateViewHolder ignores the type and inflates the same layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from((Context)this.activity).inflate(R.layout.item_recycler_publication_edition, parent, false);
        return (RecyclerView.ViewHolder)(new EditionAdapter.EditionViewHolder(view));
    }

    /**
     * Throws NullPointerException before touching any view when the list, the issue or its image
     * URL is null, so every issue needs an image URL. A null title does not throw; it only leaves
     * the date view without text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageLoader.ImageLoaderHelper loader = ImageLoader.loader;
        Context context = (Context)this.activity;
        ArrayList<PublicationEditionList_Data.Issues> list = this.issues;
        String title = null;
        String imageUrl;
        if (list != null) {
            PublicationEditionList_Data.Issues issue = (PublicationEditionList_Data.Issues)list.get(position);
            if (issue != null) {
                imageUrl = issue.getIssue_image_url();
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
        }

        if (imageUrl == null) {
            throw new NullPointerException();
        }

        View itemView = holder.itemView;
        AppCompatImageView imageView = (AppCompatImageView)itemView.findViewById(R.id.img_ed_publication);
        // scale type and flag take their defaults
        loader.loadUrlWithScale(context, imageUrl, (ImageView)imageView);
        // The title is read again from the list by position, separately from the image lookup
        // above.
        itemView = holder.itemView;
        AppCompatTextView dateView = (AppCompatTextView)itemView.findViewById(R.id.tv_publication_ed_date);
        ArrayList<PublicationEditionList_Data.Issues> titleList = this.issues;
        if (titleList != null) {
            PublicationEditionList_Data.Issues titleIssue = (PublicationEditionList_Data.Issues)titleList.get(position);
            if (titleIssue != null) {
                title = titleIssue.getIssue_title();
            }
        }

            dateView.setText(title);

        // only the first item gets a left inset
        if(position == 0)
            holder.itemView.setPadding(AppUtils.Helpers.dpToPx((Context) this.activity,10), 0, 0, 0);
        else
            holder.itemView.setPadding(0, 0, 0, 0);

        // Setting the listener replaces the one from any earlier bind of this holder. The handler
        // keeps the bound position and looks the issue up only when tapped.
        itemView = holder.itemView;
        ((AppCompatImageView)itemView.findViewById(R.id.img_ed_publication)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ids arrive as strings and are parsed with Integer.parseInt, so "42" becomes the
                // extra 42. Non-numeric text throws NumberFormatException inside the tap. A
                // missing list, issue or id sends null instead.
                Intent intent = new Intent((Context)EditionAdapter.this.getActivity(),PublicationDetailActivity.class);
                ArrayList<PublicationEditionList_Data.Issues> issueList = EditionAdapter.this.getIssues();
                Integer publicationId = null;
                Integer issueId;
                String issueIdText;
                if (issueList != null){
                    PublicationEditionList_Data.Issues issue = (PublicationEditionList_Data.Issues)issueList.get(position);
                    if (issue != null && (issueIdText = issue.getIssue_id()) != null ){
                        issueId = Integer.parseInt(issueIdText);
                    }else{
                        issueId=null;
                    }
                }else{
                    issueId = null;
                }

                // The Serializable cast picks the putExtra overload that also accepts a null
                // Integer.
                intent.putExtra("issueid",(Serializable)issueId);
                ArrayList<PublicationEditionList_Data.Issues> publicationList = EditionAdapter.this.getIssues();
                if (publicationList != null) {
                    PublicationEditionList_Data.Issues publicationIssue = (PublicationEditionList_Data.Issues) publicationList.get(position);
                    if (publicationIssue != null) {
                        String publicationIdText = publicationIssue.getPublication_id_id();
                        if (publicationIdText != null) {
                            publicationId = Integer.parseInt(publicationIdText);
                        }
                    }
                }

                // The publication id goes under "Id", beside "issueid" above; the detail screen is
                // started from the stored activity.
                intent.putExtra("Id",(Serializable)publicationId);
                EditionAdapter.this.getActivity().startActivity(intent);
            }
        });
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Holds no view references, so each bind finds its views with findViewById.
     */
    public static final class EditionViewHolder extends RecyclerView.ViewHolder {
        public EditionViewHolder(View view) {
            super(view);
        }
    }
}
