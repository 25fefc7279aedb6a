/*
 * Binds testimonial items to rows from item_recycler_testomonial_list. Each row shows the quote
 * image stretched to fit, the quote text, the person's name and a line built from designation and
 * organisation. Tapping the row opens an info dialog with the name and the quote. The
 * constructor's activity is the context for inflation, image loading and the dialog.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.TestimonialListResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

public final class TestimonialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private  final Activity activity;

    private final ArrayList<TestimonialListResponse.TestimonialDataItem> testimonials;

    public TestimonialAdapter(Activity context, ArrayList<TestimonialListResponse.TestimonialDataItem> mList){
        super();
        this.activity =  context;
        this.testimonials =  mList;
    }

    /**
     * There is no null check, so a null list throws as soon as the count is asked for.
     */
    @Override
    public int getItemCount() {
        return this.testimonials.size();
    }

    /**
     * Returning the position as the view type keeps each holder tied to a single position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from((Context)this.activity).inflate(R.layout.item_recycler_testomonial_list, parent, false);
        return (RecyclerView.ViewHolder)(new TestimonialAdapter.TestimonialViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageLoader.ImageLoaderHelper loader = ImageLoader.loader;
        Context context = (Context)this.activity;
        // The URL goes to the loader as is, with no null check in this method.
        String imageUrl = ((TestimonialListResponse.TestimonialDataItem)this.testimonials.get(position)).getQuoteImageUrl();
        View itemView = holder.itemView;
        AppCompatImageView imageView = (AppCompatImageView)itemView.findViewById(R.id.iv_testimonial_img);
        // only the flag takes its default
        loader.loadUrlWithScale(context, imageUrl,
                (ImageView)imageView, ImageView.ScaleType.FIT_XY);

        // FIT_XY above stretches the image to the view's bounds without keeping its aspect ratio.
        itemView = holder.itemView;

        ( (RelativeLayout)itemView.findViewById(R.id.ll_testimonial_data)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and quote are read from the list when tapped, using the position captured
                // at bind time.
                String person =  testimonials.get(position).getQuotePersonName();

                String QuoteText =  testimonials.get(position).getQuoteText();

                // The name and quote are shown in a dialog hosted by the adapter's activity.
                AppUtils.Helpers.showInfoDialog(person,QuoteText,getActivity());

            }
        });
        itemView = holder.itemView;
        AppCompatTextView  quoteView = (AppCompatTextView)itemView.findViewById(R.id.tv_event_speak);
        // The quote text and the person's name below are set from the same item, without null
        // checks.
        quoteView.setText((CharSequence)((TestimonialListResponse.TestimonialDataItem)this.testimonials.get(position)).getQuoteText());
        itemView = holder.itemView;
        AppCompatTextView  speakerView = (AppCompatTextView)itemView.findViewById(R.id.tv_event_speak_by);
        speakerView.setText((CharSequence)(this.testimonials.get(position)).getQuotePersonName());

        itemView = holder.itemView;
        // When the designation and organisation are both empty, the first branch picks the
        // organisation, so the line is left empty.
        AppCompatTextView designationView = (AppCompatTextView)itemView.findViewById(R.id.tv_event_speak_by_desg);
        // An empty designation shows only the organisation, and an empty organisation only the
        // designation. Otherwise both are joined with a comma and no space, e.g. "Editor,Board".
        designationView.setText(TextUtils.isEmpty((CharSequence)(this.testimonials.get(position)).getQuotePersonDesignation())?this.testimonials.get(position).getQuotePersonOrg(): TextUtils.isEmpty((CharSequence)(this.testimonials.get(position)).getQuotePersonOrg())?this.testimonials.get(position).getQuotePersonDesignation(): this.testimonials.get(position).getQuotePersonDesignation()+","+ this.testimonials.get(position).getQuotePersonOrg());
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Returns the adapter's own list reference, the same one binding reads from.
     */
    public final ArrayList<TestimonialListResponse.TestimonialDataItem> getTestimonials() {
        return this.testimonials;
    }

    public static final class TestimonialViewHolder extends RecyclerView.ViewHolder {

        public TestimonialViewHolder(View view) {
            super(view);
        }
    }
}
