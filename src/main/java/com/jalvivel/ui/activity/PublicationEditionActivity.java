/*
 * Lists a publication's issues grouped by year, from the network when connected and from the local
 * database otherwise. The publication id comes from the intent. loadPublications fetches the list
 * through the view model and stores successful responses via DatabaseOps. onSuccess binds whatever
 * arrives tagged publications/group, and onError falls back to the stored copy. bindPublications
 * fills the header texts and adds one inflated section per year, each with a horizontal
 * EditionAdapter row. Tapping an issue opens its action URL as a deep link, and the app bar
 * listener toggles the heading bar as the bar collapses.
 */
package com.jalvivel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.entity.PublicationEditionListResponse;
import com.jalvivel.db.entity.PublicationEditionList_Data;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.Analytics;
import com.jalvivel.ui.adapter.EditionAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DatabaseOps;

public final class PublicationEditionActivity extends BaseActivity
  implements ResponseCallback, OnItemClickListener
{
  /**
   * Stays 0 when the intent has no Id extra. It is used for the fetch, stamped on stored responses
   * and used as the key for database reads.
   */
  private int publicationId;
  private HashMap viewCache21;
  private int totalScrollRange = -1;
  private boolean expanded = true;

  /**
   * State 0 hides the content and shows the progress layout, state 1 does the reverse, and any
   * other value leaves both views as they are.
   */
  private final void updateLoadingState(int state, String syncDate)
  {
    switch (state) {
    case 0:
      NestedScrollView nestedScrollPublicationEdition = (NestedScrollView)
        findViewCached(R.id.nestedScroll_publication_edition);
      nestedScrollPublicationEdition.setVisibility(View.GONE);

      RelativeLayout relativeProgress = (RelativeLayout)findViewCached(R.id.relative_progress);
      relativeProgress.setVisibility(View.VISIBLE); 
    }

    if (state == 1) {
      NestedScrollView nestedScrollPublicationEdition = (NestedScrollView)
        findViewCached(R.id.nestedScroll_publication_edition);
      nestedScrollPublicationEdition.setVisibility(View.VISIBLE);

      RelativeLayout relativeProgress = (RelativeLayout)findViewCached(R.id.relative_progress);
      relativeProgress.setVisibility(View.GONE); 
    }
  }

  /**
   * The header and the toolbar title both take the header text, while the subtext and the subtitle
   * both take the subtext.
   */
  private final void bindPublications(PublicationEditionListResponse obj) {
    Integer numPublications;
    AppCompatTextView publicationEditionHeader = (AppCompatTextView)findViewCached(
      R.id.tv_publication_edition_header);
    publicationEditionHeader.setText(obj.getData().getHeaderText());

    AppCompatTextView publicationEditionSubtext = (AppCompatTextView)findViewCached(
      R.id.tv_publication_edition_subtext);
    publicationEditionSubtext.setText(obj.getData().getSubtext());

    AppCompatTextView publicationEditionToolbarTitle = (AppCompatTextView)findViewCached(
      R.id.tv_publication_edition_toolbar_title);
    publicationEditionToolbarTitle.setText(obj.getData().getHeaderText());

    AppCompatTextView publicationEditionSubtitle = (AppCompatTextView)findViewCached(
      R.id.tv_publication_edition_subtitle);
    publicationEditionSubtitle.setText(obj.getData().getSubtext());

    ((LinearLayout)findViewCached(R.id.linear_publication_addition)).removeAllViews();

    // The section container is cleared just above, so a second bind, such as network data arriving
    // after cached data, does not stack duplicate year sections.
    PublicationEditionList_Data publicationEditionListData;
    ArrayList<PublicationEditionList_Data.OtherissuesItem> otherissues;
    // The count is 0 when the response, its data or its issue list is null, so the loop below then
    // adds nothing.
    if (obj != null && (publicationEditionListData = obj.getData()) != null
        && (otherissues = publicationEditionListData.getOtherissues()) != null) {
      numPublications = otherissues.size();
    } else {
      numPublications = 0;
    }

    for (int i = 0; i < numPublications; i++) {
      PublicationEditionList_Data.OtherissuesItem otherissuesItem;
      PublicationEditionList_Data itemData;
      ArrayList<PublicationEditionList_Data.OtherissuesItem> itemOtherissues;
      // Each index re-reads the same list. With three entries, this adds sections for indexes 0, 1
      // and 2 in list order.
      if (obj != null && (itemData = obj.getData()) != null
          && (itemOtherissues = itemData.getOtherissues()) != null)
      {
        otherissuesItem = itemOtherissues.get(i);
      }
      else {
        otherissuesItem = null;
      }

      addYearSection(otherissuesItem);
    }
  }

  private final void addYearSection(PublicationEditionList_Data.OtherissuesItem otherissuesItem)
  {
    // Inflated against linear_dashboard only for its layout params, since attach is false. The
    // view is added to linear_publication_addition at the end.
    View view = getLayoutInflater().inflate(
      R.layout.layout_publication_edition, (LinearLayout)findViewCached(R.id.linear_dashboard), false);

    RecyclerView rvPublicationEdition = (RecyclerView)view.findViewById(R.id.rv_publication_edition);
    setupRecyclerView(rvPublicationEdition, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    AppCompatTextView tvYear = (AppCompatTextView)view.findViewById(R.id.tv_year);
    tvYear.setText(otherissuesItem.getYear()); 

    // The adapter gets this activity as its click listener, so taps on an issue come back to
    // onItemClick.
    EditionAdapter editionAdapter = new EditionAdapter(this, otherissuesItem.getIssues(), this);

    RecyclerView rvPublicationEdition1 = (RecyclerView)view.findViewById(R.id.rv_publication_edition);
    rvPublicationEdition1.setAdapter(editionAdapter);

    ((LinearLayout)findViewCached(R.id.linear_publication_addition)).addView(view);
  }

  private final void loadPublications() {
    if (isConnected()) {
      // The progress layout stays up until the observer first fires, whatever the response turns
      // out to be.
      updateLoadingState(0, "");
      // Observing with this activity ties the delivery of responses to its lifecycle.
      getActionViewModel().getPublicationEditionList(publicationId, getDeviceIdPref()).observe(this,
        new Observer<PublicationEditionListResponse>()
      {
        @Override
        public final void onChanged(PublicationEditionListResponse obj)
        {
          PublicationEditionActivity.this.updateLoadingState(1, "");
          // Only a 200 status is stored. Other codes show their message if it is non-empty, and a
          // null response only ends the progress state.
          if (obj != null)
            if (obj.getStatus().getCode() == 200)
            {
              // The id is set before the insert, so the stored row matches the publicationId that
              // loadFromDatabase reads with.
              obj.setId(PublicationEditionActivity.this.getPublicationId());

              DatabaseOps.Actions databaseOps = DatabaseOps.shared;

              AppDatabase database = PublicationEditionActivity.this.getDatabase();
              PublicationEditionActivity publicationEditionActivity = PublicationEditionActivity.this;
              PublicationEditionActivity responseCallback = publicationEditionActivity;

              // The activity fills two arguments, the second as the ResponseCallback. The name
              // string is the one that onSuccess and onError match on.
              databaseOps.insertEditionList(obj, database, publicationEditionActivity, responseCallback, "publications/group");
            } else if (!TextUtils.isEmpty(obj.getStatus().getMessage())) {
              AppUtils.Helpers helpers = AppUtils.Helpers;
              View view = PublicationEditionActivity.this.findViewById(16908290);
              helpers.showToastIfNotEmpty(view, obj.getStatus().getMessage());
            }
        }
      });
    } else {
      // Offline, a no-internet message with a SETTINGS label is shown, and the stored list is read
      // instead.
      AppUtils.Helpers helpers = AppUtils.Helpers;
      PublicationEditionActivity appCompatActivity = this;
      View view = findViewById(16908290);
      String string = getString(R.string.no_internet);
      helpers.showToast(appCompatActivity, view, string, "SETTINGS");
      loadFromDatabase();
    }
  }

  private final void loadFromDatabase()
  {
    // Reads with the same name and publicationId used when storing, and passes this activity
    // twice, as the insert does.
    DatabaseOps.shared.observeEditionList(getDatabase(), this, this, "publications/group", publicationId);
  }

  @Override
  public void onItemClick(int position, View view, Object obj)
  {
    // Other item types, including null, are ignored, because only an Issues item carries an action
    // URL.
    if (!(obj instanceof PublicationEditionList_Data.Issues)) return;

    PublicationEditionActivity appCompatActivity = this;

    String actionUrl = ((PublicationEditionList_Data.Issues)obj).getAction_url();

    // The third argument at its default value, ""
    AppUtils.Helpers.openDeepLink(appCompatActivity, actionUrl, "");
  }

  @Override
  public void onSuccess(Object obj, String apiName)
  {
    // Calls tagged with any other name are ignored here.
    if (apiName.equals("publications/group")) {
      if (obj instanceof PublicationEditionListResponse) {
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String logTag = "PublicationEditionList";
        // The whole response is logged as JSON before it is bound to the views.
        String logMessage = new Gson().toJson(obj);
        helpers.logMessage(logTag, logMessage);
        updateLoadingState(1, "");
        bindPublications((PublicationEditionListResponse)obj);
      } else {
        AppUtils.Helpers helpers = AppUtils.Helpers;
        View view = findViewById(16908290);
        helpers.showToastIfNotEmpty(view, "No Records Found.");
      }
    }
  }

  @Override
  public void onError(String apiName)
  {
    // Any failure for this name falls back to the database copy, and the log text is the same
    // whatever the failure was.
    if (apiName.equals("publications/group")) {
      AppUtils.Helpers.logMessage("PublicationEditionList", "Data inserted successfully");
      loadFromDatabase();
    }
  }

  public final void setExpanded(boolean paramBoolean)
  {
    this.expanded = paramBoolean;
  }

  @Override
  public void onNetworkStateChanged(boolean paramBoolean)
  {
    // Only a change to connected starts a fetch, and going offline leaves the shown data as it is.
    if (paramBoolean)
      loadPublications();
  }

  public final void setTotalScrollRange(int paramInt)
  {
    this.totalScrollRange = paramInt;
  }

  // Looks views up once and keeps them by id
  @Override
  public View findViewCached(int paramInt) {
    if (this.viewCache21 == null)
      this.viewCache21 = new HashMap();
    // As in the other activity's cache, a stored null reads as a miss, so an id missing from the
    // layout is looked up again on each call.
    View localView = (View)this.viewCache21.get(Integer.valueOf(paramInt));
    if (localView == null) {
      localView = findViewById(paramInt);
      this.viewCache21.put(Integer.valueOf(paramInt), localView);
    }
    return localView;
  }

  public final int getTotalScrollRange() {
    return this.totalScrollRange; }

  public final boolean isExpanded() {
    return this.expanded;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publication_edition);
    setupListeners();
    // This must run before any load, since both the fetch and the database read are keyed on
    // publicationId.
    readIntentExtras();

    // Progress shows from the start. Here only the offline path loads data, through
    // loadFromDatabase, while the network fetch goes through loadPublications from
    // onNetworkStateChanged(true).
    updateLoadingState(0, "");

    if (!isConnected()) {
      AppUtils.Helpers helpers = AppUtils.Helpers;
      PublicationEditionActivity appCompatActivity = this;
      View view = findViewById(16908290);
      String string = getString(R.string.no_internet);
      helpers.showToast(appCompatActivity, view, string, "SETTINGS");
      loadFromDatabase();
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    Analytics.logger.logScreenView(this, "PublicationIssue List", getClientId());
  }

  public final int getPublicationId() {
    return publicationId;
  }

  public final void setupListeners() {
    ((AppBarLayout)findViewCached(R.id.app_bar_publication_edition)).addOnOffsetChangedListener(
      new AppBarLayout.OnOffsetChangedListener()
    {
      @Override
      public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is read once, on the first callback. Fully open gives an offset of 0, and a
        // range of 250 with an offset of -250 sums to 0, which shows the heading.
        if (PublicationEditionActivity.this.getTotalScrollRange() == -1) {
          PublicationEditionActivity publicationEditionActivity = PublicationEditionActivity.this; 
          publicationEditionActivity.setTotalScrollRange(appBarLayout.getTotalScrollRange());
        }

        // The heading shows only while the app bar is fully collapsed
        if (PublicationEditionActivity.this.getTotalScrollRange() + verticalOffset == 0) {
          RelativeLayout rlHeadingPublicationEdition = (RelativeLayout)
            PublicationEditionActivity.this.findViewCached(R.id.rl_heading_publication_edition);
          rlHeadingPublicationEdition.setVisibility(View.VISIBLE);

          PublicationEditionActivity.this.setExpanded(true);
        }
        else if (PublicationEditionActivity.this.isExpanded()) {
          // This is reached only while the flag is set, so hiding runs once per change away from
          // collapsed rather than on every callback.
          RelativeLayout rlHeadingPublicationEdition = (RelativeLayout)
            PublicationEditionActivity.this.findViewCached(R.id.rl_heading_publication_edition);
          rlHeadingPublicationEdition.setVisibility(View.GONE);

          PublicationEditionActivity.this.setExpanded(false); 
        }
      }
    });
    ((AppCompatImageView)findViewCached(R.id.toolbar_back_publication_edition))
      .setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramView) {
        PublicationEditionActivity.this.finish();
      }
    });
    ((AppCompatImageView)findViewCached(R.id.toolbar_back_white_publication_edition))
      .setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramView) {
        PublicationEditionActivity.this.finish();
      }
    });
  }

  public final void readIntentExtras() {
    Intent localIntent1 = getIntent();
    // getIntent is used here without a null check, unlike the intent read in the gallery activity.
    if (localIntent1.hasExtra("Id")) {
      Intent localIntent2 = getIntent();
      publicationId = localIntent2.getIntExtra("Id", 0);
    }
  }
}
