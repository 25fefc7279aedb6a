package com.jalvivel.viewmodel;

import androidx.lifecycle.p;

import b.d.b.f;

import com.jalvivel.db.entity.PublicationEditionDetail;
import com.jalvivel.db.entity.PublicationEditionListResponse;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;
import com.jalvivel.db.entity.PublicationListResponse;

/**
 * Every method here takes apiToken as its last parameter, the reverse of the other view models.
 */
public final class PublicationViewModel extends BaseViewModel {
  public final p<PublicationIssueDetailResponse> getPublicationIssueDetail(int id, int issueId, String apiToken) {
    f.b(apiToken, "apiToken");
    return this.getPublicationApi().getPublicationIssueDetail(id, issueId, apiToken);
  }

  public final p<PublicationEditionListResponse> getPublicationEditionList(int id, String apiToken) {
    f.b(apiToken, "apiToken");
    return this.getPublicationApi().getPublicationEditionList(id, apiToken);
  }

  public final p<PublicationListResponse> getPublicationList(String apiToken) {
    f.b(apiToken, "apiToken");
    return this.getPublicationApi().getPublications(apiToken);
  }

  public final p<PublicationEditionDetail> getPublicationEditionDetail(int id, String apiToken) {
    f.b(apiToken, "apiToken");
    // Edition detail maps to the repository's getPublicationEdition.
    return this.getPublicationApi().getPublicationEdition(id, apiToken);
  }
}
