/*
 * Shows downloaded publication editions, each row with a cover image, issue title, publication
 * title parsed as HTML, a subtitle and two click targets. The card and the delete icon both report
 * to the same OnItemClickListener with the row position, the tapped view and the item, so the
 * listener tells open from delete by which view it receives. Every field is read through the chain
 * item, data, latest issue, and a null link anywhere in that chain yields null for that field. The
 * activity serves as the context both for inflation and for image loading.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.PublicationEditionDetail_Data;
import com.jalvivel.db.entity.PublicationEditionDetail_latestissue;
import com.jalvivel.db.entity.PublicationEditionDownloadDetail;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.helper.ImageLoader.ImageLoaderHelper;

import java.util.ArrayList;

public final class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<PublicationEditionDownloadDetail> downloads;
    private final OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list makes this throw NullPointerException instead of reporting zero rows, so the
        // adapter needs a non-null list before RecyclerView asks for the count.
        ArrayList<PublicationEditionDownloadDetail> arrayList = this.downloads;
        Integer valueOf = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        if (valueOf != null) {
            return valueOf.intValue();
        }
        throw new NullPointerException();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so a holder is reused only for the row it was
        // created for.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_recycler_my_downloads, viewGroup, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<PublicationEditionDownloadDetail> arrayList = this.downloads;
        PublicationEditionDownloadDetail detail;
        PublicationEditionDetail_Data data;
        PublicationEditionDetail_latestissue latestissue;
        // Walks list, item, data, latest issue, then image, and stops at the first null; for
        // example, an item whose getData() returns null gives a null image.
        String image = (arrayList == null || (detail = arrayList.get(position)) == null || (data = detail.getData()) == null || (latestissue = data.getLatestissue()) == null) ? null : latestissue.getImage();
        // A missing image throws before any view in the row is filled in, so every shown download
        // needs a cover URL.
        if (image == null) {
            throw new NullPointerException();
        }
        View imageHolderView = holder.itemView;
        // the last two optional parameters keep their defaults
        ImageLoader.loader.loadUrlWithScale((Context) this.activity, image, (ImageView) imageHolderView.findViewById(R.id.iv_download_list));
        View view = holder.itemView;
        // Each text field repeats the same null-safe walk, so a missing title leaves the text null
        // instead of failing as a missing image does.
        String issueTitle = (arrayList == null || (detail = arrayList.get(position)) == null || (data = detail.getData()) == null || (latestissue = data.getLatestissue()) == null) ? null : latestissue.getIssue_title();
        ((AppCompatTextView) view.findViewById(R.id.tv_publication_year)).setText(issueTitle);
        View view2 = holder.itemView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view2.findViewById(R.id.tv_publication_name);
        String publicationTitle = (arrayList == null || (detail = arrayList.get(position)) == null || (data = detail.getData()) == null || (latestissue = data.getLatestissue()) == null) ? null : latestissue.getPublication_title();
        // The publication title is parsed as HTML markup, so tags in it are rendered as styling
        // rather than shown as literal text.
        appCompatTextView.setText(Html.fromHtml(publicationTitle));
        View view3 = holder.itemView;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view3.findViewById(R.id.tv_publication_subname);
        appCompatTextView2.setText((arrayList == null || (detail = arrayList.get(position)) == null || (data = detail.getData()) == null || (latestissue = data.getLatestissue()) == null) ? null : latestissue.getPublication_subtitle());
        View view4 = holder.itemView;
        ((CardView) view4.findViewById(R.id.card_open)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reports the position captured when this row was bound, the card itself as the
                // clicked view, and the item read fresh from the list at that position.
                OnItemClickListener listener = DownloadsAdapter.this.getListener();
                int i = position;
                View view2 = holder.itemView;
                CardView cardView = (CardView) view2.findViewById(R.id.card_open);
                View clickedView = cardView;
                Object obj = DownloadsAdapter.this.getDownloads().get(position);
                listener.onItemClick(i, clickedView, obj);
            }
        });
        View view5 = holder.itemView;
        ((AppCompatImageView) view5.findViewById(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Makes the same call as the card click but with the delete icon as the clicked
                // view; the listener tells the two actions apart by this view.
                OnItemClickListener listener = DownloadsAdapter.this.getListener();
                int i = position;
                View view2 = holder.itemView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) view2.findViewById(R.id.iv_delete);
                View clickedView = appCompatImageView;
                // If the listener removes the item, the adapter must be notified so the remaining
                // rows rebind with their new positions; otherwise this index can point at a
                // different item or past the end of the list.
                Object obj = DownloadsAdapter.this.getDownloads().get(position);
                listener.onItemClick(i, clickedView, obj);
            }
        });
    }

    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public DownloadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Keeps all three arguments by reference; the listener is called on every tap without a null
     * check, so it must be non-null.
     */
    public DownloadsAdapter(Activity activity2, ArrayList<PublicationEditionDownloadDetail> arrayList, OnItemClickListener onItemClickListener) {
        this.activity = activity2;
        this.downloads = arrayList;
        this.listener = onItemClickListener;
    }

    public final ArrayList<PublicationEditionDownloadDetail> getDownloads() {
        return this.downloads;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }
}
