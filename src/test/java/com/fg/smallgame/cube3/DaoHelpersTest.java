/*
 * Tests two greenDAO helpers. WhereBuilder collects conditions on a DAO's own properties and
 * writes them as SQL with bound values in order. StatementPool gives each thread one query of its
 * own and resets its parameters on every hand-out. ItemDao is a minimal AbstractDao over an
 * in-memory SQLite database. It exists to give WhereBuilder a known property set to check against,
 * and its entity methods do nothing.
 */
package com.fg.smallgame.cube3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DaoHelpersTest {
    public static class ItemDao extends AbstractDao<Object, Long> {
        public static final String TABLENAME = "ITEM";

        public static class Properties {
            /**
             * The arguments are ordinal, type, name, primary-key flag and column. The columns _id
             * and NAME are what appear quoted in the SQL checked below.
             */
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
            public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        }

        ItemDao() {
            // SQLiteDatabase.create(null) opens an in-memory database. DaoConfig reads the nested
            // Properties class, so Id and Name are the only properties this DAO knows.
            super(new DaoConfig(new StandardDatabase(SQLiteDatabase.create(null)), ItemDao.class));
        }

        @Override protected Object readEntity(Cursor cursor, int offset) { return null; }
        @Override protected Long readKey(Cursor cursor, int offset) { return null; }
        @Override protected void readEntity(Cursor cursor, Object entity, int offset) { }
        @Override protected void bindValues(DatabaseStatement stmt, Object entity) { }
        @Override protected void bindValues(SQLiteStatement stmt, Object entity) { }
        @Override protected Long updateKeyAfterInsert(Object entity, long rowId) { return rowId; }
        @Override protected Long getKey(Object entity) { return null; }
        @Override protected boolean hasKey(Object entity) { return false; }
        @Override protected boolean isEntityUpdateable() { return false; }
    }

    @Test
    public void whereBuilderCollectsConditionsOfItsOwnDao() {
        WhereBuilder<Object> where = new WhereBuilder<>(new ItemDao(), "T");
        // A new builder holds no conditions.
        assertTrue(where.isEmpty());
        where.addCondition(ItemDao.Properties.Name.eq("apple"), ItemDao.Properties.Id.gt(3));
        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();
        where.appendConditions(sql, "T", values);
        assertTrue(sql.toString(), sql.toString().contains("T.\"NAME\"=?") && sql.toString().contains("T.\"_id\">?"));
        assertEquals("[apple, 3]", values.toString());

        List<Object> combined = new ArrayList<>();
        where.combine(" OR ", ItemDao.Properties.Name.eq("a"), ItemDao.Properties.Name.eq("b")).appendValuesTo(combined);
        assertEquals("[a, b]", combined.toString());

        // Ordinal 2 is not among ItemDao's properties, so conditions on it are rejected with
        // DaoException.
        Property foreign = new Property(2, String.class, "other", false, "OTHER");
        assertThrows(DaoException.class, () -> where.addCondition(foreign.eq("x")));
        // combine checks every part, so one foreign property fails the whole call.
        assertThrows(DaoException.class, () -> where.combine(" AND ", ItemDao.Properties.Name.eq("a"), foreign.eq("x")));
    }

    @Test
    public void statementPoolKeepsOneQueryPerThreadWithFreshParameters() throws Exception {
        // The pool needs no DAO for this test. createItem clones the pool's values so each query
        // owns its array; without the clone, writing a query's parameters would change the pool's
        // initial ones.
        StatementPool<Object, Query<Object>> pool = new StatementPool<Object, Query<Object>>(null, "SELECT 1", new String[]{"p1"}) {
            @Override
            public Query<Object> createItem() {
                return new Query<>(values.clone());
            }
        };
        Query<Object> mine = pool.getOrCreate();
        mine.parameters[0] = "changed";
        // On the same thread the pool returns the same query, with its parameters restored from
        // "changed" back to "p1".
        assertSame(mine, pool.getOrCreate());
        assertArrayEquals(new String[]{"p1"}, mine.parameters);
        mine.parameters[0] = "changed";
        // reuseOrAcquire keeps a query the calling thread owns and resets it as well.
        assertSame(mine, pool.reuseOrAcquire(mine));
        assertArrayEquals(new String[]{"p1"}, mine.parameters);

        AtomicReference<Query<Object>> other = new AtomicReference<>();
        // From another thread the same query is not reused: that thread gets a new one that
        // records it as owner.
        Thread thread = new Thread(() -> other.set(pool.reuseOrAcquire(mine)));
        thread.start();
        thread.join();
        assertNotSame(mine, other.get());
        assertSame(thread, other.get().ownerThread);
    }
}
