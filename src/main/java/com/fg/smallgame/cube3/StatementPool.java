package com.fg.smallgame.cube3;

import android.util.SparseArray;

import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;

public abstract class StatementPool<T, Q extends Query<T>> {

    public final AbstractDao<T, ?> dao;

    public final String sql;

    public final SparseArray<WeakReference<Q>> instances;

    public final String[] values;

    public StatementPool(AbstractDao<T, ?> dao, final String sql,
                            final String[] values) {
        this.dao = dao;
        this.sql = sql;
        this.values = values;
        instances = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public Q reuseOrAcquire(Q query) {
        if (Thread.currentThread() == query.ownerThread) {
            System.arraycopy(this.values, 0, query.parameters, 0, this.values.length);
            return query;
        }
        return getOrCreate();
    }

    @SuppressWarnings("unchecked")
    public Q getOrCreate() {
        int threadId = android.os.Process.myTid();
        // Process.myTid() may return 0; fall back to the Java thread id then.
        if (threadId == 0) {
            final long javaThreadId = Thread.currentThread().getId();
            if (javaThreadId < 0 || javaThreadId > Integer.MAX_VALUE) {
                throw new RuntimeException(StringDecoder.decode("") + javaThreadId);
            }
            threadId = (int) javaThreadId;
        }
        synchronized (instances) {
            WeakReference<Q> queryRef = instances.get(threadId);
            Q query = queryRef != null ? queryRef.get() : null;
            if (query == null) {
                purgeCollected();
                query = createItem();
                instances.put(threadId, new WeakReference<>(query));
            } else {
                System.arraycopy(this.values, 0, query.parameters, 0, this.values.length);
            }
            return query;
        }
    }


    public void purgeCollected() {
        synchronized (instances) {
            for (int i = instances.size() - 1; i >= 0; i--) {
                WeakReference<Q> ref = instances.valueAt(i);
                Q query = ref.get();
                if (query == null) {
                    int key = instances.keyAt(i);
                    instances.remove(key);
                }
            }
        }
    }

    public abstract Q createItem();
}
