/*
 * Shows each issue in the given list as a row with a cover image loaded from its URL and an
 * HTML-rendered title, and reports taps to the supplied OnItemClickListener. The list, activity
 * and listener are set once at construction and read again at bind and click time, so the adapter
 * sees later changes the caller makes to the same list object. Every position is its own view
 * type. onBindViewHolder fills the row and attaches a click handler that closes over the bound
 * position.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.PublicationEditionDetail_Data;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

/**
 * Lists the other issues of a publication edition.
 */
public final class OtherIssuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Shared with the caller, not copied; a null list makes getItemCount throw.
    */
   private final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> issues;
   private final Activity activity;
   /**
    * Looked up through getListener when a row is tapped, not captured at bind time.
    */
   private OnItemClickListener listener;

   /**
    * Item capacity got from data.
    */
   @Override
   public int getItemCount() {
      // Returns the list size; a null list gives a null count, which becomes a
      // NullPointerException rather than zero.
      Integer itemCount;
      if (this.issues != null) {
         itemCount = this.issues.size();
      } else {
         itemCount = null;
      }

      if (itemCount == null) {
         throw new NullPointerException();
      }

      return itemCount;
   }

   @Override
   public int getItemViewType(int position) {
      // Using the position as the view type gives each row its own type, so RecyclerView only
      // reuses a holder for the position it was created for.
      return position;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from((Context)this.activity).inflate(R.layout.item_recycler_other_issues, parent, false);
      return (RecyclerView.ViewHolder)(new OtherIssuesAdapter.OtherIssueViewHolder(view));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // the first item gets a left inset
      if (position == 0) {
         // Position 0 needs the activity to convert 15 dp to pixels, so a null activity fails
         // here; every other row gets zero padding.
         if (this.activity == null) {
            throw new NullPointerException();
         }
         holder.itemView.setPadding(AppUtils.Helpers.dpToPx((Context)this.activity, 15), 0, 0, 0);
      } else {
         holder.itemView.setPadding(0, 0, 0, 0);
      }

      // Without an activity, the image and title are skipped, but the click handler below is still
      // attached.
      if (this.activity != null) {
         ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;
         Context ctx = (Context)this.activity;
         PublicationEditionDetail_Data.OtherissuesItem item;
         String imageUrl;
         if (this.issues != null && (item = this.issues.get(position)) != null) {
            imageUrl = item.getIssue_image_url();
         } else {
            imageUrl = null;
         }

         // A missing list, item or image URL throws here rather than leaving the cover empty.
         if (imageUrl == null) {
            throw new NullPointerException();
         }

         AppCompatImageView imageView = (AppCompatImageView)holder.itemView.findViewById(R.id.imageView_issues);
         // the last two parameters keep their defaults
         imageLoader.loadUrlWithScale(ctx, imageUrl, (ImageView)imageView);
         AppCompatTextView descriptionView = (AppCompatTextView)holder.itemView.findViewById(R.id.tv_other_des);
         String issueTitle = null;
         if (this.issues != null) {
            item = this.issues.get(position);
            if (item != null) {
               issueTitle = item.getIssue_title();
            }
         }

         // A null title is shown as empty text; otherwise HTML in the title is rendered.
         descriptionView.setText(Html.fromHtml(issueTitle != null ? issueTitle : ""));
      }

      // The handler closes over the bound position and rereads the list and listener when tapped.
      // It passes the image view and the item to onItemClick, and a null list or item throws
      // before the listener is called.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            OnItemClickListener clickListener = OtherIssuesAdapter.this.getListener();
            int clickedPosition = position;
            AppCompatImageView v = (AppCompatImageView)holder.itemView.findViewById(R.id.imageView_issues);
            ArrayList<PublicationEditionDetail_Data.OtherissuesItem> list = OtherIssuesAdapter.this.getIssues();
            PublicationEditionDetail_Data.OtherissuesItem issue;
            if (list != null) {
               issue = list.get(position);
            } else {
               issue = null;
            }

            if (issue == null) {
               throw new NullPointerException();
            }

            clickListener.onItemClick(clickedPosition, (View)v, (Object)issue);
         }
      });
   }

   public final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> getIssues() {
      return this.issues;
   }

   public final OnItemClickListener getListener() {
      return this.listener;
   }

   /**
    * Stores the three arguments as given; none is checked for null here, so problems surface in
    * getItemCount, onBindViewHolder or on a tap.
    */
   public OtherIssuesAdapter(Activity activity, ArrayList<PublicationEditionDetail_Data.OtherissuesItem> issues, OnItemClickListener listener) {
      super();
      this.activity = activity;
      this.issues = issues;
      this.listener = (OnItemClickListener)listener;
   }

   /**
    * Holds one issue item.
    */
   public static final class OtherIssueViewHolder extends RecyclerView.ViewHolder {
      public OtherIssueViewHolder(View view) {
         super(view);
      }
   }
}
