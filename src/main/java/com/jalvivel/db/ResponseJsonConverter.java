/*
 * Each method pairs one entity list shape with a TypeToken subclass from this package. It reads
 * that token's getType() and hands the result, together with the input, to a new Gson instance.
 * The methods ending in ToJson turn an ArrayList into a JSON array string, and the parse methods
 * rebuild the ArrayList from such a string, so one method of a pair writes the form the other
 * reads. Every call builds its own token and Gson and keeps no state, so calls can come in any
 * order. The ErrorResponse pair works on one object rather than a list.
 */
package com.jalvivel.db;

import com.google.gson.Gson;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.db.entity.EventDetailEventAction;
import com.jalvivel.db.entity.EventListResponse;
import com.jalvivel.db.entity.ForumItem;
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.db.entity.NominationListResponse;
import com.jalvivel.db.entity.PartnerSponsorResponse;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.db.entity.PublicationEditionDetail_Data;
import com.jalvivel.db.entity.PublicationEditionList_Data;
import com.jalvivel.db.entity.PublicationListResponse;
import com.jalvivel.db.entity.SpeakerListResponse;
import com.jalvivel.db.entity.TestimonialListResponse;
import com.jalvivel.db.entity.UserSessionListResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

// Converts response entities and lists of them to and from JSON strings with Gson.
public final class ResponseJsonConverter {

