/*
 * Saves one PartnerSponsorResponse off the main thread: insertPartnerSponsors runs this Callable
 * via fromCallable on the computation scheduler, then PartnerAddedConsumer handles its Unit.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PartnerSponsorDao;
import com.jalvivel.db.entity.PartnerSponsorResponse;

import java.util.concurrent.Callable;

final class PartnerInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PartnerSponsorResponse response;

    PartnerInsertTask(AppDatabase db, PartnerSponsorResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getPartnerSponsorDao(), the getter observePartnerSponsors reads. With no
     * database or DAO nothing is written.
     */
    public final Unit execute() {
        PartnerSponsorDao partnerSponsorDao;
        if (database != null && (partnerSponsorDao = database.getPartnerSponsorDao()) != null) {
            partnerSponsorDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Returning Unit on this path too keeps the stream alive, so the consumer runs and
            // logs even when db or the DAO is null.
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit call() {
        return execute();
    }
}
