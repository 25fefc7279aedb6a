/*
 * Stores an EventDetailResponse as one row of the EventDetailResponse table and rebuilds the same
 * object graph when the row is read. The nested data object and its section objects are spread
 * over 61 columns. Columns are matched by position when writing and by name when reading, so the
 * insert SQL, the bind positions and the names in findById must change together. Lists and the
 * status object become text through one shared ResponseJsonConverter and are turned back by its
 * matching parse methods. insert and deleteAll each run in a transaction. findById hands out
 * LiveData that re-runs its query after Room's invalidation tracker reports a change to the table,
 * so both writes reach its observers.
 */
package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.EventDetailAgenda;
import com.jalvivel.db.entity.EventDetailContacts;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.db.entity.EventDetailEventAction;
import com.jalvivel.db.entity.EventDetailForum;
import com.jalvivel.db.entity.EventDetailGallery;
import com.jalvivel.db.entity.EventDetailJury;
import com.jalvivel.db.entity.EventDetailNominate;
import com.jalvivel.db.entity.EventDetailOverView;
import com.jalvivel.db.entity.EventDetailPublication;
import com.jalvivel.db.entity.EventDetailResponse;
import com.jalvivel.db.entity.EventDetailSpeakers;
import com.jalvivel.db.entity.EventDetailSponsers;
import com.jalvivel.db.entity.EventDetailTestomonials;
import com.jalvivel.db.entity.EventDetailVenue;
import com.jalvivel.db.entity.EventDetailWhyAttend;
import com.jalvivel.db.entity.PublicationEditionDetail_Data;
import com.jalvivel.db.entity.VenueDetail;
import com.jalvivel.db.entity.WhyAttendDetail;

import java.util.ArrayList;
import java.util.Set;

/**
 * Room data access object for EventDetailResponse. Every SQL string and column name below must
 * match the EventDetailResponse table, because reads look columns up by name and writes bind them
 * by position.
 */
public final class EventDetailDaoImpl implements EventDetailDao {
    /**
     * Database that provides the transactions, the query executor and the invalidation tracker
     * used by every method here.
     */
    private final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement and the code that binds one EventDetailResponse into
     * its 61 placeholders; insert is its only caller in this class.
     */
    private final EntityInsertionAdapter __insertionAdapterOfEventDetailResponse;

