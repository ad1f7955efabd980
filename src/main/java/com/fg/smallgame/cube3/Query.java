package com.fg.smallgame.cube3;

/** A query's parameters, owned by the thread that made it (see {@link StatementPool}). */
public class Query<T> {
    /**
     * Set when the object is built, so the owner is the constructing thread.
     */
    public final Thread ownerThread = Thread.currentThread();
    public final String[] parameters;

    public Query(String[] parameters) {
        this.parameters = parameters;
    }
}
