/*
 * Binds a list of forum entries into expandable RecyclerView cards that show a time range, title,
 * venue, an HTML description, up to three sponsor logos and a nested list of sessions. The
 * constructor and setData supply the list. onBindViewHolder fills each card on every bind. The
 * adapter stores which card is open as a single index in expandedPosition, where -1 means none.
 * Tapping a card rewrites that index and rebinds every row, so at most one forum is expanded at a
 * time.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemChildClickListener;
import com.jalvivel.db.entity.ForumItem;
import com.jalvivel.db.entity.SessionItem;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.ui.customviews.LayoutedTextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates every row from the same header layout. Visibility of each optional section is set on
 * every bind, in both branches, because a reused row keeps whatever state an earlier bind left on
 * it.
 */
public final class ForumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both as the Context for inflation, image loading and layout managers, and as the host
     * for the description dialog.
     */
    private final Activity activity;
    /**
     * Only setData replaces this after construction. getItemCount and itemAt read it directly, so
     * a null list makes getItemCount throw.
     */
    private ArrayList<ForumItem> forumList;
    /**
     * Not used by this adapter's own views; it is handed to each nested SessionAdapter so taps
     * inside session rows reach the caller.
     */
    private OnItemChildClickListener listener;
    /**
     * Index of the single expanded card, or -1 when every card is collapsed. It is compared
     * against the bound position in onBindViewHolder.
     */
    private int expandedPosition;

    /**
     * Replaces the whole list and refreshes every row. expandedPosition is left unchanged, so an
     * index from the old list may now point at a different forum, or past the end.
     */
    public final void setData(ArrayList<ForumItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.forumList = arrayList;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the index. The caller must refresh rows itself, as the card click listener does
     * with notifyDataSetChanged.
     */
    public final void setExpandedPosition(int expandedPosition) {
        this.expandedPosition = expandedPosition;
    }

    /**
     * Returns the list size. If the list is null, the null check throws instead of returning zero.
     */
    @Override
    public int getItemCount() {
        Integer itemCount = this.forumList != null ? this.forumList.size() : null;
        if (itemCount == null) {
            Intrinsics.throwNpe();
        }

        return itemCount;
    }

    /**
     * Returning the position makes each row its own view type. A holder is therefore only reused
     * for the same position, and a list of five forums uses five distinct types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inflates the agenda header layout for every view type, so the viewType argument has no
     * effect on which layout is produced.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int intviewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from((Context)this.activity).inflate(R.layout.item_recycler_agenda_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026      false\n            )");
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)(new ForumListAdapter.ForumHeaderHolder(view));
        return viewHolder;
    }

    /**
     * Rebinds a card in a fixed order: header texts, description, sponsors, sessions, then
     * expansion state. The expansion step runs last so it can override the session-area visibility
     * set just before it.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The time line needs a start time. If it is missing, the bind throws rather than showing
        // an empty range.
        AppCompatTextView textView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_event_time);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tv_forum_event_time");
        String startTime = itemAt(position) != null ? itemAt(position).getForum_start_time() : null;
        if (startTime == null) {
            Intrinsics.throwNpe();
        }

        // End time and zone may be null here, and AppUtils.Helpers.formatTimeRange receives them
        // as they are.
        String text = AppUtils.Helpers.formatTimeRange(startTime, itemAt(position) != null ? itemAt(position).getForum_end_time() : null, itemAt(position) != null ? itemAt(position).getForum_time_zone() : null);
        textView.setText(text);
        textView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_name);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tv_forum_name");
        text = itemAt(position) != null ? itemAt(position).getForum_title() : null;
        textView.setText(text);
        textView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_event_venue);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tv_forum_event_venue");
        text = itemAt(position) != null ? itemAt(position).getForum_venue_name() : null;
        textView.setText(text);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_desc_view_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the list again at tap time using the captured position, so the dialog
                // shows whatever item sits at that index when tapped. A null title throws before
                // the dialog opens.
                ArrayList<ForumItem> list = ForumListAdapter.this.getForumList();
                String title = list != null && list.get(position) != null ? list.get(position).getForum_title() : null;
                if (title == null) {
                    Intrinsics.throwNpe();
                }

                ArrayList<ForumItem> currentList = ForumListAdapter.this.getForumList();
                String description = currentList != null && currentList.get(position) != null ? currentList.get(position).getForum_discription() : null;
                AppUtils.Helpers.showInfoDialog(title, description, ForumListAdapter.this.getActivity());
            }
        });
        String description;
        // Description and its "view more" link are shown or hidden together. A null or empty
        // description hides both, so the link is only offered when there is text behind it.
        if (!TextUtils.isEmpty((CharSequence) (itemAt(position) != null ? itemAt(position).getForum_discription() : null))) {
            LayoutedTextView descriptionView = (LayoutedTextView) holder.itemView.findViewById(R.id.tv_forum_desc);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "holder.itemView.tv_forum_desc");
            description = itemAt(position) != null ? itemAt(position).getForum_discription() : null;
            // The description is stored as HTML, so it is rendered through Html.fromHtml instead
            // of shown as raw markup.
            descriptionView.setText(Html.fromHtml(description));
            descriptionView = (LayoutedTextView) holder.itemView.findViewById(R.id.tv_forum_desc);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "holder.itemView.tv_forum_desc");
            descriptionView.setVisibility(View.VISIBLE);
            AppCompatTextView viewMore = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_desc_view_more);
            Intrinsics.checkNotNullExpressionValue(viewMore, "holder.itemView.tv_forum_desc_view_more");
            viewMore.setVisibility(View.VISIBLE);
        } else {
            LayoutedTextView descriptionView = (LayoutedTextView) holder.itemView.findViewById(R.id.tv_forum_desc);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "holder.itemView.tv_forum_desc");
            descriptionView.setVisibility(View.GONE);
            AppCompatTextView viewMore = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_forum_desc_view_more);
            Intrinsics.checkNotNullExpressionValue(viewMore, "holder.itemView.tv_forum_desc_view_more");
            viewMore.setVisibility(View.GONE);
        }

        // Sponsors count as present only when the image list exists and has at least one entry. A
        // null list and an empty list both hide the whole association block.
        ArrayList<String> sponsorImages = itemAt(position) != null ? itemAt(position).getForum_sponsor_images() : null;
        boolean hasSponsors = false;
        if (sponsorImages != null) {
            Integer sponsorCount = itemAt(position) != null && itemAt(position).getForum_sponsor_images() != null ? itemAt(position).getForum_sponsor_images().size() : null;
            if (sponsorCount == null) {
                Intrinsics.throwNpe();
            }

            hasSponsors = sponsorCount > 0;
        }

        if (hasSponsors) {
            LinearLayout associationLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_association);
            Intrinsics.checkNotNullExpressionValue(associationLayout, "holder.itemView.ll_association");
            associationLayout.setVisibility(View.VISIBLE);
            textView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_assocation_with);
            // On the first bind of this view, the inflated label is saved in a tag keyed by the
            // view's own id. Later binds with no sponsor text can then restore that label instead
            // of keeping a previous forum's text.
            if (textView.getTag(R.id.tv_assocation_with) == null) {
                textView.setTag(R.id.tv_assocation_with, textView.getText());
            }
            // When the sponsor text is empty, tv_assocation_with shows the text it was inflated
            // with.
            if (!TextUtils.isEmpty((CharSequence) (itemAt(position) != null ? itemAt(position).getForum_sponsor_text() : null))) {
                textView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_assocation_with);
                Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tv_assocation_with");
                text = itemAt(position) != null ? itemAt(position).getForum_sponsor_text() : null;
                textView.setText(text);
            } else {
                textView.setText((CharSequence) textView.getTag(R.id.tv_assocation_with));
            }

            // The three size blocks below are mutually exclusive. A count above three fills the
            // three cards with the first three images.
            if (itemAt(position) != null && (itemAt(position).getForum_sponsor_images() != null) && itemAt(position).getForum_sponsor_images().size() == 1) {
                // In the one-image case a null URL throws, while an empty URL hides the first
                // card. The other two cards are always hidden in this case.
                String firstImage = this.forumList.get(position).getForum_sponsor_images() != null ? this.forumList.get(position).getForum_sponsor_images().get(0) : null;
                if (firstImage == null) {
                    Intrinsics.throwNpe();
                }

                if (!TextUtils.isEmpty((CharSequence) firstImage)) {
                    CardView sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser1);
                    Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser1");
                    sponsorCard.setVisibility(View.VISIBLE);
                    String imageUrl = this.forumList.get(position).getForum_sponsor_images() != null ? this.forumList.get(position).getForum_sponsor_images().get(0) : null;
                    if (imageUrl == null) {
                        Intrinsics.throwNpe();
                    }

                    AppCompatImageView imageView = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_forum_list1);
                    Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.iv_forum_list1");
                    ImageLoader.loader.loadUrlWithScale((Context)this.activity, imageUrl, imageView);
                } else {
                    CardView sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser1);
                    Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser1");
                    sponsorCard.setVisibility(View.GONE);
                }

                // Cards two and three are hidden explicitly because a recycled row may still show
                // them from an earlier bind with more sponsors.
                CardView sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser2);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser2");
                sponsorCard.setVisibility(View.GONE);
                sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser3);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser3");
                sponsorCard.setVisibility(View.GONE);
            }

            // With exactly two images both URLs are loaded without an emptiness check, and only a
            // null entry throws. The third card is hidden.
            if (itemAt(position) != null && (itemAt(position).getForum_sponsor_images() != null) && itemAt(position).getForum_sponsor_images().size() == 2) {
                CardView sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser1);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser1");
                sponsorCard.setVisibility(View.VISIBLE);
                String imageUrl = this.forumList.get(position).getForum_sponsor_images() != null ? this.forumList.get(position).getForum_sponsor_images().get(0) : null;
                if (imageUrl == null) {
                    Intrinsics.throwNpe();
                }

                AppCompatImageView imageView = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_forum_list1);
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.iv_forum_list1");
                ImageLoader.loader.loadUrlWithScale((Context)this.activity, imageUrl, imageView);
                sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser2);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser2");
                sponsorCard.setVisibility(View.VISIBLE);
                // The second image goes to iv_forum_list2 inside the second card. Each card index
                // maps to the image view with the same number.
                imageUrl = this.forumList.get(position).getForum_sponsor_images() != null ? this.forumList.get(position).getForum_sponsor_images().get(1) : null;
                if (imageUrl == null) {
                    Intrinsics.throwNpe();
                }

                imageView = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_forum_list2);
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.iv_forum_list2");
                ImageLoader.loader.loadUrlWithScale((Context)this.activity, imageUrl, imageView);
                sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser3);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser3");
                sponsorCard.setVisibility(View.GONE);
            }

            // For three or more images, all three cards are shown. For example, a list of five
            // URLs loads entries 0, 1 and 2, and entries 3 and 4 are not displayed.
            if (itemAt(position) != null && (itemAt(position).getForum_sponsor_images() != null) && itemAt(position).getForum_sponsor_images().size() >= 3) {
                CardView sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser1);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser1");
                sponsorCard.setVisibility(View.VISIBLE);
                String imageUrl = this.forumList.get(position).getForum_sponsor_images() != null ? this.forumList.get(position).getForum_sponsor_images().get(0) : null;
                if (imageUrl == null) {
                    Intrinsics.throwNpe();
                }

                AppCompatImageView imageView = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_forum_list1);
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.iv_forum_list1");
                ImageLoader.loader.loadUrlWithScale((Context)this.activity, imageUrl, imageView);
                sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser2);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser2");
                sponsorCard.setVisibility(View.VISIBLE);
                imageUrl = this.forumList.get(position).getForum_sponsor_images() != null ? this.forumList.get(position).getForum_sponsor_images().get(1) : null;
                if (imageUrl == null) {
                    Intrinsics.throwNpe();
                }

                imageView = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_forum_list2);
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.iv_forum_list2");
                ImageLoader.loader.loadUrlWithScale((Context)this.activity, imageUrl, imageView);
                sponsorCard = (CardView) holder.itemView.findViewById(R.id.CardView_sponser3);
                Intrinsics.checkNotNullExpressionValue(sponsorCard, "holder.itemView.CardView_sponser3");
                sponsorCard.setVisibility(View.VISIBLE);
                // The third URL is read with index 2, which is safe here because this branch
                // requires a size of at least three.
                imageUrl = this.forumList.get(position).getForum_sponsor_images() != null ? this.forumList.get(position).getForum_sponsor_images().get(2) : null;
                if (imageUrl == null) {
                    Intrinsics.throwNpe();
                }

                imageView = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_forum_list3);
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.iv_forum_list3");
                ImageLoader.loader.loadUrlWithScale((Context)this.activity, imageUrl, imageView);
            }
        } else {
            // Only the outer association layout is hidden. The card visibilities inside it keep
            // their last values until a later bind with sponsors sets them again.
            LinearLayout associationLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_association);
            Intrinsics.checkNotNullExpressionValue(associationLayout, "holder.itemView.ll_association");
            associationLayout.setVisibility(View.GONE);
        }

        // Same presence rule as the sponsors: a null or empty session list counts as no sessions.
        ArrayList<SessionItem> sessions = itemAt(position) != null ? itemAt(position).getSessions() : null;
        boolean hasSessions = false;
        if (sessions != null) {
            Integer sessionCount = itemAt(position) != null && itemAt(position).getSessions() != null ? itemAt(position).getSessions().size() : null;
            if (sessionCount == null) {
                Intrinsics.throwNpe();
            }

            hasSessions = sessionCount > 0;
        }

        // When sessions exist, both the session scroll area and the "more sessions" row are shown.
        // The scroll area's visibility is then overridden by the expansion check below.
        if (hasSessions) {
            ScrollView sessionData = (ScrollView) holder.itemView.findViewById(R.id.ll_session_data);
            Intrinsics.checkNotNullExpressionValue(sessionData, "holder.itemView.ll_session_data");
            sessionData.setVisibility(View.VISIBLE);
            LinearLayout moreSessions = (LinearLayout) holder.itemView.findViewById(R.id.ll_more_sessions);
            Intrinsics.checkNotNullExpressionValue(moreSessions, "holder.itemView.ll_more_sessions");
            moreSessions.setVisibility(View.VISIBLE);
            ((RecyclerView) holder.itemView.findViewById(R.id.rv_nominate_list)).setHasFixedSize(true);
            // Fixed size, a 20-view cache and high-quality drawing cache are configured before the
            // adapter is attached. All of them are reapplied on every bind of this row.
            RecyclerView sessionRecycler = (RecyclerView) holder.itemView.findViewById(R.id.rv_nominate_list);
            Intrinsics.checkNotNullExpressionValue(sessionRecycler, "holder.itemView.rv_nominate_list");
            // Vertical, not reversed, so sessions are listed top to bottom in list order.
            sessionRecycler.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this.activity, LinearLayoutManager.VERTICAL, false)));
            ((RecyclerView) holder.itemView.findViewById(R.id.rv_nominate_list)).setItemViewCacheSize(20);
            sessionRecycler = (RecyclerView) holder.itemView.findViewById(R.id.rv_nominate_list);
            Intrinsics.checkNotNullExpressionValue(sessionRecycler, "holder.itemView.rv_nominate_list");
            sessionRecycler.setDrawingCacheEnabled(true);
            sessionRecycler = (RecyclerView) holder.itemView.findViewById(R.id.rv_nominate_list);
            Intrinsics.checkNotNullExpressionValue(sessionRecycler, "holder.itemView.rv_nominate_list");
            sessionRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            RecyclerView adapterTarget = (RecyclerView) holder.itemView.findViewById(R.id.rv_nominate_list);
            Intrinsics.checkNotNullExpressionValue(adapterTarget, "holder.itemView.rv_nominate_list");
            Activity sessionActivity = this.activity;
            // A new SessionAdapter is built on each bind. It receives the activity, this forum's
            // sessions, the shared listener and the parent position, so session callbacks can tell
            // which forum they came from.
            ArrayList<SessionItem> sessionList = itemAt(position) != null ? itemAt(position).getSessions() : null;
            if (sessionList == null) {
                Intrinsics.throwNpe();
            }

            OnItemChildClickListener sessionListener = this.listener;
            adapterTarget.setAdapter((RecyclerView.Adapter)(new SessionAdapter(sessionActivity, sessionList, sessionListener, position)));
        } else {
            // Without sessions both areas are hidden. For the expanded position, the step below
            // will still make the scroll area visible again.
            ScrollView sessionData = (ScrollView) holder.itemView.findViewById(R.id.ll_session_data);
            Intrinsics.checkNotNullExpressionValue(sessionData, "holder.itemView.ll_session_data");
            sessionData.setVisibility(View.GONE);
            LinearLayout moreSessions = (LinearLayout) holder.itemView.findViewById(R.id.ll_more_sessions);
            Intrinsics.checkNotNullExpressionValue(moreSessions, "holder.itemView.ll_more_sessions");
            moreSessions.setVisibility(View.GONE);
        }

        // Compared against the stored index, so only one position can match. With expandedPosition
        // at -1, every card is collapsed.
        final boolean isExpanded = position == this.expandedPosition;
        ScrollView sessionData = (ScrollView) holder.itemView.findViewById(R.id.ll_session_data);
        Intrinsics.checkNotNullExpressionValue(sessionData, "holder.itemView.ll_session_data");
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        int visibility;
        if (isExpanded) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        // This runs after the session block, so it decides the final visibility of ll_session_data
        // for every card, with or without sessions.
        sessionData.setVisibility(visibility);
        AppCompatImageView arrowView;
        float rotation;
        // The arrow sits at 0 degrees when open and 180 degrees when closed. Because the rotation
        // is set rather than animated, it jumps on rebind.
        if (isExpanded) {
            arrowView = (AppCompatImageView) holder.itemView.findViewById(R.id.tv_view_more);
            Intrinsics.checkNotNullExpressionValue(arrowView, "holder.itemView.tv_view_more");
            rotation = 0.0F;
            arrowView.setRotation(rotation);
        } else {
            arrowView = (AppCompatImageView) holder.itemView.findViewById(R.id.tv_view_more);
            Intrinsics.checkNotNullExpressionValue(arrowView, "holder.itemView.tv_view_more");
            rotation = 180.0F;
            arrowView.setRotation(rotation);
        }

        // Tapping the card collapses it if open, otherwise expands this position
        View.OnClickListener expandClickListener = (View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                int newPosition;
                // isExpanded is captured at bind time. Tapping the open card stores -1 and closes
                // everything, while tapping any other card stores its position and closes the
                // previous one.
                if (isExpanded) {
                    newPosition = -1;
                } else {
                    newPosition = position;
                }

                ForumListAdapter.this.setExpandedPosition(newPosition);
                // A full refresh is needed because two rows change at once: the one that closes
                // and the one that opens.
                ForumListAdapter.this.notifyDataSetChanged();
            }
        });
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // The activated state mirrors expansion, so the row's drawables can style the open card
        // differently.
        itemView.setActivated(isExpanded);
        // Only the cv_data card toggles expansion, not the whole row. Taps on the "view more" link
        // are handled by their own listener.
        CardView dataCard = (CardView) holder.itemView.findViewById(R.id.cv_data);
        dataCard.setOnClickListener(expandClickListener);
    }

    /**
     * All three arguments are checked for null before being stored. A null list, activity or
     * listener throws here instead of failing later during a bind.
     */
    public ForumListAdapter(@NonNull Activity context, @NonNull ArrayList<ForumItem> mList, @NonNull OnItemChildClickListener listner) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(listner, "listner");
        this.activity = context;
        this.forumList = mList;
        this.listener = listner;
        // The initial expansion depends on the list size at construction. A later setData call
        // does not recompute it.
        Integer size = this.forumList != null ? this.forumList.size() : null;
        if (size == null) {
            Intrinsics.throwNpe();
        }

        // A single forum starts expanded, otherwise all start collapsed
        this.expandedPosition = size == 1 ? 0 : -1;
    }

    /**
     * Exposed so the description click listener can pass the activity to the info dialog.
     */
    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it must refresh the adapter
     * themselves.
     */
    public final ArrayList<ForumItem> getForumList() {
        return this.forumList;
    }

    /**
     * Returns null only when the list itself is null. An index outside the list still throws from
     * ArrayList.get.
     */
    private ForumItem itemAt(int position) {
        return this.forumList != null ? this.forumList.get(position) : null;
    }

    /**
     * Holds the row view and nothing else. Every child view is looked up with findViewById on each
     * bind instead of being cached in fields.
     */
    public static final class ForumHeaderHolder extends RecyclerView.ViewHolder {
        public ForumHeaderHolder(@NonNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
