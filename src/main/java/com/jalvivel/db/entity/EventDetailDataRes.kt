/*
 * Describes, as Gson-mapped Kotlin data classes, the JSON body of one event's detail: text fields
 * for the event itself, one nested object per page section, and a list of child events. Gson fills
 * each property from the key in its SerializedName annotation, placed on the backing field by the
 * field: target because Gson reads fields. Every constructor parameter has a default, so Kotlin
 * also emits a no-argument constructor and a key missing from the JSON keeps its default. The
 * nested item classes are Parcelable, so single items can travel in a Bundle or Intent; the outer
 * class is not.
 */
package com.jalvivel.db.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

/**
 * Several property names differ from their JSON keys (sub_text goes to subtext, action_url to
 * bookingurl, sponsers to sponsors, contacts to contact, nominations to nomination), so lookups by
 * JSON key must go through the annotations. Section objects default to fresh empty instances;
 * agenda, publication_issues, childrens, event_action, overview and forum are declared nullable,
 * while the later sections are non-null. section_elements_order keeps the strings exactly as sent.
 */
data class EventDetailDataRes(

    @field:SerializedName("id")
    var id: Int = 0,

    @field:SerializedName("image")
    var image: String = "",

    @field:SerializedName("event_background_image")
    var event_background_image: String = "",

    @field:SerializedName("sub_text")
    var subtext: String = "",

    @field:SerializedName("header_text")
    var headerText: String = "",

    @field:SerializedName("url")
    var url: String = "",

    @field:SerializedName("action_url")
    var bookingurl: String = "",

    @field:SerializedName("event_date")
    var event_date: String = "",

    @field:SerializedName("event_start_date")
    var event_start_date: String = "",

    @field:SerializedName("event_end_date")
    var event_end_date: String = "",

    @field:SerializedName("event_timezone")
    var event_timezone: String = "",

    @field:SerializedName("agenda")
    var agenda: EventDetailAgenda? = EventDetailAgenda(),

    @field:SerializedName("publication_issues")
    val publication_issues: EventDetailPublication? = EventDetailPublication(),

    @field:SerializedName("childrens")
    var childrens: ArrayList<Child>? = ArrayList(),

    @field:SerializedName("event_action")
    var event_action: EventDetailEventAction? = EventDetailEventAction(),

    @field:SerializedName("overview")
    var overview: EventDetailOverView? = EventDetailOverView(),

    @field:SerializedName("forum")
    var forum: EventDetailForum? = EventDetailForum(),

    @field:SerializedName("speakers")
    var speakers: EventDetailSpeakers = EventDetailSpeakers(),

    @field:SerializedName("venue")
    var venue: EventDetailVenue = EventDetailVenue(),

    @field:SerializedName("jury")
    var jury: EventDetailJury = EventDetailJury(),

    @field:SerializedName("testimonials")
    var testimonials: EventDetailTestomonials = EventDetailTestomonials(),

    @field:SerializedName("sponsers")
    var sponsors: EventDetailSponsers = EventDetailSponsers(),

    @field:SerializedName("gallery")
    var gallery: EventDetailGallery = EventDetailGallery(),

    @field:SerializedName("contacts")
    var contact: EventDetailContacts = EventDetailContacts(),

    @field:SerializedName("whyattend")
    var whyattend: EventDetailWhyAttend = EventDetailWhyAttend(),

    @field:SerializedName("nominations")
    var nomination: EventDetailNominate = EventDetailNominate(),

    @field:SerializedName("section_elements_order")
    var section_elements_order: ArrayList<String> = arrayListOf()


) {

    // The keys quote_person_designation, quote_image_url and quote_person_name land in the shorter
    // properties designation, image and name. Parcelize writes and reads the five strings in
    // constructor order.
    @Parcelize
    data class TestimonialsItem(
        @field:SerializedName("quote_text")
        var quote_text: String = "",

        @field:SerializedName("quote_person_designation")
        var designation: String = "",

        @field:SerializedName("quote_image_url")
        var image: String = "",

        @field:SerializedName("quote_person_name")
        var name: String = "",

        @field:SerializedName("quote_person_org")
        var quote_person_org: String = ""

    ):Parcelable

    // event_photo_order is kept as a String, so sorting photos by it compares text: "10" sorts
    // before "9" unless it is converted to a number first. Separate URLs keep the full photo and
    // its thumbnail apart.
    @Parcelize
    data class GalleryItem(
        @field:SerializedName("event_photo_title")
        var event_photo_title: String = "",

        @field:SerializedName("event_photo_url")
        var event_photo_url: String = "",

        @field:SerializedName("event_photo_thumbnail_url")
        var event_photo_thumbnail_url: String = "",

        @field:SerializedName("event_photo_order")
        var event_photo_order: String = ""
    ):Parcelable

    // Four string fields per contact, each filled one-to-one from the contact_* key of the same
    // name.
    @Parcelize
    data class ContactsItem(
        @field:SerializedName("contact_name")
        var contact_name: String = "",

        @field:SerializedName("contact_mail_id")
        var contact_mail_id: String = "",

        @field:SerializedName("contact_designation")
        var contact_designation: String = "",

        @field:SerializedName("contact_twitter_url")
        var contact_twitter_url: String = ""
    ):Parcelable

    // sponsor_order is text like event_photo_order, so a numeric ordering of sponsors needs the
    // same conversion before comparing.
    @Parcelize
    data class SponsersItem(
        @field:SerializedName("sponsor_title")
        var sponsor_title: String = "",

        @field:SerializedName("sponsor_subtitle")
        var sponsor_subtitle: String = "",

        @field:SerializedName("sponsor_image_url")
        var sponsor_image_url: String = "",

        @field:SerializedName("sponsor_brief")
        var sponsor_brief: String = "",

        @field:SerializedName("sponsor_order")
        var sponsor_order: String = ""

    ) : Parcelable

    // Uses the same seven JSON keys and property names as SpeakerItem, so a jury member and a
    // speaker hold identical data yet remain distinct types that cannot be passed where the other
    // is expected.
    @Parcelize
    data class JuryItem(
        @field:SerializedName("first_name")
        var first_name: String = "",

        @field:SerializedName("last_name")
        var last_name: String = "",

        @field:SerializedName("organization")
        var organization: String = "",

        @field:SerializedName("designation")
        var designation: String = "",

        @field:SerializedName("twitter")
        var twitter: String = "",

        @field:SerializedName("bio")
        var bio: String = "",

        @field:SerializedName("image")
        var image: String = ""

    ): Parcelable

    // The name is split into first_name and last_name, so any full name shown must be joined by
    // the caller.
    @Parcelize
    data class SpeakerItem(

        @field:SerializedName("first_name")
        var first_name: String = "",

        @field:SerializedName("last_name")
        var last_name: String = "",

        @field:SerializedName("organization")
        var organization: String = "",

        @field:SerializedName("designation")
        var designation: String = "",

        @field:SerializedName("twitter")
        var twitter: String = "",

        @field:SerializedName("bio")
        var bio: String = "",

        @field:SerializedName("image")
        var image: String = ""

    ): Parcelable

    // A child event carries its own event_start_date, event_end_date and event_timezone under the
    // same keys as the parent. event_id is a String here while the outer id is an Int, so matching
    // a child to a loaded detail needs a conversion.
    @Parcelize
    data class Child(
        @field:SerializedName("event_id")
        var event_id: String = "",

        @field:SerializedName("event_thumbnail_url")
        var event_thumbnail_url: String = "",

        @field:SerializedName("event_title")
        var event_title: String = "",

        @field:SerializedName("event_subtitle")
        var event_subtitle: String = "",

        @field:SerializedName("event_start_date")
        var event_start_date: String = "",

        @field:SerializedName("event_end_date")
        var event_end_date: String = "",

        @field:SerializedName("event_timezone")
        var event_timezone: String = ""
    ): Parcelable

    // Each nomination entry pairs a title with an action URL and an image, mapped one-to-one from
    // the section_* keys.
    @Parcelize
    data class NominateItem(
        @field:SerializedName("section_title")
        var section_title: String = "",

        @field:SerializedName("section_action_url")
        var section_action_url: String = "",

        @field:SerializedName("section_image")
        var section_image: String = ""
    ): Parcelable
}
