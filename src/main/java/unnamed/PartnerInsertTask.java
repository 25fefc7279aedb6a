package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.CountryDao;
import com.jalvivel.db.entity.PartnerSponsorResponse;

import java.util.concurrent.Callable;

final class PartnerInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PartnerSponsorResponse response;

    PartnerInsertTask(AppDatabase db, PartnerSponsorResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getCountryDao(), the getter observePartnerSponsors reads. With no database
     * or DAO nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        CountryDao countryDao;
        if (database != null && (countryDao = database.getCountryDao()) != null) {
            countryDao.insert(response);
            return g_2.a;
        } else {
            return null;
        }
    }

    @Override
    public g_2 call() {
        return execute();
    }
}
