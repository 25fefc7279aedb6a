/*
 * Records ArrayList of PartnerSponsorResponse.SponsorDataItem as a generic type for
 * parsePartnerSponsors.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.PartnerSponsorResponse;

import java.util.ArrayList;

public final class PartnerSponsorParseType extends com.google.gson.reflect.TypeToken<ArrayList<PartnerSponsorResponse.SponsorDataItem>>  {
    PartnerSponsorParseType() {}
}
