/*
 * Shows the detail page for one event by building a stack of optional sections inside
 * linear_event_details from a single EventDetailResponse. A network result from eventViewModel
 * with status 200 is handed to DatabaseOps.insertEventDetail, while fetchEventDetail reads from
 * the database; both pass the activity as callback under the name "event_detail". onSuccess stores
 * the response in eventDetailResponse and then calls populateEventDetail. That method clears the
 * container and calls one show method per name in section_elements_order, so the response decides
 * which sections appear and in what order. Click handlers read the stored response later through
 * getLastResponse, and an EventBus string message triggers a reload.
 */
package com.jalvivel.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvivel.R
import com.jalvivel.callback.OnItemClickListener
import com.jalvivel.callback.ResponseCallback
import com.jalvivel.db.entity.EventDetailContacts
import com.jalvivel.db.entity.EventDetailDataRes
import com.jalvivel.db.entity.EventDetailEventAction
import com.jalvivel.db.entity.EventDetailGallery
import com.jalvivel.db.entity.EventDetailJury
import com.jalvivel.db.entity.EventDetailNominate
import com.jalvivel.db.entity.EventDetailOverView
import com.jalvivel.db.entity.EventDetailPublication
import com.jalvivel.db.entity.EventDetailResponse
import com.jalvivel.db.entity.EventDetailSpeakers
import com.jalvivel.db.entity.EventDetailSponsers
import com.jalvivel.db.entity.EventDetailTestomonials
import com.jalvivel.db.entity.EventDetailVenue
import com.jalvivel.db.entity.EventDetailWhyAttend
import com.jalvivel.db.entity.PublicationEditionDetail_Data
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.ImageLoader
import com.jalvivel.ui.adapter.AttendReasonAdapter
import com.jalvivel.ui.adapter.BookNowAdapter
import com.jalvivel.ui.adapter.ChildEventAdapter
import com.jalvivel.ui.adapter.ContactsPagerAdapter
import com.jalvivel.ui.adapter.JuryPagerAdapter
import com.jalvivel.ui.adapter.NominateAdapter
import com.jalvivel.ui.adapter.OtherIssuesAdapter
import com.jalvivel.ui.adapter.SpeakerPagerAdapter
import com.jalvivel.ui.adapter.SponsorAdapter
import com.jalvivel.ui.adapter.TestimonialPagerAdapter
import com.jalvivel.ui.base.BaseActivity
import java.io.Serializable
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_event_detail.*
import kotlinx.android.synthetic.main.layout_event_detail_agenda.view.*
import kotlinx.android.synthetic.main.layout_event_detail_attend.view.*
import kotlinx.android.synthetic.main.layout_event_detail_contacts.view.*
import kotlinx.android.synthetic.main.layout_event_detail_jury.view.*
import kotlinx.android.synthetic.main.layout_event_detail_nomination.view.*
import kotlinx.android.synthetic.main.layout_event_detail_overview.view.*
import kotlinx.android.synthetic.main.layout_event_detail_partner.view.*
import kotlinx.android.synthetic.main.layout_event_detail_photo_gallery.view.*
import kotlinx.android.synthetic.main.layout_event_detail_publication.view.*
import kotlinx.android.synthetic.main.layout_event_detail_speaker.view.*
import kotlinx.android.synthetic.main.layout_event_detail_testimonial.view.*
import kotlinx.android.synthetic.main.layout_event_detail_venue.view.*
import me.relex.circleindicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DatabaseOps

/**
 * Implements ResponseCallback so the database operations can report back with onSuccess and
 * onError. It also passes itself as the item listener to ChildEventAdapter, SponsorAdapter and
 * AttendReasonAdapter, so taps from all three arrive in the single onItemClick below.
 */
class EventDetailActivity : BaseActivity(), ResponseCallback, OnItemClickListener {

    /**
     * Assigned in onCreate from bottom_sheet_book_now after setContentView. It is lateinit, so
     * setupListeners and the book-now click handler must not run before that assignment.
     */
    lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    /**
     * Holds -1 until the app bar offset listener first stores the bar's totalScrollRange. After
     * that it holds the value read on the most recent offset callback.
     */
    private var scrollRange = -1
    /**
     * Starts true so that the first offset short of full collapse hides the heading. The offset
     * listener then sets it to whether the bar is fully collapsed, which stops repeated hide calls
     * while the bar stays partly open.
     */
    private var collapseEnabled: Boolean = true
    /**
     * Stays 0 unless the launching intent carries an "EVENT_ID" extra. The same id is used for
     * both the network request and the database lookup.
     */
    private var eventId = 0
    /**
     * Set only in onSuccess and null until the first response arrives. Several click handlers
     * dereference it with !!, so they depend on a response having been delivered before the user
     * can tap.
     */
    private var eventDetailResponse: EventDetailResponse? = null
    private var contentReady = true

    /**
     * Switches between two states. Flag 0 hides the coordinator and shows rl_empty_layout as a
     * loader, and flag 1 does the reverse. Any other flag leaves both views unchanged, and
     * noDataMsg does not affect either branch.
     */
    private fun setContentState(flag: Int, noDataMsg: String) {
        when (flag) {
            0 -> { // For loader
                coordinator_event_detail.visibility = View.GONE
                rl_empty_layout.visibility = View.VISIBLE
            }
            1 -> { // For data
                coordinator_event_detail.visibility = View.VISIBLE
                rl_empty_layout.visibility = View.GONE
            }
        }
    }

