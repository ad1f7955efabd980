package com.miui.zeus.utils.task;

import com.miui.zeus.log.Logger;

/** A task that logs what it throws instead of ending its thread. */
public abstract class NamedTask implements Runnable {
    private final String tag;
    private final String name;

    public NamedTask(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    protected abstract void execute() throws Exception;

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            Logger.error(tag, name, e);
        }
    }
}