    /**
     * One converter instance is shared by bind and findById. Each value written by one of its
     * to-text methods is read back by the matching parse method of this same instance, so the two
     * must stay paired.
     */
    private final ResponseJsonConverter converters = new ResponseJsonConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Statement used by deleteAll. SharedSQLiteStatement hands out a reusable compiled statement,
     * and each acquire must be matched by a release after use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only stores the database and builds the statement holders. The SQL is supplied by
     * createQuery when a statement is first needed, not here.
     */
    public EventDetailDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The anonymous adapter supplies the SQL once through createQuery and fills the
        // placeholders through bind for each entity passed to insert.
        this.__insertionAdapterOfEventDetailResponse = new EntityInsertionAdapter<EventDetailResponse>(__db) {
            @Override
            public String createQuery() {
                // Placeholders are numbered in the order of this column list, from 1 for id to 61
                // for Nominate_section_elements, and bind relies on that numbering. A column
                // added, removed or moved here has to be matched in bind and in the names read by
                // findById. INSERT OR REPLACE resolves a constraint conflict by removing the old
                // row and inserting this one.
                return "INSERT OR REPLACE INTO `EventDetailResponse`(`id`,`status`,`eventdetail_id`,`image`,`event_background_image`,`subtext`,`headerText`,`url`,`bookingurl`,`event_date`,`event_start_date`,`event_end_date`,`event_timezone`,`event_childrens`,`section_elements_order`,`Agenda_section_name`,`Agenda_section_sequence`,`Agenda_action_url`,`Publication_section_name`,`Publication_section_sequence`,`Publication_section_elements`,`EventAction_event_type`,`EventAction_button_text`,`EventAction_action_url`,`OverView_section_name`,`OverView_section_sequence`,`OverView_section_elements`,`eventdetail_forum_time`,`eventdetail_forum_address`,`Speaker_section_name`,`Speaker_section_sequence`,`Speaker_section_elements`,`Venue_section_name`,`Venue_section_sequence`,`Venue_venue_name`,`Venue_address`,`Venue_latlong`,`venue_thumbnail_image_url`,`Venue_event_venue_map_url`,`Jury_section_name`,`Jury_section_sequence`,`Jury_section_elements`,`Testomonials_section_name`,`Testomonials_section_sequence`,`JuryTestomonials_section_elements`,`Sponsers_section_name`,`Sponsers_section_sequence`,`Sponsers_section_elements`,`Gallery_section_name`,`Gallery_section_sequence`,`Gallery_section_elements`,`Contacts_section_name`,`Contacts_section_sequence`,`Contacts_section_elements`,`WhyAttend_section_name`,`WhyAttend_section_sequence`,`whyattend_desc`,`whyattend_reasons`,`Nominate_section_name`,`Nominate_section_sequence`,`Nominate_section_elements`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills every placeholder from 1 to 61 on each call by walking the object graph in
            // column order. Each nullable value goes either to bindString or bindLong, or to
            // bindNull, so no position is left without a value for the new row.
            @Override
            public void bind(SupportSQLiteStatement stmt, EventDetailResponse value) {
                stmt.bindLong(1, value.getId());
                // The status object is stored as text in column 2. bindString rejects null, so
                // each nullable value in this method is checked first and a null is sent to
                // bindNull instead.
                final String _tmp = converters.errorResponseToJson(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // The data object is not stored as one value: its fields and sections are spread
                // over columns 3 to 61. When it is null, the else branch near the end writes NULL
                // to columns 3 to 60 and the shared line after it clears column 61.
                final EventDetailDataRes _tmp_1 = value.getData();
                if (_tmp_1 != null) {
                    // eventdetail_id is bound with bindLong, so a non-null data object leaves
                    // column 3 non-NULL. findById depends on this to tell a stored data object
                    // from a missing one, because it treats the data as absent only when all 59 of
                    // its columns are NULL.
                    stmt.bindLong(3, _tmp_1.getId());
                    // Columns 4 to 13 hold the plain string fields of the data object, one column
                    // each, with NULL standing for a null getter result.
                    if (_tmp_1.getImage() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmp_1.getImage());
                    }
                    if (_tmp_1.getEvent_background_image() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmp_1.getEvent_background_image());
                    }
                    if (_tmp_1.getSubtext() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmp_1.getSubtext());
                    }
                    if (_tmp_1.getHeaderText() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmp_1.getHeaderText());
                    }
                    if (_tmp_1.getUrl() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmp_1.getUrl());
                    }
                    if (_tmp_1.getBookingurl() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmp_1.getBookingurl());
                    }
                    if (_tmp_1.getEvent_date() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmp_1.getEvent_date());
                    }
                    if (_tmp_1.getEvent_start_date() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmp_1.getEvent_start_date());
                    }
                    if (_tmp_1.getEvent_end_date() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp_1.getEvent_end_date());
                    }
                    if (_tmp_1.getEvent_timezone() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmp_1.getEvent_timezone());
                    }
                    // The children list is stored as converter text in column 14, and findById
                    // reads it back with parseChildren.
                    final String _tmp_2 = converters.childrenToJson(_tmp_1.getChildrens());
                    if (_tmp_2 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmp_2);
                    }
                    // Column 15 holds the section order list through stringListToJson; findById
                    // turns it back with parseStringList and passes it as the last constructor
                    // argument.
                    final String _tmp_3 = converters.stringListToJson(_tmp_1.getSection_elements_order());
                    if (_tmp_3 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_3);
                    }
                    // Each section object below takes a fixed run of columns. They hold its fields
                    // when the object is present and are all NULL when it is null. Example: a null
                    // agenda writes NULL to 16, 17 and 18. findById then finds all three NULL and
                    // restores the agenda as null.
                    final EventDetailAgenda _tmp_4 = _tmp_1.getAgenda();
                    if (_tmp_4 != null) {
                        if (_tmp_4.getSection_name() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmp_4.getSection_name());
                        }
                        if (_tmp_4.getSection_sequence() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmp_4.getSection_sequence());
                        }
                        if (_tmp_4.getAction_url() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, _tmp_4.getAction_url());
                        }
                    } else {
                        // An agenda whose three fields are all null writes the same three NULLs as
                        // a missing agenda, so after a round trip both come back as a null agenda
                        // rather than an empty object.
                        stmt.bindNull(16);
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                    }
                    // Publication issues use columns 19 to 21. Their element list is text in
                    // column 21 and is read back through parseEditionDetailOtherIssues.
                    final EventDetailPublication _tmp_5 = _tmp_1.getPublication_issues();
                    if (_tmp_5 != null) {
                        if (_tmp_5.getSection_name() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, _tmp_5.getSection_name());
                        }
                        if (_tmp_5.getSection_sequence() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmp_5.getSection_sequence());
                        }
                        // Only the element list passes through the converter; the section name and
                        // sequence in 19 and 20 are stored as plain strings.
                        final String _tmp_6 = converters.editionDetailOtherIssuesToJson(_tmp_5.getSection_elements());
                        if (_tmp_6 == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindString(21, _tmp_6);
                        }
                    } else {
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                    }
                    // The event action uses columns 22 to 24. Its action URL list is stored as
                    // converter text in column 24, unlike the agenda's single action_url string in
                    // column 18.
                    final EventDetailEventAction _tmp_7 = _tmp_1.getEvent_action();
                    if (_tmp_7 != null) {
                        if (_tmp_7.getEvent_type() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmp_7.getEvent_type());
                        }
                        if (_tmp_7.getButton_text() == null) {
                            stmt.bindNull(23);
                        } else {
                            stmt.bindString(23, _tmp_7.getButton_text());
                        }
                        // parseActionUrls in findById is the reverse of this call, and the two
                        // must stay paired.
                        final String _tmp_8 = converters.actionUrlsToJson(_tmp_7.getAction_url());
                        if (_tmp_8 == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, _tmp_8);
                        }
                    } else {
                        stmt.bindNull(22);
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                    }
                    // The overview uses columns 25 to 27, with its string list stored through
                    // stringListToJson like the section order in column 15.
                    final EventDetailOverView _tmp_9 = _tmp_1.getOverview();
                    if (_tmp_9 != null) {
                        if (_tmp_9.getSection_name() == null) {
                            stmt.bindNull(25);
                        } else {
                            stmt.bindString(25, _tmp_9.getSection_name());
                        }
                        if (_tmp_9.getSection_sequence() == null) {
                            stmt.bindNull(26);
                        } else {
                            stmt.bindString(26, _tmp_9.getSection_sequence());
                        }
                        final String _tmp_10 = converters.stringListToJson(_tmp_9.getSection_elements());
                        if (_tmp_10 == null) {
                            stmt.bindNull(27);
                        } else {
                            stmt.bindString(27, _tmp_10);
                        }
                    } else {
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                        stmt.bindNull(27);
                    }
                    // The forum has only two columns, 28 for time and 29 for address, and no
                    // section name or sequence. A null forum clears just these two.
                    final EventDetailForum _tmp_11 = _tmp_1.getForum();
                    if (_tmp_11 != null) {
                        if (_tmp_11.getTime() == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmp_11.getTime());
                        }
                        if (_tmp_11.getAddress() == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmp_11.getAddress());
                        }
                    } else {
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                    }
                    // Speakers use columns 30 to 32. The element list is written with
                    // speakersToJson and read with parseSpeakers.
                    final EventDetailSpeakers _tmp_12 = _tmp_1.getSpeakers();
                    if (_tmp_12 != null) {
                        if (_tmp_12.getSection_name() == null) {
                            stmt.bindNull(30);
                        } else {
                            stmt.bindString(30, _tmp_12.getSection_name());
                        }
                        if (_tmp_12.getSection_sequence() == null) {
                            stmt.bindNull(31);
                        } else {
                            stmt.bindString(31, _tmp_12.getSection_sequence());
                        }
                        final String _tmp_13 = converters.speakersToJson(_tmp_12.getSection_elements());
                        if (_tmp_13 == null) {
                            stmt.bindNull(32);
                        } else {
                            stmt.bindString(32, _tmp_13);
                        }
                    } else {
                        stmt.bindNull(30);
                        stmt.bindNull(31);
                        stmt.bindNull(32);
                    }
                    // The venue spans seven columns: 33 and 34 for the section, and 35 to 39 for
                    // the nested VenueDetail. A null venue must therefore clear all seven, as the
                    // else branch below does.
                    final EventDetailVenue _tmp_14 = _tmp_1.getVenue();
                    if (_tmp_14 != null) {
                        if (_tmp_14.getSection_name() == null) {
                            stmt.bindNull(33);
                        } else {
                            stmt.bindString(33, _tmp_14.getSection_name());
                        }
                        if (_tmp_14.getSection_sequence() == null) {
                            stmt.bindNull(34);
                        } else {
                            stmt.bindString(34, _tmp_14.getSection_sequence());
                        }
                        // The venue detail is spread one level deeper. When it is null, only 35 to
                        // 39 are cleared, so the section name and sequence in 33 and 34 are still
                        // stored.
                        final VenueDetail _tmp_15 = _tmp_14.getVenue();
                        if (_tmp_15 != null) {
                            if (_tmp_15.getVenue_name() == null) {
                                stmt.bindNull(35);
                            } else {
                                stmt.bindString(35, _tmp_15.getVenue_name());
                            }
                            if (_tmp_15.getAddress() == null) {
                                stmt.bindNull(36);
                            } else {
                                stmt.bindString(36, _tmp_15.getAddress());
                            }
                            if (_tmp_15.getLatlong() == null) {
                                stmt.bindNull(37);
                            } else {
                                stmt.bindString(37, _tmp_15.getLatlong());
                            }
                            if (_tmp_15.getVenue_thumbnail_image_url() == null) {
                                stmt.bindNull(38);
                            } else {
                                stmt.bindString(38, _tmp_15.getVenue_thumbnail_image_url());
                            }
                            if (_tmp_15.getEvent_venue_map_url() == null) {
                                stmt.bindNull(39);
                            } else {
                                stmt.bindString(39, _tmp_15.getEvent_venue_map_url());
                            }
                        } else {
                            stmt.bindNull(35);
                            stmt.bindNull(36);
                            stmt.bindNull(37);
                            stmt.bindNull(38);
                            stmt.bindNull(39);
                        }
                    } else {
                        // Seven NULLs here match the seven-column test in findById that decides
                        // whether a venue exists at all.
                        stmt.bindNull(33);
                        stmt.bindNull(34);
                        stmt.bindNull(35);
                        stmt.bindNull(36);
                        stmt.bindNull(37);
                        stmt.bindNull(38);
                        stmt.bindNull(39);
                    }
                    // The jury uses columns 40 to 42, with its elements written by juryToJson and
                    // read by parseJury.
                    final EventDetailJury _tmp_16 = _tmp_1.getJury();
                    if (_tmp_16 != null) {
                        if (_tmp_16.getSection_name() == null) {
                            stmt.bindNull(40);
                        } else {
                            stmt.bindString(40, _tmp_16.getSection_name());
                        }
                        if (_tmp_16.getSection_sequence() == null) {
                            stmt.bindNull(41);
                        } else {
                            stmt.bindString(41, _tmp_16.getSection_sequence());
                        }
                        final String _tmp_17 = converters.juryToJson(_tmp_16.getSection_elements());
                        if (_tmp_17 == null) {
                            stmt.bindNull(42);
                        } else {
                            stmt.bindString(42, _tmp_17);
                        }
                    } else {
                        stmt.bindNull(40);
                        stmt.bindNull(41);
                        stmt.bindNull(42);
                    }
                    // Testimonials use columns 43 to 45. Their elements go to the column named
                    // JuryTestomonials_section_elements, which findById reads back under the same
                    // name.
                    final EventDetailTestomonials _tmp_18 = _tmp_1.getTestimonials();
                    if (_tmp_18 != null) {
                        if (_tmp_18.getSection_name() == null) {
                            stmt.bindNull(43);
                        } else {
                            stmt.bindString(43, _tmp_18.getSection_name());
                        }
                        if (_tmp_18.getSection_sequence() == null) {
                            stmt.bindNull(44);
                        } else {
                            stmt.bindString(44, _tmp_18.getSection_sequence());
                        }
                        final String _tmp_19 = converters.testimonialsToJson(_tmp_18.getSection_elements());
                        if (_tmp_19 == null) {
                            stmt.bindNull(45);
                        } else {
                            stmt.bindString(45, _tmp_19);
                        }
                    } else {
                        stmt.bindNull(43);
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                    }
                    // Sponsors use columns 46 to 48, with their elements stored as converter text
                    // in 48.
                    final EventDetailSponsers _tmp_20 = _tmp_1.getSponsors();
                    if (_tmp_20 != null) {
                        if (_tmp_20.getSection_name() == null) {
                            stmt.bindNull(46);
                        } else {
                            stmt.bindString(46, _tmp_20.getSection_name());
                        }
                        if (_tmp_20.getSection_sequence() == null) {
                            stmt.bindNull(47);
                        } else {
                            stmt.bindString(47, _tmp_20.getSection_sequence());
                        }
                        final String _tmp_21 = converters.sponsorsToJson(_tmp_20.getSection_elements());
                        if (_tmp_21 == null) {
                            stmt.bindNull(48);
                        } else {
                            stmt.bindString(48, _tmp_21);
                        }
                    } else {
                        stmt.bindNull(46);
                        stmt.bindNull(47);
                        stmt.bindNull(48);
                    }
                    // The gallery uses columns 49 to 51, with galleryToJson output in 51.
                    final EventDetailGallery _tmp_22 = _tmp_1.getGallery();
                    if (_tmp_22 != null) {
                        if (_tmp_22.getSection_name() == null) {
                            stmt.bindNull(49);
                        } else {
                            stmt.bindString(49, _tmp_22.getSection_name());
                        }
                        if (_tmp_22.getSection_sequence() == null) {
                            stmt.bindNull(50);
                        } else {
                            stmt.bindString(50, _tmp_22.getSection_sequence());
                        }
                        final String _tmp_23 = converters.galleryToJson(_tmp_22.getSection_elements());
                        if (_tmp_23 == null) {
                            stmt.bindNull(51);
                        } else {
                            stmt.bindString(51, _tmp_23);
                        }
                    } else {
                        stmt.bindNull(49);
                        stmt.bindNull(50);
                        stmt.bindNull(51);
                    }
                    // Contacts use columns 52 to 54. contactsToJson output goes to 54, and
                    // parseContacts reads it back.
                    final EventDetailContacts _tmp_24 = _tmp_1.getContact();
                    if (_tmp_24 != null) {
                        if (_tmp_24.getSection_name() == null) {
                            stmt.bindNull(52);
                        } else {
                            stmt.bindString(52, _tmp_24.getSection_name());
                        }
                        if (_tmp_24.getSection_sequence() == null) {
                            stmt.bindNull(53);
                        } else {
                            stmt.bindString(53, _tmp_24.getSection_sequence());
                        }
                        final String _tmp_25 = converters.contactsToJson(_tmp_24.getSection_elements());
                        if (_tmp_25 == null) {
                            stmt.bindNull(54);
                        } else {
                            stmt.bindString(54, _tmp_25);
                        }
                    } else {
                        stmt.bindNull(52);
                        stmt.bindNull(53);
                        stmt.bindNull(54);
                    }
                    // Why-attend spans four columns: 55 and 56 for the section, and 57 and 58 for
                    // the nested WhyAttendDetail. Its reasons list is stored through
                    // stringListToJson.
                    final EventDetailWhyAttend _tmp_26 = _tmp_1.getWhyattend();
                    if (_tmp_26 != null) {
                        if (_tmp_26.getSection_name() == null) {
                            stmt.bindNull(55);
                        } else {
                            stmt.bindString(55, _tmp_26.getSection_name());
                        }
                        if (_tmp_26.getSection_sequence() == null) {
                            stmt.bindNull(56);
                        } else {
                            stmt.bindString(56, _tmp_26.getSection_sequence());
                        }
                        final WhyAttendDetail _tmp_27 = _tmp_26.getSection_elements();
                        if (_tmp_27 != null) {
                            if (_tmp_27.getDesc() == null) {
                                stmt.bindNull(57);
                            } else {
                                stmt.bindString(57, _tmp_27.getDesc());
                            }
                            final String _tmp_28 = converters.stringListToJson(_tmp_27.getReasons());
                            if (_tmp_28 == null) {
                                stmt.bindNull(58);
                            } else {
                                stmt.bindString(58, _tmp_28);
                            }
                        } else {
                            // A null detail clears only 57 and 58, so the section name and
                            // sequence still survive a round trip and findById builds the section
                            // with a null detail.
                            stmt.bindNull(57);
                            stmt.bindNull(58);
                        }
                    } else {
                        // Four NULLs match the four-column test findById uses before building the
                        // why-attend section.
                        stmt.bindNull(55);
                        stmt.bindNull(56);
                        stmt.bindNull(57);
                        stmt.bindNull(58);
                    }
                    // Nomination uses columns 59 and 60 here, while column 61 is handled on a
                    // separate path. Converted elements that are non-null are bound and the method
                    // returns at once. In every other case, including a null nomination or a null
                    // data object, control reaches the bindNull for 61 at the end.
                    final EventDetailNominate _tmp_29 = _tmp_1.getNomination();
                    if (_tmp_29 != null) {
                        if (_tmp_29.getSection_name() == null) {
                            stmt.bindNull(59);
                        } else {
                            stmt.bindString(59, _tmp_29.getSection_name());
                        }
                        if (_tmp_29.getSection_sequence() == null) {
                            stmt.bindNull(60);
                        } else {
                            stmt.bindString(60, _tmp_29.getSection_sequence());
                        }
                        final String _tmp_30 = converters.nominateItemsToJson(_tmp_29.getSection_elements());
                        // When the converter returns null, nothing is bound here and the trailing
                        // bindNull(61) fills the column instead.
                        if (_tmp_30 != null) {
                            stmt.bindString(61, _tmp_30);
                            // Returning here skips the trailing bindNull(61), which would
                            // otherwise replace the value just bound.
                            return;
                        }
                    } else {
                        // Only 59 and 60 are cleared in this branch; column 61 is cleared by the
                        // shared line after the outer if.
                        stmt.bindNull(59);
                        stmt.bindNull(60);
                    }
                } else {
                    // With no data object, columns 3 to 60 are set to NULL here and column 61
                    // after the block. This is the all-NULL pattern findById checks for before
                    // returning the data as null.
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                    stmt.bindNull(59);
                    stmt.bindNull(60);
                }
                // Reached on every path except the early return above. Column 61 is therefore NULL
                // whenever the data object, the nomination or its converted elements are null.
                stmt.bindNull(61);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM EventDetailResponse where id = ?";
                return _query;
            }
        };
        // SQL for deleteAll. It has no WHERE clause, so every row of the table is removed.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM EventDetailResponse";
                return _query;
            }
        };
    }

    /**
     * No query runs in this method. The ComputableLiveData below runs compute on the query
     * executor when the LiveData first becomes active and again after each invalidation. It emits
     * the EventDetailResponse stored under this id, or null when no row matches.
     */
    @Override
    public LiveData<EventDetailResponse> findById(int id) {
        final String _sql = "SELECT * FROM EventDetailResponse where id = ?";
        // The query object is taken from Room's pool for one argument and the id is bound here
        // once. Every later recomputation reuses this same bound query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return new ComputableLiveData<EventDetailResponse>(database.getQueryExecutor()) {
            // Created lazily in compute and kept in this field because the invalidation tracker
            // holds observers only weakly. Without this reference the observer could be collected
            // and updates would stop.
            private InvalidationTracker.Observer _observer;

            @Override
            protected EventDetailResponse compute() {
                // The null check means the observer is built and registered on the first compute
                // only, not once per recomputation.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("EventDetailResponse") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // invalidate marks the value stale and schedules compute again. Any
                            // write to the EventDetailResponse table, even one for another id,
                            // re-runs this query.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs on the executor thread. The cursor is closed in the finally block whether
                // the mapping returns or throws.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Every column is looked up by name once before reading. getColumnIndexOrThrow
                    // throws if the result lacks a name, so a renamed column breaks findById when
                    // it runs.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    // The data object's own id comes from eventdetail_id, separate from the row id
                    // read from the id column.
                    final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("eventdetail_id");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfEventBackgroundImage = _cursor.getColumnIndexOrThrow("event_background_image");
                    final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("subtext");
                    final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("headerText");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfBookingurl = _cursor.getColumnIndexOrThrow("bookingurl");
                    final int _cursorIndexOfEventDate = _cursor.getColumnIndexOrThrow("event_date");
                    final int _cursorIndexOfEventStartDate = _cursor.getColumnIndexOrThrow("event_start_date");
                    final int _cursorIndexOfEventEndDate = _cursor.getColumnIndexOrThrow("event_end_date");
                    final int _cursorIndexOfEventTimezone = _cursor.getColumnIndexOrThrow("event_timezone");
                    final int _cursorIndexOfChildrens = _cursor.getColumnIndexOrThrow("event_childrens");
                    final int _cursorIndexOfSectionElementsOrder = _cursor.getColumnIndexOrThrow("section_elements_order");
                    final int _cursorIndexOfSectionName = _cursor.getColumnIndexOrThrow("Agenda_section_name");
                    final int _cursorIndexOfSectionSequence = _cursor.getColumnIndexOrThrow("Agenda_section_sequence");
                    final int _cursorIndexOfActionUrl = _cursor.getColumnIndexOrThrow("Agenda_action_url");
                    final int _cursorIndexOfSectionName_1 = _cursor.getColumnIndexOrThrow("Publication_section_name");
                    final int _cursorIndexOfSectionSequence_1 = _cursor.getColumnIndexOrThrow("Publication_section_sequence");
                    final int _cursorIndexOfSectionElements = _cursor.getColumnIndexOrThrow("Publication_section_elements");
                    final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("EventAction_event_type");
                    final int _cursorIndexOfButtonText = _cursor.getColumnIndexOrThrow("EventAction_button_text");
                    final int _cursorIndexOfActionUrl_1 = _cursor.getColumnIndexOrThrow("EventAction_action_url");
                    final int _cursorIndexOfSectionName_2 = _cursor.getColumnIndexOrThrow("OverView_section_name");
                    final int _cursorIndexOfSectionSequence_2 = _cursor.getColumnIndexOrThrow("OverView_section_sequence");
                    final int _cursorIndexOfSectionElements_1 = _cursor.getColumnIndexOrThrow("OverView_section_elements");
                    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("eventdetail_forum_time");
                    final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("eventdetail_forum_address");
                    final int _cursorIndexOfSectionName_3 = _cursor.getColumnIndexOrThrow("Speaker_section_name");
                    final int _cursorIndexOfSectionSequence_3 = _cursor.getColumnIndexOrThrow("Speaker_section_sequence");
                    final int _cursorIndexOfSectionElements_2 = _cursor.getColumnIndexOrThrow("Speaker_section_elements");
                    final int _cursorIndexOfSectionName_4 = _cursor.getColumnIndexOrThrow("Venue_section_name");
                    final int _cursorIndexOfSectionSequence_4 = _cursor.getColumnIndexOrThrow("Venue_section_sequence");
                    final int _cursorIndexOfVenueName = _cursor.getColumnIndexOrThrow("Venue_venue_name");
                    final int _cursorIndexOfAddress_1 = _cursor.getColumnIndexOrThrow("Venue_address");
                    final int _cursorIndexOfLatlong = _cursor.getColumnIndexOrThrow("Venue_latlong");
                    final int _cursorIndexOfVenueThumbnailImageUrl = _cursor.getColumnIndexOrThrow("venue_thumbnail_image_url");
                    final int _cursorIndexOfEventVenueMapUrl = _cursor.getColumnIndexOrThrow("Venue_event_venue_map_url");
                    final int _cursorIndexOfSectionName_5 = _cursor.getColumnIndexOrThrow("Jury_section_name");
                    final int _cursorIndexOfSectionSequence_5 = _cursor.getColumnIndexOrThrow("Jury_section_sequence");
                    final int _cursorIndexOfSectionElements_3 = _cursor.getColumnIndexOrThrow("Jury_section_elements");
                    final int _cursorIndexOfSectionName_6 = _cursor.getColumnIndexOrThrow("Testomonials_section_name");
                    final int _cursorIndexOfSectionSequence_6 = _cursor.getColumnIndexOrThrow("Testomonials_section_sequence");
                    final int _cursorIndexOfSectionElements_4 = _cursor.getColumnIndexOrThrow("JuryTestomonials_section_elements");
                    final int _cursorIndexOfSectionName_7 = _cursor.getColumnIndexOrThrow("Sponsers_section_name");
                    final int _cursorIndexOfSectionSequence_7 = _cursor.getColumnIndexOrThrow("Sponsers_section_sequence");
                    final int _cursorIndexOfSectionElements_5 = _cursor.getColumnIndexOrThrow("Sponsers_section_elements");
                    final int _cursorIndexOfSectionName_8 = _cursor.getColumnIndexOrThrow("Gallery_section_name");
                    final int _cursorIndexOfSectionSequence_8 = _cursor.getColumnIndexOrThrow("Gallery_section_sequence");
                    final int _cursorIndexOfSectionElements_6 = _cursor.getColumnIndexOrThrow("Gallery_section_elements");
                    final int _cursorIndexOfSectionName_9 = _cursor.getColumnIndexOrThrow("Contacts_section_name");
                    final int _cursorIndexOfSectionSequence_9 = _cursor.getColumnIndexOrThrow("Contacts_section_sequence");
                    final int _cursorIndexOfSectionElements_7 = _cursor.getColumnIndexOrThrow("Contacts_section_elements");
                    final int _cursorIndexOfSectionName_10 = _cursor.getColumnIndexOrThrow("WhyAttend_section_name");
                    final int _cursorIndexOfSectionSequence_10 = _cursor.getColumnIndexOrThrow("WhyAttend_section_sequence");
                    final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("whyattend_desc");
                    final int _cursorIndexOfReasons = _cursor.getColumnIndexOrThrow("whyattend_reasons");
                    final int _cursorIndexOfSectionName_11 = _cursor.getColumnIndexOrThrow("Nominate_section_name");
                    final int _cursorIndexOfSectionSequence_11 = _cursor.getColumnIndexOrThrow("Nominate_section_sequence");
                    final int _cursorIndexOfSectionElements_8 = _cursor.getColumnIndexOrThrow("Nominate_section_elements");
                    final EventDetailResponse _result;
                    // Only the first row is mapped. An empty result sets _result to null, so
                    // observers receive null for an id that is not stored.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final ErrorResponse _tmpStatus;
                        final String _tmp_1;
                        // The status text is passed to parseErrorResponse, the reverse of
                        // errorResponseToJson in bind, whether or not the column is NULL.
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = converters.parseErrorResponse(_tmp_1);
                        final EventDetailDataRes _tmpData;
                        // The NULL state of each of the 59 data columns, 3 to 61, is read up
                        // front. The combined test below uses these flags to decide whether a data
                        // object exists.
                        final boolean _cursorIndexOfId_1_isNull = _cursor.isNull(_cursorIndexOfId_1);
                        final boolean _cursorIndexOfImage_isNull = _cursor.isNull(_cursorIndexOfImage);
                        final boolean _cursorIndexOfEventBackgroundImage_isNull = _cursor.isNull(_cursorIndexOfEventBackgroundImage);
                        final boolean _cursorIndexOfSubtext_isNull = _cursor.isNull(_cursorIndexOfSubtext);
                        final boolean _cursorIndexOfHeaderText_isNull = _cursor.isNull(_cursorIndexOfHeaderText);
                        final boolean _cursorIndexOfUrl_isNull = _cursor.isNull(_cursorIndexOfUrl);
                        final boolean _cursorIndexOfBookingurl_isNull = _cursor.isNull(_cursorIndexOfBookingurl);
                        final boolean _cursorIndexOfEventDate_isNull = _cursor.isNull(_cursorIndexOfEventDate);
                        final boolean _cursorIndexOfEventStartDate_isNull = _cursor.isNull(_cursorIndexOfEventStartDate);
                        final boolean _cursorIndexOfEventEndDate_isNull = _cursor.isNull(_cursorIndexOfEventEndDate);
                        final boolean _cursorIndexOfEventTimezone_isNull = _cursor.isNull(_cursorIndexOfEventTimezone);
                        final boolean _cursorIndexOfChildrens_isNull = _cursor.isNull(_cursorIndexOfChildrens);
                        final boolean _cursorIndexOfSectionElementsOrder_isNull = _cursor.isNull(_cursorIndexOfSectionElementsOrder);
                        final boolean _cursorIndexOfSectionName_isNull = _cursor.isNull(_cursorIndexOfSectionName);
                        final boolean _cursorIndexOfSectionSequence_isNull = _cursor.isNull(_cursorIndexOfSectionSequence);
                        final boolean _cursorIndexOfActionUrl_isNull = _cursor.isNull(_cursorIndexOfActionUrl);
                        final boolean _cursorIndexOfSectionName_1_isNull = _cursor.isNull(_cursorIndexOfSectionName_1);
                        final boolean _cursorIndexOfSectionSequence_1_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_1);
                        final boolean _cursorIndexOfSectionElements_isNull = _cursor.isNull(_cursorIndexOfSectionElements);
                        final boolean _cursorIndexOfEventType_isNull = _cursor.isNull(_cursorIndexOfEventType);
                        final boolean _cursorIndexOfButtonText_isNull = _cursor.isNull(_cursorIndexOfButtonText);
                        final boolean _cursorIndexOfActionUrl_1_isNull = _cursor.isNull(_cursorIndexOfActionUrl_1);
                        final boolean _cursorIndexOfSectionName_2_isNull = _cursor.isNull(_cursorIndexOfSectionName_2);
                        final boolean _cursorIndexOfSectionSequence_2_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_2);
                        final boolean _cursorIndexOfSectionElements_1_isNull = _cursor.isNull(_cursorIndexOfSectionElements_1);
                        final boolean _cursorIndexOfTime_isNull = _cursor.isNull(_cursorIndexOfTime);
                        final boolean _cursorIndexOfAddress_isNull = _cursor.isNull(_cursorIndexOfAddress);
                        final boolean _cursorIndexOfSectionName_3_isNull = _cursor.isNull(_cursorIndexOfSectionName_3);
                        final boolean _cursorIndexOfSectionSequence_3_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_3);
                        final boolean _cursorIndexOfSectionElements_2_isNull = _cursor.isNull(_cursorIndexOfSectionElements_2);
                        final boolean _cursorIndexOfSectionName_4_isNull = _cursor.isNull(_cursorIndexOfSectionName_4);
                        final boolean _cursorIndexOfSectionSequence_4_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_4);
                        final boolean _cursorIndexOfVenueName_isNull = _cursor.isNull(_cursorIndexOfVenueName);
                        final boolean _cursorIndexOfAddress_1_isNull = _cursor.isNull(_cursorIndexOfAddress_1);
                        final boolean _cursorIndexOfLatlong_isNull = _cursor.isNull(_cursorIndexOfLatlong);
                        final boolean _cursorIndexOfVenueThumbnailImageUrl_isNull = _cursor.isNull(_cursorIndexOfVenueThumbnailImageUrl);
                        final boolean _cursorIndexOfEventVenueMapUrl_isNull = _cursor.isNull(_cursorIndexOfEventVenueMapUrl);
                        final boolean _cursorIndexOfSectionName_5_isNull = _cursor.isNull(_cursorIndexOfSectionName_5);
                        final boolean _cursorIndexOfSectionSequence_5_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_5);
                        final boolean _cursorIndexOfSectionElements_3_isNull = _cursor.isNull(_cursorIndexOfSectionElements_3);
                        final boolean _cursorIndexOfSectionName_6_isNull = _cursor.isNull(_cursorIndexOfSectionName_6);
                        final boolean _cursorIndexOfSectionSequence_6_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_6);
                        final boolean _cursorIndexOfSectionElements_4_isNull = _cursor.isNull(_cursorIndexOfSectionElements_4);
                        final boolean _cursorIndexOfSectionName_7_isNull = _cursor.isNull(_cursorIndexOfSectionName_7);
                        final boolean _cursorIndexOfSectionSequence_7_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_7);
                        final boolean _cursorIndexOfSectionElements_5_isNull = _cursor.isNull(_cursorIndexOfSectionElements_5);
                        final boolean _cursorIndexOfSectionName_8_isNull = _cursor.isNull(_cursorIndexOfSectionName_8);
                        final boolean _cursorIndexOfSectionSequence_8_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_8);
                        final boolean _cursorIndexOfSectionElements_6_isNull = _cursor.isNull(_cursorIndexOfSectionElements_6);
                        final boolean _cursorIndexOfSectionName_9_isNull = _cursor.isNull(_cursorIndexOfSectionName_9);
                        final boolean _cursorIndexOfSectionSequence_9_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_9);
                        final boolean _cursorIndexOfSectionElements_7_isNull = _cursor.isNull(_cursorIndexOfSectionElements_7);
                        final boolean _cursorIndexOfSectionName_10_isNull = _cursor.isNull(_cursorIndexOfSectionName_10);
                        final boolean _cursorIndexOfSectionSequence_10_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_10);
                        final boolean _cursorIndexOfDesc_isNull = _cursor.isNull(_cursorIndexOfDesc);
                        final boolean _cursorIndexOfReasons_isNull = _cursor.isNull(_cursorIndexOfReasons);
                        final boolean _cursorIndexOfSectionName_11_isNull = _cursor.isNull(_cursorIndexOfSectionName_11);
                        final boolean _cursorIndexOfSectionSequence_11_isNull = _cursor.isNull(_cursorIndexOfSectionSequence_11);
                        final boolean _cursorIndexOfSectionElements_8_isNull = _cursor.isNull(_cursorIndexOfSectionElements_8);
                        final boolean _tmp_3;
                        // True only when every data column is NULL, which is what bind writes for
                        // a null data object. For rows stored by insert with a data object,
                        // eventdetail_id was bound from a long, so such rows never match this
                        // test.
                        _tmp_3 = _cursorIndexOfId_1_isNull && _cursorIndexOfImage_isNull && _cursorIndexOfEventBackgroundImage_isNull && _cursorIndexOfSubtext_isNull && _cursorIndexOfHeaderText_isNull && _cursorIndexOfUrl_isNull && _cursorIndexOfBookingurl_isNull && _cursorIndexOfEventDate_isNull && _cursorIndexOfEventStartDate_isNull && _cursorIndexOfEventEndDate_isNull && _cursorIndexOfEventTimezone_isNull && _cursorIndexOfChildrens_isNull && _cursorIndexOfSectionElementsOrder_isNull && _cursorIndexOfSectionName_isNull && _cursorIndexOfSectionSequence_isNull && _cursorIndexOfActionUrl_isNull && _cursorIndexOfSectionName_1_isNull && _cursorIndexOfSectionSequence_1_isNull && _cursorIndexOfSectionElements_isNull && _cursorIndexOfEventType_isNull && _cursorIndexOfButtonText_isNull && _cursorIndexOfActionUrl_1_isNull && _cursorIndexOfSectionName_2_isNull && _cursorIndexOfSectionSequence_2_isNull && _cursorIndexOfSectionElements_1_isNull && _cursorIndexOfTime_isNull && _cursorIndexOfAddress_isNull && _cursorIndexOfSectionName_3_isNull && _cursorIndexOfSectionSequence_3_isNull && _cursorIndexOfSectionElements_2_isNull && _cursorIndexOfSectionName_4_isNull && _cursorIndexOfSectionSequence_4_isNull && _cursorIndexOfVenueName_isNull && _cursorIndexOfAddress_1_isNull && _cursorIndexOfLatlong_isNull && _cursorIndexOfVenueThumbnailImageUrl_isNull && _cursorIndexOfEventVenueMapUrl_isNull && _cursorIndexOfSectionName_5_isNull && _cursorIndexOfSectionSequence_5_isNull && _cursorIndexOfSectionElements_3_isNull && _cursorIndexOfSectionName_6_isNull && _cursorIndexOfSectionSequence_6_isNull && _cursorIndexOfSectionElements_4_isNull && _cursorIndexOfSectionName_7_isNull && _cursorIndexOfSectionSequence_7_isNull && _cursorIndexOfSectionElements_5_isNull && _cursorIndexOfSectionName_8_isNull && _cursorIndexOfSectionSequence_8_isNull && _cursorIndexOfSectionElements_6_isNull && _cursorIndexOfSectionName_9_isNull && _cursorIndexOfSectionSequence_9_isNull && _cursorIndexOfSectionElements_7_isNull && _cursorIndexOfSectionName_10_isNull && _cursorIndexOfSectionSequence_10_isNull && _cursorIndexOfDesc_isNull && _cursorIndexOfReasons_isNull && _cursorIndexOfSectionName_11_isNull && _cursorIndexOfSectionSequence_11_isNull && _cursorIndexOfSectionElements_8_isNull;
                        if (_tmp_3) {
                            _tmpData = null;
                        } else {
                            final int _tmpId_1;
                            // From here on, at least one data column holds a value, so a data
                            // object is built. Each section below runs its own all-NULL test to
                            // decide whether that section is null.
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                            final String _tmpImage;
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                            final String _tmpEvent_background_image;
                            _tmpEvent_background_image = _cursor.getString(_cursorIndexOfEventBackgroundImage);
                            final String _tmpSubtext;
                            _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
                            final String _tmpHeaderText;
                            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
                            final String _tmpUrl;
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            final String _tmpBookingurl;
                            _tmpBookingurl = _cursor.getString(_cursorIndexOfBookingurl);
                            final String _tmpEvent_date;
                            _tmpEvent_date = _cursor.getString(_cursorIndexOfEventDate);
                            final String _tmpEvent_start_date;
                            _tmpEvent_start_date = _cursor.getString(_cursorIndexOfEventStartDate);
                            final String _tmpEvent_end_date;
                            _tmpEvent_end_date = _cursor.getString(_cursorIndexOfEventEndDate);
                            final String _tmpEvent_timezone;
                            _tmpEvent_timezone = _cursor.getString(_cursorIndexOfEventTimezone);
                            final ArrayList<EventDetailDataRes.Child> _tmpChildrens;
                            final String _tmp_4;
                            _tmp_4 = _cursor.getString(_cursorIndexOfChildrens);
                            // parseChildren reverses childrenToJson from bind and gives the
                            // children list passed to the data constructor.
                            _tmpChildrens = converters.parseChildren(_tmp_4);
                            final ArrayList<String> _tmpSection_elements_order;
                            final String _tmp_5;
                            _tmp_5 = _cursor.getString(_cursorIndexOfSectionElementsOrder);
                            _tmpSection_elements_order = converters.parseStringList(_tmp_5);
                            final EventDetailAgenda _tmpAgenda;
                            final boolean _tmp_6;
                            // The same all-NULL rule as for the data object, applied to the
                            // agenda's columns 16 to 18. Three NULLs give a null agenda, and a
                            // value in any one of them gives an agenda built from all three
                            // columns.
                            if (_cursor.isNull(_cursorIndexOfSectionName) && _cursor.isNull(_cursorIndexOfSectionSequence) && _cursor.isNull(_cursorIndexOfActionUrl)) {
                                _tmp_6 = true ;
                            } else {
                                _tmp_6 = false ;
                            }
                            if (_tmp_6) {
                                _tmpAgenda = null;
                            } else {
                                final String _tmpSection_name;
                                _tmpSection_name = _cursor.getString(_cursorIndexOfSectionName);
                                final String _tmpSection_sequence;
                                _tmpSection_sequence = _cursor.getString(_cursorIndexOfSectionSequence);
                                final String _tmpAction_url;
                                _tmpAction_url = _cursor.getString(_cursorIndexOfActionUrl);
                                _tmpAgenda = new EventDetailAgenda(_tmpSection_name,_tmpSection_sequence,_tmpAction_url);
                            }
                            final EventDetailPublication _tmpPublication_issues;
                            final boolean _tmp_7;
                            // Publication issues exist when any of 19, 20 or 21 has a value; the
                            // element text is then parsed with parseEditionDetailOtherIssues.
                            if (_cursor.isNull(_cursorIndexOfSectionName_1) && _cursor.isNull(_cursorIndexOfSectionSequence_1) && _cursor.isNull(_cursorIndexOfSectionElements)) {
                                _tmp_7 = true ;
                            } else {
                                _tmp_7 = false ;
                            }
                            if (_tmp_7) {
                                _tmpPublication_issues = null;
                            } else {
                                final String _tmpSection_name_1;
                                _tmpSection_name_1 = _cursor.getString(_cursorIndexOfSectionName_1);
                                final String _tmpSection_sequence_1;
                                _tmpSection_sequence_1 = _cursor.getString(_cursorIndexOfSectionSequence_1);
                                final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> _tmpSection_elements;
                                final String _tmp_8;
                                _tmp_8 = _cursor.getString(_cursorIndexOfSectionElements);
                                _tmpSection_elements = converters.parseEditionDetailOtherIssues(_tmp_8);
                                _tmpPublication_issues = new EventDetailPublication(_tmpSection_name_1,_tmpSection_sequence_1,_tmpSection_elements);
                            }
                            final EventDetailEventAction _tmpEvent_action;
                            final boolean _tmp_9;
                            // The event action follows the same three-column rule over 22 to 24.
                            if (_cursor.isNull(_cursorIndexOfEventType) && _cursor.isNull(_cursorIndexOfButtonText) && _cursor.isNull(_cursorIndexOfActionUrl_1)) {
                                _tmp_9 = true ;
                            } else {
                                _tmp_9 = false ;
                            }
                            if (_tmp_9) {
                                _tmpEvent_action = null;
                            } else {
                                final String _tmpEvent_type;
                                _tmpEvent_type = _cursor.getString(_cursorIndexOfEventType);
                                final String _tmpButton_text;
                                _tmpButton_text = _cursor.getString(_cursorIndexOfButtonText);
                                final ArrayList<EventDetailEventAction.ActionUrlItem> _tmpAction_url_1;
                                final String _tmp_10;
                                _tmp_10 = _cursor.getString(_cursorIndexOfActionUrl_1);
                                _tmpAction_url_1 = converters.parseActionUrls(_tmp_10);
                                _tmpEvent_action = new EventDetailEventAction(_tmpEvent_type,_tmpButton_text,_tmpAction_url_1);
                            }
                            final EventDetailOverView _tmpOverview;
                            final boolean _tmp_11;
                            // The overview follows the same rule over 25 to 27.
                            if (_cursor.isNull(_cursorIndexOfSectionName_2) && _cursor.isNull(_cursorIndexOfSectionSequence_2) && _cursor.isNull(_cursorIndexOfSectionElements_1)) {
                                _tmp_11 = true ;
                            } else {
                                _tmp_11 = false ;
                            }
                            if (_tmp_11) {
                                _tmpOverview = null;
                            } else {
                                final String _tmpSection_name_2;
                                _tmpSection_name_2 = _cursor.getString(_cursorIndexOfSectionName_2);
                                final String _tmpSection_sequence_2;
                                _tmpSection_sequence_2 = _cursor.getString(_cursorIndexOfSectionSequence_2);
                                final ArrayList<String> _tmpSection_elements_1;
                                final String _tmp_12;
                                _tmp_12 = _cursor.getString(_cursorIndexOfSectionElements_1);
                                _tmpSection_elements_1 = converters.parseStringList(_tmp_12);
                                _tmpOverview = new EventDetailOverView(_tmpSection_name_2,_tmpSection_sequence_2,_tmpSection_elements_1);
                            }
                            final EventDetailForum _tmpForum;
                            final boolean _tmp_13;
                            // The forum test covers only its two columns, time and address,
                            // matching the two NULLs bind writes for a null forum.
                            if (_cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfAddress)) {
                                _tmp_13 = true ;
                            } else {
                                _tmp_13 = false ;
                            }
                            if (_tmp_13) {
                                _tmpForum = null;
                            } else {
                                final String _tmpTime;
                                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                                final String _tmpAddress;
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                _tmpForum = new EventDetailForum(_tmpTime,_tmpAddress);
                            }
                            final EventDetailSpeakers _tmpSpeakers;
                            final boolean _tmp_14;
                            // Speakers are tested over 30 to 32.
                            if (_cursor.isNull(_cursorIndexOfSectionName_3) && _cursor.isNull(_cursorIndexOfSectionSequence_3) && _cursor.isNull(_cursorIndexOfSectionElements_2)) {
                                _tmp_14 = true ;
                            } else {
                                _tmp_14 = false ;
                            }
                            if (_tmp_14) {
                                _tmpSpeakers = null;
                            } else {
                                final String _tmpSection_name_3;
                                _tmpSection_name_3 = _cursor.getString(_cursorIndexOfSectionName_3);
                                final String _tmpSection_sequence_3;
                                _tmpSection_sequence_3 = _cursor.getString(_cursorIndexOfSectionSequence_3);
                                final ArrayList<EventDetailDataRes.SpeakerItem> _tmpSection_elements_2;
                                final String _tmp_15;
                                _tmp_15 = _cursor.getString(_cursorIndexOfSectionElements_2);
                                _tmpSection_elements_2 = converters.parseSpeakers(_tmp_15);
                                _tmpSpeakers = new EventDetailSpeakers(_tmpSection_name_3,_tmpSection_sequence_3,_tmpSection_elements_2);
                            }
                            final EventDetailVenue _tmpVenue;
                            final boolean _tmp_16;
                            // The venue counts as present if any of its seven columns has a value.
                            // Example: a venue with a section name but no VenueDetail was stored
                            // as a name in 33 and NULLs in 35 to 39. This test is then false, and
                            // the inner test below yields a venue whose detail is null.
                            if (_cursor.isNull(_cursorIndexOfSectionName_4) && _cursor.isNull(_cursorIndexOfSectionSequence_4) && _cursor.isNull(_cursorIndexOfVenueName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLatlong) && _cursor.isNull(_cursorIndexOfVenueThumbnailImageUrl) && _cursor.isNull(_cursorIndexOfEventVenueMapUrl)) {
                                _tmp_16 = true ;
                            } else {
                                _tmp_16 = false ;
                            }
                            if (_tmp_16) {
                                _tmpVenue = null;
                            } else {
                                final String _tmpSection_name_4;
                                _tmpSection_name_4 = _cursor.getString(_cursorIndexOfSectionName_4);
                                final String _tmpSection_sequence_4;
                                _tmpSection_sequence_4 = _cursor.getString(_cursorIndexOfSectionSequence_4);
                                final VenueDetail _tmpVenue_1;
                                final boolean _tmp_17;
                                // The inner test covers only the five VenueDetail columns,
                                // matching the five bindNull calls bind makes for a null detail.
                                if (_cursor.isNull(_cursorIndexOfVenueName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLatlong) && _cursor.isNull(_cursorIndexOfVenueThumbnailImageUrl) && _cursor.isNull(_cursorIndexOfEventVenueMapUrl)) {
                                    _tmp_17 = true ;
                                } else {
                                    _tmp_17 = false ;
                                }
                                if (_tmp_17) {
                                    _tmpVenue_1 = null;
                                } else {
                                    final String _tmpVenue_name;
                                    _tmpVenue_name = _cursor.getString(_cursorIndexOfVenueName);
                                    final String _tmpAddress_1;
                                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                                    final String _tmpLatlong;
                                    _tmpLatlong = _cursor.getString(_cursorIndexOfLatlong);
                                    final String _tmpVenue_thumbnail_image_url;
                                    _tmpVenue_thumbnail_image_url = _cursor.getString(_cursorIndexOfVenueThumbnailImageUrl);
                                    final String _tmpEvent_venue_map_url;
                                    _tmpEvent_venue_map_url = _cursor.getString(_cursorIndexOfEventVenueMapUrl);
                                    _tmpVenue_1 = new VenueDetail(_tmpVenue_name,_tmpAddress_1,_tmpLatlong,_tmpVenue_thumbnail_image_url,_tmpEvent_venue_map_url);
                                }
                                // The section object is built even when its nested detail is null,
                                // so readers must allow a non-null venue with a null VenueDetail.
                                _tmpVenue = new EventDetailVenue(_tmpSection_name_4,_tmpSection_sequence_4,_tmpVenue_1);
                            }
                            final EventDetailJury _tmpJury;
                            final boolean _tmp_18;
                            // The jury, testimonials, sponsors, gallery and contacts below each
                            // apply the three-column rule to their own columns, from 40 to 54.
                            if (_cursor.isNull(_cursorIndexOfSectionName_5) && _cursor.isNull(_cursorIndexOfSectionSequence_5) && _cursor.isNull(_cursorIndexOfSectionElements_3)) {
                                _tmp_18 = true ;
                            } else {
                                _tmp_18 = false ;
                            }
                            if (_tmp_18) {
                                _tmpJury = null;
                            } else {
                                final String _tmpSection_name_5;
                                _tmpSection_name_5 = _cursor.getString(_cursorIndexOfSectionName_5);
                                final String _tmpSection_sequence_5;
                                _tmpSection_sequence_5 = _cursor.getString(_cursorIndexOfSectionSequence_5);
                                final ArrayList<EventDetailDataRes.JuryItem> _tmpSection_elements_3;
                                final String _tmp_19;
                                _tmp_19 = _cursor.getString(_cursorIndexOfSectionElements_3);
                                _tmpSection_elements_3 = converters.parseJury(_tmp_19);
                                _tmpJury = new EventDetailJury(_tmpSection_name_5,_tmpSection_sequence_5,_tmpSection_elements_3);
                            }
                            final EventDetailTestomonials _tmpTestomonials;
                            final boolean _tmp_20;
                            if (_cursor.isNull(_cursorIndexOfSectionName_6) && _cursor.isNull(_cursorIndexOfSectionSequence_6) && _cursor.isNull(_cursorIndexOfSectionElements_4)) {
                                _tmp_20 = true ;
                            } else {
                                _tmp_20 = false ;
                            }
                            if (_tmp_20) {
                                _tmpTestomonials = null;
                            } else {
                                final String _tmpSection_name_6;
                                _tmpSection_name_6 = _cursor.getString(_cursorIndexOfSectionName_6);
                                final String _tmpSection_sequence_6;
                                _tmpSection_sequence_6 = _cursor.getString(_cursorIndexOfSectionSequence_6);
                                final ArrayList<EventDetailDataRes.TestimonialsItem> _tmpSection_elements_4;
                                final String _tmp_21;
                                _tmp_21 = _cursor.getString(_cursorIndexOfSectionElements_4);
                                _tmpSection_elements_4 = converters.parseTestimonials(_tmp_21);
                                _tmpTestomonials = new EventDetailTestomonials(_tmpSection_name_6,_tmpSection_sequence_6,_tmpSection_elements_4);
                            }
                            final EventDetailSponsers _tmpSponsors;
                            final boolean _tmp_22;
                            if (_cursor.isNull(_cursorIndexOfSectionName_7) && _cursor.isNull(_cursorIndexOfSectionSequence_7) && _cursor.isNull(_cursorIndexOfSectionElements_5)) {
                                _tmp_22 = true ;
                            } else {
                                _tmp_22 = false ;
                            }
                            if (_tmp_22) {
                                _tmpSponsors = null;
                            } else {
                                final String _tmpSection_name_7;
                                _tmpSection_name_7 = _cursor.getString(_cursorIndexOfSectionName_7);
                                final String _tmpSection_sequence_7;
                                _tmpSection_sequence_7 = _cursor.getString(_cursorIndexOfSectionSequence_7);
                                final ArrayList<EventDetailDataRes.SponsersItem> _tmpSection_elements_5;
                                final String _tmp_23;
                                _tmp_23 = _cursor.getString(_cursorIndexOfSectionElements_5);
                                _tmpSection_elements_5 = converters.parseSponsors(_tmp_23);
                                _tmpSponsors = new EventDetailSponsers(_tmpSection_name_7,_tmpSection_sequence_7,_tmpSection_elements_5);
                            }
                            final EventDetailGallery _tmpGallery;
                            final boolean _tmp_24;
                            if (_cursor.isNull(_cursorIndexOfSectionName_8) && _cursor.isNull(_cursorIndexOfSectionSequence_8) && _cursor.isNull(_cursorIndexOfSectionElements_6)) {
                                _tmp_24 = true ;
                            } else {
                                _tmp_24 = false ;
                            }
                            if (_tmp_24) {
                                _tmpGallery = null;
                            } else {
                                final String _tmpSection_name_8;
                                _tmpSection_name_8 = _cursor.getString(_cursorIndexOfSectionName_8);
                                final String _tmpSection_sequence_8;
                                _tmpSection_sequence_8 = _cursor.getString(_cursorIndexOfSectionSequence_8);
                                final ArrayList<EventDetailDataRes.GalleryItem> _tmpSection_elements_6;
                                final String _tmp_25;
                                _tmp_25 = _cursor.getString(_cursorIndexOfSectionElements_6);
                                _tmpSection_elements_6 = converters.parseGallery(_tmp_25);
                                _tmpGallery = new EventDetailGallery(_tmpSection_name_8,_tmpSection_sequence_8,_tmpSection_elements_6);
                            }
                            final EventDetailContacts _tmpContact;
                            final boolean _tmp_26;
                            if (_cursor.isNull(_cursorIndexOfSectionName_9) && _cursor.isNull(_cursorIndexOfSectionSequence_9) && _cursor.isNull(_cursorIndexOfSectionElements_7)) {
                                _tmp_26 = true ;
                            } else {
                                _tmp_26 = false ;
                            }
                            if (_tmp_26) {
                                _tmpContact = null;
                            } else {
                                final String _tmpSection_name_9;
                                _tmpSection_name_9 = _cursor.getString(_cursorIndexOfSectionName_9);
                                final String _tmpSection_sequence_9;
                                _tmpSection_sequence_9 = _cursor.getString(_cursorIndexOfSectionSequence_9);
                                final ArrayList<EventDetailDataRes.ContactsItem> _tmpSection_elements_7;
                                final String _tmp_27;
                                _tmp_27 = _cursor.getString(_cursorIndexOfSectionElements_7);
                                _tmpSection_elements_7 = converters.parseContacts(_tmp_27);
                                _tmpContact = new EventDetailContacts(_tmpSection_name_9,_tmpSection_sequence_9,_tmpSection_elements_7);
                            }
                            final EventDetailWhyAttend _tmpWhyattend;
                            final boolean _tmp_28;
                            // Why-attend follows the venue pattern. The outer test spans columns
                            // 55 to 58, and the inner test only the description and reasons.
                            if (_cursor.isNull(_cursorIndexOfSectionName_10) && _cursor.isNull(_cursorIndexOfSectionSequence_10) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfReasons)) {
                                _tmp_28 = true ;
                            } else {
                                _tmp_28 = false ;
                            }
                            if (_tmp_28) {
                                _tmpWhyattend = null;
                            } else {
                                final String _tmpSection_name_10;
                                _tmpSection_name_10 = _cursor.getString(_cursorIndexOfSectionName_10);
                                final String _tmpSection_sequence_10;
                                _tmpSection_sequence_10 = _cursor.getString(_cursorIndexOfSectionSequence_10);
                                final WhyAttendDetail _tmpWhyattend_1;
                                final boolean _tmp_29;
                                // A name or sequence alone fails this test, so the section is
                                // built with a null WhyAttendDetail.
                                if (_cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfReasons)) {
                                    _tmp_29 = true ;
                                } else {
                                    _tmp_29 = false ;
                                }
                                if (_tmp_29) {
                                    _tmpWhyattend_1 = null;
                                } else {
                                    final String _tmpDesc;
                                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                                    final ArrayList<String> _tmpReasons;
                                    final String _tmp_30;
                                    _tmp_30 = _cursor.getString(_cursorIndexOfReasons);
                                    _tmpReasons = converters.parseStringList(_tmp_30);
                                    _tmpWhyattend_1 = new WhyAttendDetail(_tmpDesc,_tmpReasons);
                                }
                                _tmpWhyattend = new EventDetailWhyAttend(_tmpSection_name_10,_tmpSection_sequence_10,_tmpWhyattend_1);
                            }
                            final EventDetailNominate _tmpNomination;
                            final boolean _tmp_31;
                            // Nomination counts as present when its name, sequence or elements
                            // column has a value. Elements bound on the early-return path in bind
                            // come back here through parseNominateItems.
                            if (_cursor.isNull(_cursorIndexOfSectionName_11) && _cursor.isNull(_cursorIndexOfSectionSequence_11) && _cursor.isNull(_cursorIndexOfSectionElements_8)) {
                                _tmp_31 = true ;
                            } else {
                                _tmp_31 = false ;
                            }
                            if (_tmp_31) {
                                _tmpNomination = null;
                            } else {
                                final String _tmpSection_name_11;
                                _tmpSection_name_11 = _cursor.getString(_cursorIndexOfSectionName_11);
                                final String _tmpSection_sequence_11;
                                _tmpSection_sequence_11 = _cursor.getString(_cursorIndexOfSectionSequence_11);
                                final ArrayList<EventDetailDataRes.NominateItem> _tmpSection_elements_8;
                                final String _tmp_32;
                                _tmp_32 = _cursor.getString(_cursorIndexOfSectionElements_8);
                                _tmpSection_elements_8 = converters.parseNominateItems(_tmp_32);
                                _tmpNomination = new EventDetailNominate(_tmpSection_name_11,_tmpSection_sequence_11,_tmpSection_elements_8);
                            }
                            // Arguments follow EventDetailDataRes's parameter order, not column
                            // order. Agenda and publication come before the children list, and the
                            // section order list comes last, so a new field must be placed by
                            // parameter position.
                            _tmpData = new EventDetailDataRes(_tmpId_1,_tmpImage,_tmpEvent_background_image,_tmpSubtext,_tmpHeaderText,_tmpUrl,_tmpBookingurl,_tmpEvent_date,_tmpEvent_start_date,_tmpEvent_end_date,_tmpEvent_timezone,_tmpAgenda,_tmpPublication_issues,_tmpChildrens,_tmpEvent_action,_tmpOverview,_tmpForum,_tmpSpeakers,_tmpVenue,_tmpJury,_tmpTestomonials,_tmpSponsors,_tmpGallery,_tmpContact,_tmpWhyattend,_tmpNomination,_tmpSection_elements_order);
                        }
                        // Id and status are taken from the row in every case. Only the data object
                        // can be null, when all of its columns were NULL.
                        _result = new EventDetailResponse(_tmpId,_tmpData,_tmpStatus);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing here frees the cursor on every path. The pooled query itself stays
                    // bound for the next recomputation.
                    _cursor.close();
                }
            }

            // The pooled RoomSQLiteQuery is handed back only when this ComputableLiveData is
            // finalized by the garbage collector, because compute may need it for any later
            // invalidation until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Clears the whole table inside a transaction. If executeUpdateDelete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the delete back.
     */
    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction and released in finally, after
        // endTransaction, so it goes back to the holder even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what makes the delete commit. Room's
            // invalidation tracker then lets active findById LiveData recompute and emit null.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Writes one response through the adapter's INSERT OR REPLACE inside a transaction, so all 61
     * bound columns land as one row or not at all.
     */
    @Override
    public void insert(EventDetailResponse event) {
        this.database.beginTransaction();
        try {
            // Any exception from bind or the insert skips setTransactionSuccessful, so
            // endTransaction in finally rolls the transaction back.
            this.__insertionAdapterOfEventDetailResponse.insert(event);
            this.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction commits when it was marked successful, after which the
            // invalidation tracker can notify findById observers of the table change.
            this.database.endTransaction();
        }
    }
}