    /**
     * Adds nothing when the section is null or has no elements. Otherwise it adds a swipeable
     * contacts pager with a dot indicator, using supportFragmentManager because each page is
     * served by a fragment-based pager adapter.
     */
    private fun showContacts(contact: EventDetailContacts?) {
        if (contact == null) return

        val list_schedule = contact.section_elements
        if (list_schedule == null || list_schedule.size <= 0) return

        // The view is inflated against the container for layout params but not attached yet. It is
        // added only at the end through addView, so sections stack in the order the show methods
        // are called.
        val contacts = layoutInflater.inflate(R.layout.layout_event_detail_contacts, linear_event_details, false)

        val tvContact = contacts.findViewById<AppCompatTextView>(R.id.tv_contact)
        tvContact.text = contact.section_name

        val pagerContactsAdapter = ContactsPagerAdapter(this@EventDetailActivity, supportFragmentManager, list_schedule)
        contacts.autoscroll_contact_viewpager.adapter = pagerContactsAdapter

        val indicatorWithExistingCompat = contacts.findViewById<CircleIndicator>(R.id.indicator_contact)
        indicatorWithExistingCompat.setViewPager(contacts.autoscroll_contact_viewpager)

        linear_event_details.addView(contacts)
    }

    /**
     * Takes the whole data object rather than one section because it needs the agenda link, the
     * child events and the event dates together. It always adds the agenda view when data is
     * non-null.
     */
    private fun showAgenda(data: EventDetailDataRes?) {
        if (data == null) return

        val agenda = layoutInflater.inflate(R.layout.layout_event_detail_agenda, linear_event_details, false)
        val tvKnowMoreAgenda = agenda.tv_know_more_agenda as AppCompatTextView

        // The !! here relies on the visibility check below. When action_url is null or empty, the
        // link is set to GONE, so this listener cannot be triggered.
        tvKnowMoreAgenda.setOnClickListener {
            AppUtils.openDeepLink(this@EventDetailActivity, data.agenda?.action_url!!)
        }

        val detail = data.agenda

        if (null != detail && null != detail.action_url && !TextUtils.isEmpty(detail.action_url)) {
            agenda.tv_know_more_agenda.visibility = View.VISIBLE
        } else {
            agenda.tv_know_more_agenda.visibility = View.GONE
        }

        // Child events appear in a horizontal list. Tapping one reaches this activity's
        // onItemClick, which opens a fresh EventDetailActivity for that child's event_id. With no
        // children the list is hidden.
        val children = data.childrens
        if (children != null && children.size > 0) {
            setupRecyclerView(agenda.rv_sub_events, LinearLayoutManager(this@EventDetailActivity, LinearLayoutManager.HORIZONTAL, false))
            agenda.rv_sub_events.adapter = ChildEventAdapter(this@EventDetailActivity, data.childrens, this@EventDetailActivity)
            agenda.rv_sub_events.visibility = View.VISIBLE
        } else {
            agenda.rv_sub_events.visibility = View.GONE
        }
        // The range is formatted with the event's own timezone, start date and end date.
        val eventDate = AppUtils.formatDateRange(data.event_timezone, data.event_start_date, data.event_end_date)
        agenda.tv_agenda_date.text = eventDate

        linear_event_details.addView(agenda)
    }

