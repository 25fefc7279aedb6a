/*
 * Shows each publication as a card with a title, an optional subtitle, a cover image and an HTML
 * description, and wires up its taps. Tapping the card or the cover starts
 * PublicationDetailActivity with the publication id. The view-edition text reports the item to the
 * supplied OnItemClickListener, and the view-more text opens a popup with the full description and
 * title. A layout callback on the description view stores its line count on the item and shows
 * view-more only when that count is above four. Every handler closes over the position bound in
 * onBindViewHolder and rereads the shared list when it fires.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.PublicationListResponse;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.ui.activity.PublicationDetailActivity;
import com.jalvivel.ui.customviews.LayoutedTextView;

import java.util.ArrayList;

/**
 * Lists publications with their title, subtitle, cover image and description.
 */
public final class PublicationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
 
    /**
     * Context instance reference.
     */
    private final Activity activity;

    /**
     * Represents the actual data.
     */
    private final ArrayList<PublicationListResponse.Data> publications;

    /**
     * Personalized interaction listener with UI component(s)
     */
    private final OnItemClickListener listener;

    /**
     * Activity context
     */
    public final Activity getActivity() {
        // Read by the click handlers to build intents, dialogs and the popup inflater.
        return this.activity;
    }

    /**
     * Actual RecyclerView data list
     */
    public final ArrayList<PublicationListResponse.Data> getPublications() {
        return this.publications;
    }

    /**
     * Item capacity got from data.
     */
    @Override
    public int getItemCount() {
        // A null list raises a NullPointerException here instead of reporting zero items.
        Integer itemCount;
        if (this.publications != null) {
            itemCount = this.publications.size();
        } else {
            itemCount = null;
        }

        if (itemCount == null) {
            throw new NullPointerException();
        }

        return itemCount.intValue();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the position they
        // were created for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from((Context)this.activity).inflate(R.layout.item_recycler_publication_list, parent, false);
        return (RecyclerView.ViewHolder)(new PublicationListAdapter.PublicationViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each field below fetches the item from the list again, so a null list or null item
        // leaves that value null instead of throwing.
        AppCompatTextView view = (AppCompatTextView)holder.itemView.findViewById(R.id.tv_publication_name);
        PublicationListResponse.Data item;
        String title;
        if (this.publications != null && (item = this.publications.get(position)) != null) {
            title = item.getPublication_title();
        } else {
            title = null;
        }

        view.setText(title);
        String subtitle;
        if (this.publications != null && (item = this.publications.get(position)) != null) {
            subtitle = item.getPublication_subtitle();
        } else {
            subtitle = null;
        }

        // TextUtils.isEmpty treats null and an empty string alike; either one hides the subtitle
        // with GONE, which also removes the space it takes.
        if (!TextUtils.isEmpty(subtitle)) {
            AppCompatTextView subtitleView = (AppCompatTextView)holder.itemView.findViewById(R.id.tv_publication_subname);
            String subtitleText;
            if (this.publications != null && (item = this.publications.get(position)) != null) {
                subtitleText = item.getPublication_subtitle();
            } else {
                subtitleText = null;
            }

            subtitleView.setText(subtitleText);
            ((AppCompatTextView)holder.itemView.findViewById(R.id.tv_publication_subname)).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView)holder.itemView.findViewById(R.id.tv_publication_subname)).setVisibility(View.GONE);
        }

        ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;
        Context context = (Context)this.activity;
        String imageUrl;
        if (this.publications != null && (item = this.publications.get(position)) != null) {
            imageUrl = item.getPublication_image_url();
        } else {
            imageUrl = null;
        }

        // A null list, null item or null image URL leaves the cover blank.
        AppCompatImageView imageView = (AppCompatImageView)holder.itemView.findViewById(R.id.iv_publication_list);
        if (imageUrl == null) {
            imageView.setImageDrawable(null);
        } else {
            // the last two parameters keep their defaults
            imageLoader.loadUrlWithScale(context, imageUrl, (ImageView)imageView);
        }
        ((LinearLayout)holder.itemView.findViewById(R.id.ll_publication_list)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
              // The id string is parsed to an int and stored under the extra key "Id", so "42"
              // becomes 42; a null or non-numeric id makes parseInt throw NumberFormatException.
              Intent intent = new Intent((Context)PublicationListAdapter.this.getActivity(), PublicationDetailActivity.class);
              ArrayList<PublicationListResponse.Data> list = PublicationListAdapter.this.getPublications();
              PublicationListResponse.Data data;
              String publicationId;
              if (list != null && (data = list.get(position)) != null) {
                 publicationId = data.getPublication_id();
              } else {
                 publicationId = null;
              }

              intent.putExtra("Id", Integer.parseInt(publicationId));
              PublicationListAdapter.this.getActivity().startActivity(intent);

           }
        });
        ((AppCompatImageView)holder.itemView.findViewById(R.id.iv_publication_list)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
              // Repeats the row handler for the cover image, so tapping the cover also opens the
              // detail screen.
              Intent intent = new Intent((Context)PublicationListAdapter.this.getActivity(), PublicationDetailActivity.class);
              ArrayList<PublicationListResponse.Data> list = PublicationListAdapter.this.getPublications();
              PublicationListResponse.Data data;
              String publicationId;
              if (list != null && (data = list.get(position)) != null) {
                 publicationId = data.getPublication_id();
              } else {
                 publicationId = null;
              }

              intent.putExtra("Id", Integer.parseInt(publicationId));
              PublicationListAdapter.this.getActivity().startActivity(intent);

           }
        });
        ((AppCompatTextView)holder.itemView.findViewById(R.id.tv_view_edition)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
              // Passes the bound position, the view-edition text view and the item to the
              // listener; a null list or item throws first.
              OnItemClickListener clickListener = PublicationListAdapter.this.getListener();
              int clickedPosition = position;
              AppCompatTextView v = (AppCompatTextView)holder.itemView.findViewById(R.id.tv_view_edition);
              ArrayList<PublicationListResponse.Data> list = PublicationListAdapter.this.getPublications();
              PublicationListResponse.Data data;
              if (list != null) {
                 data = list.get(position);
              } else {
                 data = null;
              }

              if (data == null) {
                 throw new NullPointerException();
              }

              clickListener.onItemClick(clickedPosition, (View)v, (Object)data);
           }
        });
        // The description is set on two views, this one and tv_publication_description below; the
        // layout callback on the second decides whether view-more is shown.
        LayoutedTextView descriptionActualView = (LayoutedTextView)holder.itemView.findViewById(R.id.tv_publication_description_actual);
        String descriptionActual;
        if (this.publications != null && (item = this.publications.get(position)) != null) {
           descriptionActual = item.getPublication_description();
        } else {
           descriptionActual = null;
        }

        descriptionActualView.setText(Html.fromHtml(descriptionActual != null ? descriptionActual : ""));
        LayoutedTextView descriptionView = (LayoutedTextView)holder.itemView.findViewById(R.id.tv_publication_description);
        String description = null;
        if (this.publications != null) {
           item = this.publications.get(position);
           if (item != null) {
              description = item.getPublication_description();
           }
        }

        descriptionView.setText(Html.fromHtml(description != null ? description : ""));
        ((AppCompatTextView)holder.itemView.findViewById(R.id.tv_view_more)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
              // Builds a new dialog on each tap, with no title bar and a fully transparent window
              // background (colour 0), so only the inflated popup layout is visible.
              Dialog dialog = new Dialog((Context)PublicationListAdapter.this.getActivity(), R.style.Theme_Dialog);
              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

              Window dialogWindow = dialog.getWindow();

              if (dialogWindow != null) {
                 dialogWindow.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
              }
              View view = PublicationListAdapter.this.getActivity().getLayoutInflater().inflate(R.layout.layout_custom_popup, null, false);

              AppCompatTextView descriptionPopupView = (AppCompatTextView)view.findViewById(R.id.tv_publication_description_popup);
              ArrayList<PublicationListResponse.Data> list = PublicationListAdapter.this.getPublications();
              PublicationListResponse.Data data;
              String popupDescription;
              if (list != null && (data = list.get(position)) != null) {
                 popupDescription = data.getPublication_description();
              } else {
                 popupDescription = null;
              }

              // A missing description falls back to empty text before HTML rendering.
              descriptionPopupView.setText(Html.fromHtml(popupDescription != null ? popupDescription : ""));
              AppCompatTextView titleView = (AppCompatTextView)view.findViewById(R.id.tv_title);
              String popupTitle = null;
              list = PublicationListAdapter.this.getPublications();
              if (list != null) {
                 data = list.get(position);
                 if (data != null) {
                    popupTitle = data.getPublication_title();
                 }
              }

              titleView.setText(Html.fromHtml(popupTitle));
              ((AppCompatTextView)view.findViewById(R.id.tv_close)).setOnClickListener((View.OnClickListener)(new CloseDialogListener(dialog)));
              ((AppCompatImageView)view.findViewById(R.id.image_cross)).setOnClickListener((View.OnClickListener)(new CrossDialogListener(dialog)));
              dialog.setContentView(view);
              // With cancel and outside-touch cancel turned off, back presses and taps outside
              // leave the popup open, so the close text and the cross image are the only ways to
              // dismiss it.
              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(false);
              dialog.show();

           }
        });
        ((LayoutedTextView)holder.itemView.findViewById(R.id.tv_publication_description)).setOnLayoutListener((LayoutedTextView.OnLayoutListener)(new LayoutedTextView.OnLayoutListener() {
           @Override
           public final void onLayout(TextView view) {
              // Runs after the description view is laid out: its line count is saved on the item
              // through setMlinecount and then read back. For example, a six-line description
              // stores 6 and shows view-more, while a four-line one hides it.
              ArrayList<PublicationListResponse.Data> list = PublicationListAdapter.this.getPublications();
              if (list != null) {
                 PublicationListResponse.Data data = list.get(position);
                 if (data != null) {
                    data.setMlinecount(view.getLineCount());
                 }

              }

              list = PublicationListAdapter.this.getPublications();
              PublicationListResponse.Data lineData;
              Integer lineCount;
              if (list != null && (lineData = list.get(position)) != null) {
                 lineCount = lineData.getMlinecount();
              } else {
                 lineCount = null;
              }

              // If the list or the item is missing, the count reads back null and this throws.
              if (lineCount == null) {
                 throw new NullPointerException();
              }

              // "view more" is only offered for descriptions longer than four lines
              if (lineCount.intValue() > 4) {
                 ((AppCompatTextView)holder.itemView.findViewById(R.id.tv_view_more)).setVisibility(View.VISIBLE);
              } else {
                 ((AppCompatTextView)holder.itemView.findViewById(R.id.tv_view_more)).setVisibility(View.GONE);
              }

           }
        }));
    }

    /**
     * Keeps the caller's list itself, so changes to it appear on the next bind; no argument is
     * checked for null here.
     */
    public PublicationListAdapter(Activity activity, ArrayList<PublicationListResponse.Data> publications, OnItemClickListener listener) {
        super();
        this.activity = (Activity)activity;
        this.publications = publications;
        this.listener = (OnItemClickListener)listener;
    }

    /**
     * Holds one publication row.
     */
    public static final class PublicationViewHolder extends RecyclerView.ViewHolder {
       public PublicationViewHolder(View view) {
          super(view);
       }
    }
    /**
     * Personalized interaction listener with UI component(s)
     */
    public final OnItemClickListener getListener() {
        // Read on each view-edition tap rather than captured when the row is bound.
        return this.listener;
    }
}
