/*
 * Exercises the Realm data layer through DbAction and DbUtil, with a database file named per test,
 * plus the account preference round trip. Rows go in through store, which runs copyToRealmOrUpdate
 * inside a DbAction. They come back through DbUtil.findAll or getCount, each with a lambda that
 * shapes the query on the same file. The tests cover upserts, in and contains conditions, sorting,
 * deleting results, rollback after a thrown exception, and the separation of two files.
 */
package com.evsadex.mobile.common;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.model.AppModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DataLayerTest extends AppTestBase {

    private String db;

    @Before
    public void setUp() {
        // Touching the application first makes sure Robolectric has created it before any database
        // is opened.
        RuntimeEnvironment.getApplication();
        // A random eight-character suffix gives each test its own file, so rows from one test do
        // not show up in another.
        db = "u" + UUID.randomUUID().toString().substring(0, 8);
    }

    private static Customer customer(String id, String title, String code, long created) {
        Customer customer = new Customer();
        customer.setCustomerId(id);
        customer.setTitle(title);
        customer.setCode(code);
        customer.setCreationDate(new Date(created));
        return customer;
    }

    private void store(String file, Customer... customers) {
        // The customers are handed in as the action's parameter and read back with getParam inside
        // runWithDB.
        new DbAction<List<Customer>>(Arrays.asList(customers), true, file) {
            @Override
            public void runWithDB(Realm realm) {
                realm.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }

    private List<String> titles(List<Customer> customers) {
        List<String> titles = new ArrayList<>();
        for (Customer customer : customers) {
            titles.add(customer.getTitle());
        }
        return titles;
    }

    @Test
    public void userPreferenceIsStoredAndReadBack() {
        // The numeric id 7 must come back below as the string "7", and the nested agent object
        // must survive the round trip.
        User user = AppUtil.getGson().fromJson("{\"id\":7,\"login_name\":\"zhang\",\"name\":\"Zhang San\","
                + "\"org_id\":\"org1\",\"agent\":{\"code\":\"A01\",\"sync_status\":\"enable\"}}", User.class);
        AppModel.INSTANCE.getAccountModel().updateUserPreference(user, "secret");

        // A new AccountModel, not the shared one, shows the values were persisted rather than kept
        // in memory.
        AccountModel fresh = new AccountModel();
        fresh.initUserValue();
        assertEquals("7", fresh.getUserId());
        assertEquals("zhang", fresh.getLoginName());
        assertEquals("secret", fresh.getPassword());
        assertEquals("A01", fresh.getUser().getAgent().getCode());
        assertFalse(fresh.isLogout());
    }

    @Test
    public void copyToRealmOrUpdateUpsertsOnThePrimaryKey() {
        store(db, customer("c1", "Old title", "001", 1));
        // c1 appears in both calls; the second replaces its title instead of adding a row, so the
        // count is two.
        store(db, customer("c1", "New title", "001", 1), customer("c2", "Other", "002", 2));

        List<Customer> all = DbUtil.findAll(Customer.class, query -> query.findAll(), db);
        assertEquals(2, all.size());
        assertEquals(Arrays.asList("New title", "Other"), titles(all));
    }

    @Test
    public void inAndContainsConditions() {
        store(db, customer("c1", "Fresh Mart", "001", 1), customer("c2", "Corner shop", "fr-02", 2),
                customer("c3", "Bakery", "003", 3));

        List<Customer> in = DbUtil.findAll(Customer.class, query ->
                DbUtil.appendInQueryCondition(query, "customerId", Arrays.asList("c1", "c3")).findAll(), db);
        assertEquals(Arrays.asList("Fresh Mart", "Bakery"), titles(in));

        // An empty id list must match nothing rather than drop the filter.
        List<Customer> none = DbUtil.findAll(Customer.class, query ->
                DbUtil.appendInQueryCondition(query, "customerId", new ArrayList<String>()).findAll(), db);
        assertTrue(none.isEmpty());

        List<Customer> contains = DbUtil.findAll(Customer.class, query ->
                DbUtil.appendContainsQueryCondition(query.equalTo("agentCode", ""), Arrays.asList("title", "code"), "FR").findAll(), db);
        assertEquals(Arrays.asList("Fresh Mart", "Corner shop"), titles(contains));
    }

    @Test
    public void sortsDescendingByDateAndClearDeletesTheResults() {
        store(db, customer("c1", "First", "1", 1000), customer("c2", "Third", "3", 3000),
                customer("c3", "Second", "2", 2000));

        List<Customer> newestFirst = DbUtil.findAll(Customer.class,
                query -> query.findAllSorted("creationDate", false), db);
        assertEquals(Arrays.asList("Third", "Second", "First"), titles(newestFirst));

        new DbAction<Object>(null, true, db) {
            @Override
            public void runWithDB(Realm realm) {
                // clear deletes the matched rows from the file, not just from the result list;
                // only code "2", the row titled Second, goes.
                realm.where(Customer.class).equalTo("code", "2").findAll().clear();
            }
        }.run();
        assertEquals(Arrays.asList("First", "Third"), titles(DbUtil.findAll(Customer.class, query -> query.findAll(), db)));
    }

    @Test
    public void failedActionRollsBack() {
        store(db, customer("c1", "Kept", "001", 1));
        // A one-element array lets the anonymous class hand the exception back, since it cannot
        // assign a local variable.
        final Exception[] seen = new Exception[1];
        new DbAction<Object>(null, true, db) {
            @Override
            public void runWithDB(Realm realm) {
                realm.where(Customer.class).findFirst().setTitle("Changed");
                realm.copyToRealm(customer("c2", "Added", "002", 2));
                throw new IllegalStateException("boom");
            }

            @Override
            public void onException(Exception e) {
                seen[0] = e;
            }
        }.run();

        assertEquals("boom", seen[0].getMessage());
        // Both the title change and the added c2 are gone, so the action's writes are discarded
        // when runWithDB throws, and onException still receives the error.
        assertEquals(Arrays.asList("Kept"), titles(DbUtil.findAll(Customer.class, query -> query.findAll(), db)));
    }

    @Test
    public void twoFilesStayApart() {
        String other = db + "x";
        store(db, customer("c1", "Mine", "001", 1));
        store(other, customer("c9", "Theirs", "009", 9));

        assertEquals(Arrays.asList("Mine"), titles(DbUtil.findAll(Customer.class, query -> query.findAll(), db)));
        assertEquals(1, DbUtil.getCount(Customer.class, query -> query.findAll(), other));
        // The realm is opened directly to look for c1 in the other file, so the caller must close
        // it.
        Realm realm = AppUtil.getDatabase(other);
        assertNull(realm.where(Customer.class).equalTo("customerId", "c1").findFirst());
        realm.close();
    }
}
