/*
 * Shows one card per upcoming event with an image, title, date line and location, and opens the
 * event's action URL as a deep link on tap. Binding loads the first image, then parses the start
 * and end strings in the event's time zone and writes either a single day or a range. A parse
 * failure only skips the date line; the rest of the card is still filled.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class UpcomingEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<HomeDataResponse.Data> items;

    public UpcomingEventAdapter(Activity activity, ArrayList<HomeDataResponse.Data> data) {
        this.activity = activity;
        this.items = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Only a non-empty image list loads a picture, and only from its first URL. A null first
        // entry throws NullPointerException.
        if (this.items.get(i).getImage() != null) {
            ArrayList<String> image = this.items.get(i).getImage();
            if (image == null) {
                throw new NullPointerException();
            } else if (image.size() > 0) {
                ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.loader;
                Context context = this.activity;
                ArrayList<String> image2 = this.items.get(i).getImage();
                String str = image2 != null ? image2.get(0) : null;
                if (str != null) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) holder.itemView.findViewById(R.id.img_dashboard_event);
                    imageLoaderHelper.loadUrlWithScale(context, str, (ImageView) appCompatImageView);
                } else {
                    throw new NullPointerException();
                }
            }
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) holder.itemView.findViewById(R.id.txt_dashboard_event_title);
        appCompatTextView.setText(this.items.get(i).getHeader_text());
        // Start and end strings must match this pattern: a short day name, a comma with no space,
        // a two-digit day, a short month name, a four-digit year, a time and a numeric offset such
        // as +0530. Day and month names are parsed as English.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        // The two output formats use the device's default locale, so month names on screen can
        // differ from the English names that are parsed.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd");
        // All three formats use the event's zone, so a parsed instant is shown as a calendar day
        // in that zone. An unknown zone ID falls back to GMT. For example, a start at 20:00 with
        // offset +0000, in a zone five and a half hours ahead, shows as the following day.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(this.items.get(i).getEvent_timezone()));
        simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(this.items.get(i).getEvent_timezone()));
        simpleDateFormat3.setTimeZone(TimeZone.getTimeZone(this.items.get(i).getEvent_timezone()));
        try {
            // The offset in the string fixes the instant, whatever zone the parser holds.
            Date parse = simpleDateFormat.parse(this.items.get(i).getEvent_start_date());
            String format = simpleDateFormat2.format(parse);
            Date parse2 = simpleDateFormat.parse(this.items.get(i).getEvent_end_date());
            String format2 = simpleDateFormat2.format(parse2);
            String format3 = simpleDateFormat3.format(parse);
            // A one-day event shows its date; otherwise a range ending with the end date.
            if (format.compareTo(format2) == 0) {
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) holder.itemView.findViewById(R.id.txt_dashboard_event_date);
                appCompatTextView2.setText(format.toString());
            } else {
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) holder.itemView.findViewById(R.id.txt_dashboard_event_date);
                // Within one month only the start day number is shown: a start of 05 and an end of
                // "07 Mar <year>" give "05 - 07 Mar <year>". Otherwise the full start date is shown.
                appCompatTextView3.setText(AppUtils.Helpers.rangeStart(format, format2, format3) + " - " + format2.toString());
            }
        } catch (ParseException e) {
            // A start or end that does not match the pattern lands here, and the date view keeps
            // whatever text it already had.
            e.printStackTrace();
        }
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) holder.itemView.findViewById(R.id.txt_dashboard_event_location);
        appCompatTextView4.setText(this.items.get(i).getEvent_location());
        ((CardView) holder.itemView.findViewById(R.id.card_upcomming_event)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time, but the item is looked up at click time.
                AppUtils.Helpers.openDeepLink(getActivity(), getItems().get(i).getAction_url(), "Home");
            }
        });
        // Only the first card gets a left inset.
        if (i == 0) {
            // Ten dp are converted to pixels for the current display. The padding is set on every
            // bind, so the inset depends only on position.
            holder.itemView.setPadding(AppUtils.Helpers.dpToPx(this.activity, 10), 0, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.fragment_dashboard_events, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a card is only reused at the same index.
        return i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ArrayList<HomeDataResponse.Data> getItems() {
        return this.items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