    /**
     * Builds a grid of up to four thumbnail tiles plus a "+N" overlay for extra photos. Each tile
     * opens ImagePagerActivity on the full photo list at its own index.
     */
    private fun showGallery(gallery: EventDetailGallery?) {
        if (gallery == null) return
        val list_schedule = gallery.section_elements ?: return
        if (list_schedule.size <= 0) return

        val photoGallery = layoutInflater.inflate(R.layout.layout_event_detail_photo_gallery, linear_event_details, false)

        // Get the current dimension
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The screen width is halved with integer division before the conversion to Double. For
        // example, widths of 1080 and 1081 both give 540.0.
        val widthPixels: Double = (displayMetrics.widthPixels / 2).toDouble()

        // Calculate height based on required aspect ratio
        val newHeight = (widthPixels / 1.56).roundToInt()

        // Set height of the photo rows
        val params = photoGallery.ll_pg_1.layoutParams
        // Both photo rows share one height. For example, on a 1080-pixel-wide screen, 540 / 1.56 ≈
        // 346.15, which rounds to 346 pixels.
        params.height = newHeight
        photoGallery.ll_pg_1.layoutParams = params

        val params1 = photoGallery.ll_pg_2.layoutParams
        params1.height = newHeight
        photoGallery.ll_pg_2.layoutParams = params1

        photoGallery.tv_photo_gallery_title.text = gallery.section_name
        // At click time the tiles read the title and image list from getLastResponse() rather than
        // from the gallery parameter. They therefore show whatever response is stored when the tap
        // happens.
        photoGallery.card_pg_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@EventDetailActivity, ImagePagerActivity::class.java)
                intent.putExtra("TITLE", getLastResponse()!!.data.headerText)
                intent.putExtra("IMAGELIST_KEY", getLastResponse()!!.data.gallery.section_elements as Serializable?)
                intent.putExtra("POSITION_KEY", 0)
                startActivity(intent)
            }
        })
        photoGallery.card_pg_2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@EventDetailActivity, ImagePagerActivity::class.java)
                intent.putExtra("TITLE", getLastResponse()!!.data.headerText)
                intent.putExtra("IMAGELIST_KEY", getLastResponse()!!.data.gallery.section_elements as Serializable?)
                intent.putExtra("POSITION_KEY", 1)
                startActivity(intent)
            }
        })
        photoGallery.card_pg_3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@EventDetailActivity, ImagePagerActivity::class.java)
                intent.putExtra("TITLE", getLastResponse()!!.data.headerText)
                intent.putExtra("IMAGELIST_KEY", getLastResponse()!!.data.gallery.section_elements as Serializable?)
                intent.putExtra("POSITION_KEY", 2)
                startActivity(intent)
            }
        })
        photoGallery.card_pg_4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@EventDetailActivity, ImagePagerActivity::class.java)
                intent.putExtra("TITLE", getLastResponse()!!.data.headerText)
                intent.putExtra("IMAGELIST_KEY", getLastResponse()!!.data.gallery.section_elements as Serializable?)
                intent.putExtra("POSITION_KEY", 3)
                startActivity(intent)
            }
        })
        // The overlay covers the fourth tile, so tapping it opens the pager at index 3, the same
        // image as card_pg_4.
        photoGallery.card_additional_tint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@EventDetailActivity, ImagePagerActivity::class.java)
                intent.putExtra("TITLE", getLastResponse()!!.data.headerText)
                intent.putExtra("IMAGELIST_KEY", getLastResponse()!!.data.gallery.section_elements as Serializable?)
                intent.putExtra("POSITION_KEY", 3)
                startActivity(intent)
            }
        })
        // get(0) cannot go out of range because lists of size 0 returned early above. For the
        // later slots, getOrNull yields null past the end, and TextUtils.isEmpty treats that as
        // empty, so the slot's tile is hidden.
        var urlImg = gallery.section_elements?.get(0)?.event_photo_thumbnail_url
        if (!TextUtils.isEmpty(urlImg)) {
            ImageLoader.loader.loadUrlWithScale(this@EventDetailActivity, urlImg!!, photoGallery.iv_pg1, ImageView.ScaleType.FIT_XY)
        }
        urlImg = gallery.section_elements?.getOrNull(1)?.event_photo_thumbnail_url
        // An element that exists but has a null or empty thumbnail URL hides its tile just as a
        // missing element does. The same applies to the third and fourth slots below.
        if (!TextUtils.isEmpty(urlImg)) {
            if (gallery.section_elements!!.size > 1)
                ImageLoader.loader.loadUrlWithScale(this@EventDetailActivity, urlImg!!, photoGallery.iv_pg2, ImageView.ScaleType.FIT_XY)
        } else
            photoGallery.card_pg_2.visibility = View.GONE

        urlImg = gallery.section_elements?.getOrNull(2)?.event_photo_thumbnail_url
        if (!TextUtils.isEmpty(urlImg)) {
            if (gallery.section_elements!!.size > 2)
                ImageLoader.loader.loadUrlWithScale(this@EventDetailActivity, urlImg!!, photoGallery.iv_pg3, ImageView.ScaleType.FIT_XY)
        } else
            photoGallery.card_pg_3.visibility = View.GONE

        urlImg = gallery.section_elements?.getOrNull(3)?.event_photo_thumbnail_url
        if (!TextUtils.isEmpty(urlImg)) {
            if (gallery.section_elements!!.size > 3)
                ImageLoader.loader.loadUrlWithScale(this@EventDetailActivity, urlImg!!, photoGallery.iv_pg4, ImageView.ScaleType.FIT_XY)

            // The overlay counts every image from the fourth onward, because it sits on the fourth
            // tile. For example, seven images give "+4". With exactly four, this block leaves the
            // overlay as the layout sets it. The count is only computed when the fourth thumbnail
            // URL is non-empty.
            val size = gallery.section_elements!!.size
            if (size > 4) {
                photoGallery.card_additional_tint.visibility = View.VISIBLE
                photoGallery.tv_additional_img.text = "+" + (size - 3)
            }
        } else
            photoGallery.card_pg_4.visibility = View.GONE

        linear_event_details.addView(photoGallery)
    }

    /**
     * Adds the section only for a non-empty list. It binds the jury pager and its dot indicator,
     * then starts automatic paging right away.
     */
    private fun showJury(jury: EventDetailJury?) {
        if (jury == null) return

        val list_schedule = jury.section_elements ?: return
        if (list_schedule.size > 0) {
            val juryView = layoutInflater.inflate(R.layout.layout_event_detail_jury, linear_event_details, false)
            juryView.tv_jury.text = jury.section_name
            val jury_adapter = JuryPagerAdapter(this@EventDetailActivity, supportFragmentManager, list_schedule)
            juryView.autoscroll_jury_viewpager.setAdapter(jury_adapter)
            val indicatorWithExistingCompat = juryView.findViewById<CircleIndicator>(R.id.indicator_jury)
            indicatorWithExistingCompat.setViewPager(juryView.autoscroll_jury_viewpager)
            juryView.autoscroll_jury_viewpager.startAutoScroll()

            linear_event_details.addView(juryView)
        }
    }

    /**
     * Builds a horizontal list of nomination entries. A tap opens the item's section_action_url as
     * a deep link, and taps on objects that are not NominateItem are ignored.
     */
    private fun showNominate(nominate: EventDetailNominate?) {
        if (nominate == null) return
        val list_schedule = nominate.section_elements ?: return

        if (list_schedule.size > 0) {
            val nominateView = layoutInflater.inflate(R.layout.layout_event_detail_nomination, linear_event_details, false)
            setupRecyclerView(
                nominateView.rv_nominate,
                LinearLayoutManager(this@EventDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            )
            nominateView.tv_nominate_title.text = nominate.section_name
            nominateView.rv_nominate.adapter = NominateAdapter(this@EventDetailActivity, list_schedule, object : OnItemClickListener {
                override fun onItemClick(position: Int, view: View, obj: Any) {
                    if (obj is EventDetailDataRes.NominateItem) {
                        AppUtils.openDeepLink(this@EventDetailActivity, obj.section_action_url!!)
                    }
                }
            })

            linear_event_details.addView(nominateView)
        }
    }

    /**
     * Renders the first overview element as HTML, allows up to 100 lines, and puts the read-more
     * link and arrow in their collapsed look. It then hands the text, label and arrow to
     * AppUtils.setupReadMore, which manages expanding from there. The view is added whenever the
     * section is non-null.
     */
    private fun showOverview(overview: EventDetailOverView?) {
        if (overview == null) return
        val overviewView = layoutInflater.inflate(R.layout.layout_event_detail_overview, linear_event_details, false)
        overviewView.tv_overview.text = overview.section_name
        overviewView.tv_event_info.setText(Html.fromHtml("${overview.section_elements?.get(0)}"))
        overviewView.tv_event_info.setMaxLines(100)

        overviewView.tv_read_more_event_detail.visibility = View.VISIBLE
        overviewView.iv_read_more_event.visibility = View.VISIBLE

        overviewView.tv_read_more_event_detail.text = getString(R.string.read_more)
        overviewView.iv_read_more_event.setRotation(0F)

        AppUtils.setupReadMore(
            overviewView.tv_event_info,
            overviewView.tv_read_more_event_detail,
            overviewView.iv_read_more_event,
            this@EventDetailActivity
        )

        linear_event_details.addView(overviewView)
    }

    /**
     * Builds a horizontal list of publication issues. A tap casts the item to OtherissuesItem and
     * opens PublicationDetailActivity, passing the publication id and issue id as Int extras "Id"
     * and "issueid".
     */
    private fun showPublication(publication: EventDetailPublication?) {
        if (publication == null) return
        val list_schedule = publication.section_elements ?: return

        if (list_schedule.size > 0) {
            val publicationView = layoutInflater.inflate(R.layout.layout_event_detail_publication, linear_event_details, false)
            publicationView.tv_publication_title.text = publication.section_name
            setupRecyclerView(
                publicationView.rv_publication,
                LinearLayoutManager(this@EventDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            )
            publicationView.rv_publication.adapter = OtherIssuesAdapter(this@EventDetailActivity, list_schedule, object : OnItemClickListener {
                override fun onItemClick(position: Int, view: View, obj: Any) {
                    val dataData = obj as PublicationEditionDetail_Data.OtherissuesItem
                    val intent = Intent(this@EventDetailActivity, PublicationDetailActivity::class.java)
                    intent.putExtra("Id", dataData.publication_id_id.toInt())
                    intent.putExtra("issueid", dataData.issue_id.toInt())
                    startActivity(intent)
                }
            })

            linear_event_details.addView(publicationView)
        }
    }

    /**
     * Adds an auto-scrolling speaker pager with a dot indicator when the list is non-empty. The
     * "more" link opens SpeakerListActivity with the section name, event id, event name and a
     * short date range, all read from the stored response at click time. The !! calls require the
     * timezone and both dates to be present.
     */
    private fun showSpeakers(speakers: EventDetailSpeakers?) {
        if (speakers == null) return

        val list_schedule = speakers.section_elements ?: return
        if (list_schedule.size > 0) {
            val sponsorsView = layoutInflater.inflate(R.layout.layout_event_detail_speaker, linear_event_details, false)
            sponsorsView.tv_speakers.text = speakers.section_name
            val speaker_adapter = SpeakerPagerAdapter(this@EventDetailActivity, supportFragmentManager, list_schedule)
            sponsorsView.autoscroll_speaker_viewpager.setAdapter(speaker_adapter)
            val indicatorWithExistingCompat = sponsorsView.findViewById<CircleIndicator>(R.id.indicator_speaker)
            indicatorWithExistingCompat.setViewPager(sponsorsView.autoscroll_speaker_viewpager)
            sponsorsView.autoscroll_speaker_viewpager.startAutoScroll()

            sponsorsView.tv_more_speakers.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@EventDetailActivity, SpeakerListActivity::class.java)
                    intent.putExtra("HEADER_TEXT", getLastResponse()?.data?.speakers?.section_name)
                    intent.putExtra("EVENT_ID", getLastResponse()?.id as Serializable?)
                    intent.putExtra("EVENT_NAME", getLastResponse()?.data?.headerText)
                    intent.putExtra(
                        "EVENT_DATE",
                        AppUtils.formatShortDateRange(
                            getLastResponse()?.data?.event_timezone!!,
                            getLastResponse()?.data?.event_start_date!!,
                            getLastResponse()?.data?.event_end_date!!
                        )
                    )
                    startActivity(intent)
                }
            })

            linear_event_details.addView(sponsorsView)
        }
    }

    /**
     * Builds a horizontal sponsor list whose item taps go to this activity's onItemClick. The
     * "more" link opens PartnersListActivity, taking its header text from the captured sponsors
     * parameter and the event fields from the stored response.
     */
    private fun showSponsers(sponsors: EventDetailSponsers?) {
        if (sponsors == null) return

        val list_schedule = sponsors.section_elements ?: return
        if (list_schedule.size > 0) {
            val partnerView = layoutInflater.inflate(R.layout.layout_event_detail_partner, linear_event_details, false)
            partnerView.tv_partner_n_sponsor.text = sponsors.section_name
            setupRecyclerView(
                partnerView.rv_partner_n_sponsors,
                LinearLayoutManager(this@EventDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            )
            partnerView.rv_partner_n_sponsors.adapter = SponsorAdapter(this@EventDetailActivity, list_schedule, this@EventDetailActivity)

            partnerView.tv_more_partner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val intent = Intent(this@EventDetailActivity, PartnersListActivity::class.java)
                    intent.putExtra("HEADER_TEXT", sponsors.section_name)
                    intent.putExtra("EVENT_NAME", getLastResponse()?.data?.headerText)
                    intent.putExtra(
                        "EVENT_DATE",
                        AppUtils.formatShortDateRange(
                            getLastResponse()?.data?.event_timezone!!,
                            getLastResponse()?.data?.event_start_date!!,
                            getLastResponse()?.data?.event_end_date!!
                        )
                    )
                    intent.putExtra("EVENT_ID", getLastResponse()?.id as Serializable?)
                    startActivity(intent)
                }
            })

            linear_event_details.addView(partnerView)
        }
    }

    /**
     * Sets up the "more" link first, then the auto-scrolling testimonial pager and its indicator,
     * and adds the section only for a non-empty list. The link's header comes from the captured
     * parameter and the other extras from the stored response.
     */
    private fun showTestimonials(testomonials: EventDetailTestomonials?) {
        if (testomonials == null) return

        val list_schedule = testomonials.section_elements ?: return
        if (list_schedule.size > 0) {
            val testimonialView = layoutInflater.inflate(R.layout.layout_event_detail_testimonial, linear_event_details, false)
            testimonialView.tv_testimonials.text = testomonials.section_name

            testimonialView.tv_more_testimonials.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@EventDetailActivity, TestimonialListActivity::class.java)
                    intent.putExtra("HEADER_TEXT", testomonials.section_name)
                    intent.putExtra("EVENT_ID", getLastResponse()?.id as Serializable?)
                    intent.putExtra("EVENT_NAME", getLastResponse()?.data?.headerText)
                    intent.putExtra(
                        "EVENT_DATE",
                        AppUtils.formatShortDateRange(
                            getLastResponse()?.data?.event_timezone!!,
                            getLastResponse()?.data?.event_start_date!!,
                            getLastResponse()?.data?.event_end_date!!
                        )
                    )
                    startActivity(intent)
                }
            })
            val testimonial_adapter = TestimonialPagerAdapter(this@EventDetailActivity, supportFragmentManager, list_schedule)
            testimonialView.autoscroll_testimonial_viewpager.setAdapter(testimonial_adapter)
            val indicatorWithExistingCompat = testimonialView.findViewById<CircleIndicator>(R.id.indicator_testimonial)
            indicatorWithExistingCompat.setViewPager(testimonialView.autoscroll_testimonial_viewpager)
            testimonialView.autoscroll_testimonial_viewpager.startAutoScroll()
            linear_event_details.addView(testimonialView)
        }
    }

    /**
     * Returns without adding anything when the section or its venue object is null. The map image
     * area is shown only when a thumbnail URL is present, and tapping the image opens
     * AppUtils.openMap with the venue's latlong and name.
     */
    private fun showVenue(venues: EventDetailVenue?) {
        if (venues == null) return
        val EventDetail = venues.venue ?: return

        val venueView = layoutInflater.inflate(R.layout.layout_event_detail_venue, linear_event_details, false)
        venueView.tv_venue_event.text = venues.section_name
        if (TextUtils.isEmpty(EventDetail.venue_thumbnail_image_url))
            venueView.rl_venue_img.visibility = View.GONE
        else {
            venueView.rl_venue_img.visibility = View.VISIBLE
            ImageLoader.loader.loadUrlWithScale(
                this@EventDetailActivity,
                EventDetail.venue_thumbnail_image_url!!, venueView.iv_map_detail, ImageView.ScaleType.FIT_XY
            )
        }

        venueView.iv_map_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppUtils.openMap(this@EventDetailActivity, EventDetail.latlong, EventDetail.venue_name)
            }
        })
        venueView.tv_location_detail.text = EventDetail.venue_name
        venueView.tv_date.text = EventDetail.address

        linear_event_details.addView(venueView)
    }

    /**
     * Here section_elements is a single object holding a description and a reasons list, not a
     * list itself. The section is added even if the reasons list is empty, but reasons must be
     * non-null because of the !!.
     */
    private fun showWhyAttend(whyattend: EventDetailWhyAttend?) {
        if (whyattend == null) return
        val list_schedule = whyattend.section_elements ?: return

        val whyAttendItem = layoutInflater.inflate(R.layout.layout_event_detail_attend, linear_event_details, false)
        whyAttendItem.tv_attend_desc.text = Html.fromHtml(list_schedule.desc)

        setupRecyclerView(whyAttendItem.rv_attend_reason, LinearLayoutManager(this@EventDetailActivity, LinearLayoutManager.HORIZONTAL, false))
        whyAttendItem.rv_attend_reason.adapter = AttendReasonAdapter(this@EventDetailActivity, list_schedule.reasons!!, this@EventDetailActivity)
        linear_event_details.addView(whyAttendItem)
    }

    /**
     * Requests fresh data only when connected, showing the loader state first. Each emission from
     * the returned LiveData switches to the content state before the null check, so a null
     * emission still reveals the content area. A 200 response is not drawn here: it goes to
     * DatabaseOps.insertEventDetail, and the screen fills in when onSuccess is called with
     * "event_detail".
     */
    private fun loadEventDetail(eventId: Int) {
        if (isConnected()) {
            setContentState(0, "")
            val params = HashMap<Any, Any>()

            eventViewModel.getEventDetail(
                deviceIdPref, eventId,
                userId.toInt()
            ).observe(
                this@EventDetailActivity,
                object : Observer<EventDetailResponse> {
                    override fun onChanged(eventDetailResponse: EventDetailResponse?) {
                        setContentState(1, "")
                        if (eventDetailResponse == null) return
                        if (eventDetailResponse.status.code == 200) {
                            contentReady = true
                            // Stamps the response with the id this screen requested.
                            // fetchEventDetail later passes the same eventId to
                            // observeEventDetail.
                            eventDetailResponse.id = eventId
                            DatabaseOps.shared
                                .insertEventDetail(
                                    eventDetailResponse, database,
                                    this@EventDetailActivity,
                                    this@EventDetailActivity,
                                    "event_detail"
                                )
                        } else {
                            // A non-200 status shows its message only when the message is
                            // non-empty, and in that case the current sections stay as they were.
                            if (!TextUtils.isEmpty(eventDetailResponse.status.message)) {
                                AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), eventDetailResponse.status.message)
                            }
                        }
                    }
                })
        } else {
            // When offline, only a snackbar-style message with a "SETTINGS" action appears; no
            // request is made.
            AppUtils.showToast(this@EventDetailActivity, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
        }
    }

    /**
     * Handles taps from all three adapters that received this activity as listener. It casts the
     * object to EventDetailDataRes.Child and starts this same activity with that child's event_id
     * as "EVENT_ID".
     */
    override fun onItemClick(position: Int, view: View, obj: Any) {
        val data = obj as EventDetailDataRes.Child
        val intent = Intent(this@EventDetailActivity, EventDetailActivity::class.java)
        intent.putExtra("EVENT_ID", data.event_id.toInt())
        startActivity(intent)
    }

    fun populateEventDetail(eventDetailResponse: EventDetailResponse) {
        // Clearing first lets a reload replace the sections rather than append a second copy.
        linear_event_details.removeAllViews()

        // The title and subtitle are set both in the collapsed toolbar and in the expanded header,
        // so whichever state the app bar is in shows them.
        tv_event_toolbar_title.text = Html.fromHtml(eventDetailResponse.data.headerText)
        tv_event_toolbar_subtitle.text = Html.fromHtml(eventDetailResponse.data.subtext)

        tv_event_header_title.text = Html.fromHtml(eventDetailResponse.data.headerText)
        tv_event_header_subtitle.text = Html.fromHtml(eventDetailResponse.data.subtext)

        // Get the current dimension
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        // The header image takes the full width at a 1 : 1.24 height ratio. For example, 1080 /
        // 1.24 ≈ 870.97, which rounds to 871 pixels.
        val newHeight = (widthPixels / 1.24).roundToInt()

        // Set height of the header image
        val params = iv_back_img.layoutParams
        params.height = newHeight
        iv_back_img.layoutParams = params
        iv_back_img.requestLayout()

        ImageLoader.loader.loadUrlWithScale(this@EventDetailActivity, eventDetailResponse.data.image, iv_back_img, ImageView.ScaleType.FIT_XY)
        ImageLoader.loader.loadUrlWithScale(this@EventDetailActivity, eventDetailResponse.data.image, iv_event_img, ImageView.ScaleType.FIT_XY)

        // The book-now sheet appears only when there is button text and at least one action URL.
        // An empty text, a null list or an empty list each hide both the sheet and its collapsed
        // label.
        if (TextUtils.isEmpty(eventDetailResponse.data.event_action?.button_text) ||
            eventDetailResponse.data.event_action?.action_url == null ||
            !(eventDetailResponse.data.event_action?.action_url!!.size > 0)
        ) {
            bottom_sheet_book_now.visibility = View.GONE
            ll_book_now_btn_txt.visibility = View.GONE
        } else {
            bottom_sheet_book_now.visibility = View.VISIBLE
            ll_book_now_btn_txt.visibility = View.VISIBLE
            text_book_now_text.text = eventDetailResponse.data.event_action?.button_text
        }

        val section_elements_order = eventDetailResponse.data.section_elements_order
        if (null != section_elements_order && section_elements_order.size > 0) {
            val size = section_elements_order.size
            for (i in 0 until size) {
                // Names not listed here are skipped, and a name that appears twice adds its
                // section twice. The agenda, venue and testimonials branches read the
                // eventDetailResponse field rather than the parameter.
                when (section_elements_order[i]) {
                    "overview" -> showOverview(eventDetailResponse.data.overview)
                    "agenda" -> showAgenda(this.eventDetailResponse?.data)
                    "venue" -> showVenue(this.eventDetailResponse?.data?.venue)
                    "whyattend" -> showWhyAttend(eventDetailResponse.data.whyattend)
                    "speakers" -> showSpeakers(eventDetailResponse.data.speakers)
                    "gallery" -> showGallery(eventDetailResponse.data.gallery)
                    "sponsers" -> showSponsers(eventDetailResponse.data.sponsors)
                    "contacts" -> showContacts(eventDetailResponse.data.contact)
                    "jury" -> showJury(eventDetailResponse.data.jury)
                    "nominations" -> showNominate(eventDetailResponse.data.nomination)
                    "publication_issues" -> showPublication(eventDetailResponse.data.publication_issues)
                    "testimonials" -> showTestimonials(this.eventDetailResponse?.data?.testimonials)
                }
            }
        }
    }

    /**
     * Only the "event_detail" result is handled, and a result object of any other type is ignored.
     * This is where both network-saved and database-read responses finally reach the screen.
     */
    override fun onSuccess(obj: Any, apiName: String) {
        when (apiName) {
            "event_detail" -> {
                AppUtils.logMessage("event_detail", "GEt All data")
                if (obj !is EventDetailResponse) return
                setContentState(1, "")
                AppUtils.logMessage("event_detail", "${obj.id}")
                // The field must be set before populateEventDetail. The agenda, venue and
                // testimonial sections read this field rather than the parameter, and every click
                // handler reads it later through getLastResponse().
                eventDetailResponse = obj
                populateEventDetail(obj)
            }
        }
    }

    /**
     * When the "event_detail" operation fails, the handler falls back to reading the stored copy
     * through fetchEventDetail, which reports back through this same callback.
     */
    override fun onError(apiName: String) {
        when (apiName) {
            "event_detail" -> {
                AppUtils.logMessage("event_detail", "Data inserted successfully")
                fetchEventDetail()
            }
        }
    }

    /**
     * Overrides the base class's network-state hook. Regaining a connection triggers a fresh load.
     * Losing it shows the content state with whatever is already drawn, plus the no-internet
     * message.
     */
    override fun onNetworkStateChanged(connected: Boolean) {
        if (connected) {
            loadEventDetail(eventId)
        } else {
            setContentState(1, "")
            AppUtils.showToast(this@EventDetailActivity, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
        }
    }

    /**
     * setContentView must come before the synthetic view references and BottomSheetBehavior.from.
     * The event id must be read before any load. When offline, the stored copy is read
     * immediately; when online, nothing loads here, because loadEventDetail runs only from
     * onNetworkStateChanged and the EventBus message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_detail)
        bottomSheetBehaviour = BottomSheetBehavior.from(bottom_sheet_book_now)
        setContentState(0, "")
        readEventIdFromIntent()
        setupListeners()
        if (!isConnected()) {
            fetchEventDetail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onStart and removal here. The isRegistered check in onStart
        // matters because EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives every String posted on the default bus on the main thread, but acts only on
     * "UPDATE_EVENT_DETAILS". It scrolls to the top, expands the app bar and reloads, and the
     * reload shows the no-internet message instead when offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(str: String) {
        if (str == "UPDATE_EVENT_DETAILS") {
            nestedscrollview_eventdetail.scrollTo(0, 0)
            app_bar.setExpanded(true)
            loadEventDetail(eventId)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view each time the activity resumes, so returning from a child screen
        // counts again.
        Analytics.logger.logScreenView(this@EventDetailActivity, "Event Detail", clientId)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Reads the stored event for eventId. The result arrives through onSuccess or onError under
     * the name "event_detail", the same as after a network insert.
     */
    fun fetchEventDetail() {
        DatabaseOps.shared.observeEventDetail(database, this, this, "event_detail", eventId)
    }

    fun readEventIdFromIntent() {
        // With no "EVENT_ID" extra, eventId stays 0. The default of 1 applies only when the extra
        // exists but is not an Int, since getIntExtra returns the default on a type mismatch.
        if (intent!!.hasExtra("EVENT_ID")) {
            eventId = intent!!.getIntExtra("EVENT_ID", 1)
        }
    }

    /**
     * Wires the three back buttons to finish and attaches the bottom sheet callback, whose two
     * handlers do nothing. It also sets the book-now tap behavior and the app bar offset listener
     * that shows the heading only when the bar is fully collapsed.
     */
    @SuppressLint("ResourceType")
    fun setupListeners() {
        toolbar_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        toolbar_back_white.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        toolbar_back_empty_white.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        bottomSheetBehaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        bottom_sheet_book_now.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The sheet is visible only when populateEventDetail found a non-empty action
                // list, which is what the !! relies on.
                if (getLastResponse()?.data?.event_action?.action_url!!.size > 0) {

                    // A single action opens directly; several are listed in the expanded sheet
                    if (getLastResponse()?.data?.event_action?.action_url != null &&
                        getLastResponse()?.data?.event_action?.action_url!!.size == 1
                    ) {
                        AppUtils.openDeepLink(
                            this@EventDetailActivity,
                            getLastResponse()?.data?.event_action?.action_url!!.get(0)?.action_url!!, "Event Details"
                        )
                        Analytics.logger.logCategoryEvent(
                            this@EventDetailActivity,
                            "EventDetail", "ActionButtonClick",
                            getLastResponse()?.data?.event_action?.button_text!!, userId
                        )
                        return
                    }

                    // With several actions, each tap toggles the sheet. Collapsed expands, fading
                    // in the list with 100 and hiding the collapsed label; any other state
                    // collapses, fading out with 300 and restoring the label. The list adapter is
                    // rebuilt on every toggle from the stored response.
                    if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                        AppUtils.fadeView(ll_expanded_view, 100, true)
                        ll_book_now_btn_txt.visibility = View.GONE
                    } else {
                        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                        AppUtils.fadeView(ll_expanded_view, 300, false)
                        ll_book_now_btn_txt.visibility = View.VISIBLE
                    }
                    setupRecyclerView(rv_book_now, LinearLayoutManager(this@EventDetailActivity, OrientationHelper.VERTICAL, false))
                    rv_book_now.adapter = BookNowAdapter(
                        this@EventDetailActivity, getLastResponse()?.data?.event_action?.action_url,
                        object : OnItemClickListener {
                            override fun onItemClick(position: Int, view: View, obj: Any) {
                                if (obj is EventDetailEventAction.ActionUrlItem) {
                                    AppUtils.openDeepLink(this@EventDetailActivity, obj.action_url, "Event Details")
                                    Analytics.logger.logCategoryEvent(
                                        this@EventDetailActivity,
                                        "EventDetail", "ActionButtonClick",
                                        getLastResponse()?.data?.event_action?.button_text!!, userId
                                    )
                                }
                            }
                        }
                    )
                }
            }
        })

        // Show the heading once the app bar is fully collapsed
        app_bar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // For example, with a totalScrollRange of 500, an offset of -500 gives 0, which shows
            // the heading and sets collapseEnabled to true. An offset of -200 gives 300, which
            // hides it and sets collapseEnabled to false. A later offset of -100 gives 400 and
            // returns early with nothing changed. The range is refreshed on every callback, so a
            // change in the bar's height is picked up.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                AppUtils.logMessage("scrollRange", "${getScrollRange()}")
                AppUtils.logMessage("verticalOffset", "$verticalOffset")
                if (getScrollRange() == -1) {
                    setScrollRange(appBarLayout.totalScrollRange)
                }
                setScrollRange(appBarLayout.totalScrollRange)
                val reqOffset: Int = getScrollRange().plus(verticalOffset)
                if (reqOffset == 0) {
                    rl_heading.visibility = View.VISIBLE
                } else if (isCollapseEnabled()) {
                    rl_heading.visibility = View.INVISIBLE
                } else {
                    return
                }
                setCollapseEnabled(reqOffset == 0)
            }
        })

        // A click listener makes the tint view clickable, so it consumes taps instead of letting
        // them reach views beneath it.
        iv_blck_tint.setOnClickListener { }
    }

    fun getScrollRange(): Int {
        return scrollRange
    }

    /**
     * Returns the response stored by onSuccess, or null before the first one. Every click handler
     * reads the event through this accessor.
     */
    fun getLastResponse(): EventDetailResponse? {
        return eventDetailResponse
    }

    fun isCollapseEnabled(): Boolean {
        return collapseEnabled
    }

    /**
     * Only writes the flag, which loadEventDetail also sets to true on a 200 response.
     */
    fun setContentReady(contentReady: Boolean) {
        this.contentReady = contentReady
    }

    fun setCollapseEnabled(collapseEnabled: Boolean) {
        this.collapseEnabled = collapseEnabled
    }

    fun setScrollRange(scrollRange: Int) {
        this.scrollRange = scrollRange
    }
}