    /**
     * Serializes with the declared type from the token rather than the list's runtime class, so
     * Gson picks the Data element adapter. A null list yields the text "null" and an empty one
     * yields "[]".
     */
    public final String homeDataToJson(ArrayList<HomeDataResponse.Data> list) {
        // The token instance exists only to read its captured type and is dropped right after.
        Type listType = new HomeDataListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Follows the same write path as homeDataToJson, with Others as the element type.
     */
    public final String homeOthersToJson(ArrayList<HomeDataResponse.Others> list) {
        Type listType = new HomeOthersListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Gson builds an ArrayList of real Data objects from a JSON array. Null input or the JSON
     * literal null returns null, and malformed text throws JsonSyntaxException.
     */
    public final ArrayList<HomeDataResponse.Data> parseHomeData(String value) {
        Type listType = new HomeDataListParseType().getType();
        // A raw ArrayList type would leave each element as a generic map instead of a Data object;
        // the token prevents that.
        return new Gson().fromJson(value, listType);
    }

    /**
     * Reads an array into Others items, with the same null and malformed-input behavior as
     * parseHomeData.
     */
    public final ArrayList<HomeDataResponse.Others> parseHomeOthers(String value) {
        Type listType = new HomeOthersListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Writes event list items using the event-list write token.
     */
    public final String eventListToJson(ArrayList<EventListResponse.Data> list) {
        Type listType = new EventListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Reverses eventListToJson. A single JSON object instead of an array makes Gson throw rather
     * than return a one-item list.
     */
    public final ArrayList<EventListResponse.Data> parseEventList(String value) {
        Type listType = new EventListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Jury, speaker, gallery, child, contact, sponsor, nominate and testimonial items are all
     * nested in EventDetailDataRes, and each has its own token pair.
     */
    public final String juryToJson(ArrayList<EventDetailDataRes.JuryItem> list) {
        Type listType = new JuryListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Rebuilds JuryItem objects from the JSON array that juryToJson writes.
     */
    public final ArrayList<EventDetailDataRes.JuryItem> parseJury(String value) {
        Type listType = new JuryListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Uses EventDetailDataRes.SpeakerItem, not the SpeakerListDataItem that speakerListToJson
     * handles; the two texts are not interchangeable.
     */
    public final String speakersToJson(ArrayList<EventDetailDataRes.SpeakerItem> list) {
        Type listType = new SpeakerListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Parses only the SpeakerItem shape written by speakersToJson.
     */
    public final ArrayList<EventDetailDataRes.SpeakerItem> parseSpeakers(String value) {
        Type listType = new SpeakerListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Writes GalleryItem elements through the gallery write token.
     */
    public final String galleryToJson(ArrayList<EventDetailDataRes.GalleryItem> list) {
        Type listType = new GalleryListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    public final ArrayList<EventDetailDataRes.GalleryItem> parseGallery(String value) {
        Type listType = new GalleryListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Writes Child elements through the child write token.
     */
    public final String childrenToJson(ArrayList<EventDetailDataRes.Child> list) {
        Type listType = new ChildListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    public final ArrayList<EventDetailDataRes.Child> parseChildren(String value) {
        Type listType = new ChildListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Writes ContactsItem elements through the contacts write token.
     */
    public final String contactsToJson(ArrayList<EventDetailDataRes.ContactsItem> list) {
        Type listType = new ContactsListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    public final ArrayList<EventDetailDataRes.ContactsItem> parseContacts(String value) {
        Type listType = new ContactsListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * The element type is EventDetailDataRes.SponsersItem; partner sponsors go through
     * partnerSponsorsToJson with a different item type.
     */
    public final String sponsorsToJson(ArrayList<EventDetailDataRes.SponsersItem> list) {
        Type listType = new SponsorsListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Rebuilds SponsersItem objects, not PartnerSponsorResponse items.
     */
    public final ArrayList<EventDetailDataRes.SponsersItem> parseSponsors(String value) {
        Type listType = new SponsorsListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Writes NominateItem elements, which differ from the NominationDataItem handled by
     * nominationListToJson.
     */
    public final String nominateItemsToJson(ArrayList<EventDetailDataRes.NominateItem> list) {
        Type listType = new NominateListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    public final ArrayList<EventDetailDataRes.NominateItem> parseNominateItems(String value) {
        Type listType = new NominateListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Reads EventDetailDataRes.TestimonialsItem, separate from the TestimonialDataItem that
     * parseTestimonialList reads.
     */
    public final ArrayList<EventDetailDataRes.TestimonialsItem> parseTestimonials(String value) {
        Type listType = new TestimonialsParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String testimonialsToJson(ArrayList<EventDetailDataRes.TestimonialsItem> list) {
        Type listType = new TestimonialsWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Expects a JSON array of strings. A number or boolean element is read as its text, while a
     * nested object or array throws JsonSyntaxException.
     */
    public final ArrayList<String> parseStringList(String value) {
        Type listType = new StringListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * Null elements in the list are written as JSON null inside the array.
     */
    public final String stringListToJson(ArrayList<String> list) {
        Type listType = new StringListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Element type is EventDetailEventAction.ActionUrlItem.
     */
    public final ArrayList<EventDetailEventAction.ActionUrlItem> parseActionUrls(String value) {
        Type listType = new ActionUrlListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String actionUrlsToJson(ArrayList<EventDetailEventAction.ActionUrlItem> list) {
        Type listType = new ActionUrlListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Two entities each declare a nested OtherissuesItem with the same simple name. This pair uses
     * the PublicationEditionList_Data one, so its tokens must not be swapped with the detail
     * pair's.
     */
    public final ArrayList<PublicationEditionList_Data.OtherissuesItem> parseEditionListOtherIssues(String value) {
        Type listType = new EditionListOtherIssuesParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String editionListOtherIssuesToJson(ArrayList<PublicationEditionList_Data.OtherissuesItem> list) {
        Type listType = new EditionListOtherIssuesWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Uses the PublicationEditionDetail_Data variant of OtherissuesItem.
     */
    public final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> parseEditionDetailOtherIssues(String value) {
        Type listType = new EditionDetailOtherIssuesParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String editionDetailOtherIssuesToJson(ArrayList<PublicationEditionDetail_Data.OtherissuesItem> list) {
        Type listType = new EditionDetailOtherIssuesWriteType().getType();
        return new Gson().toJson(list, listType);
    }


    /**
     * Rebuilds PublicationListResponse.Data items from a JSON array.
     */
    public final ArrayList<PublicationListResponse.Data> parsePublicationList(String value) {
        Type listType = new PublicationListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String publicationListToJson(ArrayList<PublicationListResponse.Data> list) {
        Type listType = new PublicationListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Reads SpeakerListResponse items through the SpeakerListData token pair, not the SpeakerList
     * pair.
     */
    public final ArrayList<SpeakerListResponse.SpeakerListDataItem> parseSpeakerList(String value) {
        Type listType = new SpeakerListDataParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String speakerListToJson(ArrayList<SpeakerListResponse.SpeakerListDataItem> list) {
        Type listType = new SpeakerListDataWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Reads TestimonialListResponse items, which are distinct from the event-detail testimonials.
     */
    public final ArrayList<TestimonialListResponse.TestimonialDataItem> parseTestimonialList(String value) {
        Type listType = new TestimonialListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String testimonialListToJson(ArrayList<TestimonialListResponse.TestimonialDataItem> list) {
        Type listType = new TestimonialListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * The element type here is the top-level ForumItem rather than a nested class.
     */
    public final ArrayList<ForumItem> parseForumList(String value) {
        Type listType = new ForumListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String forumToJson(ArrayList<ForumItem> list) {
        Type listType = new ForumListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Rebuilds BookingDataItem objects; malformed text throws instead of returning an empty list.
     */
    public final ArrayList<BookingListResponse.BookingDataItem> parseBookingList(String value) {
        Type listType = new BookingListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String bookingListToJson(ArrayList<BookingListResponse.BookingDataItem> list) {
        Type listType = new BookingListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Rebuilds PassesDataItem objects from a JSON array.
     */
    public final ArrayList<PassesListResponse.PassesDataItem> parsePassesList(String value) {
        Type listType = new PassesListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String passesListToJson(ArrayList<PassesListResponse.PassesDataItem> list) {
        Type listType = new PassesListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Rebuilds NominationDataItem objects from a JSON array.
     */
    public final ArrayList<NominationListResponse.NominationDataItem> parseNominationList(String value) {
        Type listType = new NominationListParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String nominationListToJson(ArrayList<NominationListResponse.NominationDataItem> list) {
        Type listType = new NominationListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Rebuilds PartnerSponsorResponse.SponsorDataItem objects from a JSON array.
     */
    public final ArrayList<PartnerSponsorResponse.SponsorDataItem> parsePartnerSponsors(String value) {
        Type listType = new PartnerSponsorParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    public final String partnerSponsorsToJson(ArrayList<PartnerSponsorResponse.SponsorDataItem> list) {
        Type listType = new PartnerSponsorWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * Serializes UserSessionDataItem elements through the only user-session token in this package.
     */
    public final String userSessionsToJson(ArrayList<UserSessionListResponse.UserSessionDataItem> list) {
        Type listType = new UserSessionListWriteType().getType();
        return new Gson().toJson(list, listType);
    }

    /**
     * For a non-generic class the token's type is just ErrorResponse, so this reads a single JSON
     * object, not an array.
     */
    public final ErrorResponse parseErrorResponse(String value) {
        Type listType = new ErrorResponseParseType().getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * The parameter named list holds one ErrorResponse, and a null value yields the text "null".
     */
    public final String errorResponseToJson(ErrorResponse list) {
        Type listType = new ErrorResponseWriteType().getType();
        return new Gson().toJson(list, listType);
    }
}
