/*
 * Forwards issue, edition and publication-list lookups to a new publication repository on each
 * call. Each method requires a non-null apiToken and returns the repository's LiveData directly.
 */
package com.jalvivel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.db.entity.PublicationEditionDetail;
import com.jalvivel.db.entity.PublicationEditionListResponse;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;
import com.jalvivel.db.entity.PublicationListResponse;

public final class PublicationViewModel extends BaseViewModel {
  /**
   * Here the token comes last, matching the argument order the repository expects.
   */
  public final MutableLiveData<PublicationIssueDetailResponse> getPublicationIssueDetail(int id, int issueId, String apiToken) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getPublicationApi().getPublicationIssueDetail(id, issueId, apiToken);
  }

  public final MutableLiveData<PublicationEditionListResponse> getPublicationEditionList(int id, String apiToken) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getPublicationApi().getPublicationEditionList(id, apiToken);
  }

  public final MutableLiveData<PublicationListResponse> getPublicationList(String apiToken) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getPublicationApi().getPublications(apiToken);
  }

  /**
   * The edition detail comes from the repository's getPublicationEdition and is looked up by id
   * alone.
   */
  public final MutableLiveData<PublicationEditionDetail> getPublicationEditionDetail(int id, String apiToken) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getPublicationApi().getPublicationEdition(id, apiToken);
  }
}
