/*
 * Binds a list of sessions to RecyclerView rows, each inflated from one forum-header layout.
 * Binding fills in the title, type, venue, speakers, an HTML description and an event-local date
 * line, and wires two click handlers that report to a single OnItemChildClickListener. Both
 * handlers read the session at the position captured at bind time and pass along the adapter's
 * fixed mode. The checkbox handler first flips the session's attendance string in place, so the
 * listener sees the new state.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemChildClickListener;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.db.entity.SessionItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<SessionItem> sessions;

    private final Activity activity;

    /**
     * Receives every row and checkbox click; the click handlers read it through getListener when a
     * click happens, not at bind time.
     */
    private OnItemChildClickListener listener;

    /**
     * Handed back unchanged with each click callback; the adapter does not otherwise read it.
     */
    private final int mode;

    public SessionAdapter(Activity context, ArrayList<SessionItem> sessions, OnItemChildClickListener listner, int mode) {
        super();
        this.activity = context;
        this.sessions = sessions;
        this.listener = listner;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        Integer count;
        if (this.sessions != null) {
            count = this.sessions.size();
        } else {
            count = null;
        }

        return count.intValue();
    }

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        public SessionViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Every position is its own view type, so RecyclerView only reuses a holder for a row at the
     * same position, and onCreateViewHolder receives the position value as its second argument.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // One layout serves every row whatever the view type; the fields are filled in
        // onBindViewHolder.
        View view = LayoutInflater.from((Context) this.activity).inflate(R.layout.item_recycler_forum_header, parent, false);
        return new SessionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LinearLayout forumLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_forum);
        // The handler captures the bind-time position, so a click on row 3 reports index 3 and the
        // session at index 3 of the current list.
        forumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnItemChildClickListener clickListener = SessionAdapter.this.getListener();
                LinearLayout forumView = (LinearLayout) holder.itemView.findViewById(R.id.ll_forum);
                ArrayList<SessionItem> list = SessionAdapter.this.getSessions();
                SessionItem item;
                if (list != null) {
                    item = list.get(position);
                } else {
                    item = null;
                }

                // The forum layout itself is reported as the clicked view, along with the
                // position, the session and the mode.
                clickListener.onItemChildClick(position, (View) forumView, item, SessionAdapter.this.getMode());
            }
        });
        AppCompatCheckBox attendingBox = (AppCompatCheckBox) holder.itemView.findViewById(R.id.chkbox_attendies);
        attendingBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ArrayList<SessionItem> list = SessionAdapter.this.getSessions();
                SessionItem item;
                if (list != null) {
                    item = list.get(position);
                } else {
                    item = null;
                }

                // Toggle the attendance state before notifying the listener
                item.set_attending("attending".equals(item.is_attending()) ? "not-attending" : "attending");
                // The item was changed in place before this call, so a session that was
                // "not-attending" reaches the listener as "attending", and any other value except
                // "attending", null included, also arrives as "attending".
                OnItemChildClickListener clickListener = SessionAdapter.this.getListener();
                AppCompatCheckBox boxView = (AppCompatCheckBox) holder.itemView.findViewById(R.id.chkbox_attendies);
                clickListener.onItemChildClick(position, (View) boxView, item, SessionAdapter.this.getMode());
            }
        });

        SessionItem session;
        if (this.sessions != null) {
            session = this.sessions.get(position);
        } else {
            session = null;
        }

        // The attendance checkbox is shown only when the session has a pass; its checked state
        // below is set either way.
        if (session.is_pass_exist()) {
            AppCompatCheckBox box = (AppCompatCheckBox) holder.itemView.findViewById(R.id.chkbox_attendies);
            box.setVisibility(View.VISIBLE);
        } else {
            AppCompatCheckBox box = (AppCompatCheckBox) holder.itemView.findViewById(R.id.chkbox_attendies);
            box.setVisibility(View.GONE);
        }
        AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.itemView.findViewById(R.id.chkbox_attendies);
        // Checked only for the exact string "attending"; "not-attending", null or any other value
        // leaves it unchecked.
        checkBox.setChecked("attending".equals(session.is_attending()));

        AppCompatTextView nameView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_session_name);
        nameView.setText(session.getSession_title());
        AppCompatTextView typeView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_type);
        typeView.setText(session.getSession_type());
        AppCompatTextView locationView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_location_name);
        locationView.setText(session.getSession_venue_name());
        AppCompatTextView descriptionView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_session_des);
        // Plain text first; when the description is non-empty it is replaced below by its
        // HTML-rendered form.
        descriptionView.setText(session.getSession_descriptions());

        ArrayList<EventDetailDataRes.SpeakerItem> speakers = session.getSpeakers();
        // The speaker block is hidden for a null or empty list and shown otherwise.
        if (speakers != null && speakers.size() > 0) {
            LinearLayout speakerLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_speaker);
            speakerLayout.setVisibility(View.VISIBLE);
            // Speaker names are joined as "First Last , First Last"
            String speakerNames = "";
            int lastIndex = speakers.size() - 1;
            for (int index = 0; index <= lastIndex; index++) {
                EventDetailDataRes.SpeakerItem speaker = speakers.get(index);
                String firstName = speaker != null ? speaker.getFirst_name() : null;
                String lastName = speaker != null ? speaker.getLast_name() : null;
                if (index == 0) {
                    // Example: speakers with first and last names A B and C D give "A B , C D";
                    // the first entry starts the string and each later one adds the separator
                    // before its name.
                    speakerNames = new StringBuilder().append(firstName).append(" ").append(lastName).toString();
                } else {
                    speakerNames = new StringBuilder().append(speakerNames).append(" , ")
                            .append(firstName).append(" ").append(lastName).toString();
                }
            }
            AppCompatTextView speakerView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_speaker);
            speakerView.setText(speakerNames);
        } else {
            LinearLayout speakerLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_speaker);
            speakerLayout.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and the empty string alike, so both hide the description
        // view.
        if (!TextUtils.isEmpty((CharSequence) session.getSession_descriptions())) {
            AppCompatTextView htmlView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_session_des);
            // Html.fromHtml turns the markup into styled text, replacing the plain text set
            // earlier.
            htmlView.setText(Html.fromHtml(session.getSession_descriptions()));
            AppCompatTextView visibleView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_session_des);
            visibleView.setVisibility(View.VISIBLE);
        } else {
            AppCompatTextView hiddenView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_session_des);
            hiddenView.setVisibility(View.GONE);
        }

        // All four formats use the event's time zone, so dates and times show in event-local time,
        // not device time. An unknown zone ID falls back to GMT. The server pattern expects no
        // space after the weekday comma, English names and a numeric offset.
        SimpleDateFormat serverFormat = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        // These three formats take no locale, so month names and the AM/PM marker follow the
        // device's default locale, while the parse format stays English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        serverFormat.setTimeZone(TimeZone.getTimeZone(session.getEvent_timezone()));
        dateFormat.setTimeZone(TimeZone.getTimeZone(session.getEvent_timezone()));
        dayFormat.setTimeZone(TimeZone.getTimeZone(session.getEvent_timezone()));
        timeFormat.setTimeZone(TimeZone.getTimeZone(session.getEvent_timezone()));

        try {
            // Both times are parsed with the server pattern in the event zone, then re-formatted
            // in that same zone into date strings, a two-digit day and a 12-hour clock time.
            Date startDate = serverFormat.parse(session.getEvent_start_time());
            String startText = dateFormat.format(startDate);
            Date endDate = serverFormat.parse(session.getEvent_end_time());
            String endText = dateFormat.format(endDate);
            String startTime = timeFormat.format(startDate);
            String endTime = timeFormat.format(endDate);
            String startDay = dayFormat.format(startDate);
            AppCompatTextView dateView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_date);
            // A single-day session shows one date, otherwise the day range
            if (startText.compareTo(endText) == 0) {
                dateView.setText(startText.toString() + " | " + startTime + " - " + endTime);
            } else {
                dateView.setText(startDay.toString() + "-" + endText.toString() + " | " + startTime + " - " + endTime);
            }
        } catch (ParseException exception) {
            // A start or end string that does not match the server pattern leaves the date view
            // untouched; only the stack trace is printed.
            exception.printStackTrace();
        }

    }

    /**
     * The click handlers call these accessors at click time rather than at bind time.
     */
    public final ArrayList<SessionItem> getSessions() {
        return this.sessions;
    }

    public final OnItemChildClickListener getListener() {
        return this.listener;
    }

    public final int getMode() {
        return this.mode;
    }
}
