package com.miui.zeus.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.CollectionUtils;
import com.miui.zeus.utils.TaskExecutors;
import com.miui.zeus.utils.TimeUtils;
import com.miui.zeus.utils.task.NamedTask;
import com.miui.zeus.utils.device.BitmapLoader;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.file.FileUtils;
import com.miui.zeus.utils.file.IoUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;

public class FrameAnimDrawable extends Drawable {

    private static final String TAG = StringCipher.decode("", "");
    private static final long DEFAULT_TIMEOUT = 2 * TimeUtils.ONE_SECOND;
    private Object lock = new Object();
    private String path;
    FrameState state;

    boolean loop;

    public FrameAnimDrawable(String path) {
        this(path, true);
    }

    public FrameAnimDrawable(String path, boolean loop) {
        this.path = path;
        state = new FrameState();
        this.loop = loop;
    }

    // Blocks until the first frame is available or the timeout elapses; never waits on the handler's own thread.
    public void awaitLoad(long timeout) {
        SystemInfo.assertNotMainThread();
        if (Looper.myLooper() == AppUtils.getWorkerHandler().getLooper()) {
            return;
        }
        synchronized (lock) {
            try {
                if (state.current == null) {
                    if (timeout <= 0) {
                        timeout = DEFAULT_TIMEOUT;
                    }
                    lock.wait(timeout);
                }
            } catch (Exception e) {
                Logger.e(TAG, StringCipher.decode("", ""), e);
            }
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable current = state.current;
        if (current == null) {
            return;
        }
        Rect rect = current.getBounds();
        Logger.d(TAG, StringCipher.decode("", "") + rect);
        if (state.boundsChanged(rect)) {
            Rect rect2 = getBounds();
            Logger.d(TAG, StringCipher.decode("", "") + rect2);
            current.setBounds(getBounds());
        }
        current.draw(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        Drawable current = state.current;
        if (current == null) {
            return -1;
        }
        return current.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        Drawable current = state.current;
        if (current == null) {
            return -1;
        }
        return current.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        Drawable current = state.current;
        if (current == null) {
            return -1;
        }
        return current.getOpacity();
    }

    @Override
    public void invalidateSelf() {
        TaskExecutors.post(new Runnable() {
            @Override
            public void run() {
                FrameAnimDrawable.super.invalidateSelf();
            }
        });
    }

    @Override
    public void setAlpha(int alpha) {
        Drawable current = state.current;
        if (current == null) {
            return;
        }
        current.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        Drawable current = state.current;
        if (current == null) {
            return;
        }
        current.setColorFilter(cf);
    }

    protected class FrameState extends ConstantState {

        private Drawable current;
        private Drawable previous;
        private FrameLoader loader;
        private int[] durations;
        int loadedCount;

        private FrameState() {
            loader = FrameLoader.create(path);
            AppUtils.getWorkerHandler().post(new InitTask());
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            return FrameAnimDrawable.this;
        }

        // Decodes the given frame, swaps it in and schedules the next one after the frame's duration.
        private void loadFrame(final int frameIndex) {
            SystemInfo.assertNotMainThread();
            Bitmap bitmap = BitmapLoader.decodeBitmap(loader.getFrameFile(frameIndex).getAbsolutePath());
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            if (previous != null && previous instanceof BitmapDrawable) {
                Bitmap tmp = ((BitmapDrawable) previous).getBitmap();
                if (tmp != null && !tmp.isRecycled()) {
                    tmp.recycle();
                }
            }
            boolean first = current == null;
            previous = current;
            current = new BitmapDrawable(AppUtils.getContext().getResources(), bitmap);
            if (first) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
            current.setBounds(0, 0, current.getIntrinsicWidth(), current.getIntrinsicHeight());
            FrameAnimDrawable.this.invalidateSelf();
            int delayMillis = FrameAnimDrawable.this.state.durations[frameIndex];
            AppUtils.getWorkerHandler().postDelayed(new NamedTask(StringCipher.decode("", ""),
                    StringCipher.decode("", "")) {
                @Override
                protected void execute() throws Exception {
                    int next = frameIndex + 1;
                    if (next >= state.loadedCount && loop) {
                        next = 0;
                    } else if (next >= state.loadedCount) {
                        return;
                    }
                    loadFrame(next);
                }
            }, delayMillis);
        }

        private class InitTask extends NamedTask {

            public InitTask() {
                super(StringCipher.decode("", ""),
                        StringCipher.decode("", "") + path +
                                StringCipher.decode("", ""));
            }

            // Deletes cached frame directories older than seven days.
            private void cleanOldFiles() {
                File[] listFiles = new File(FrameLoader.CACHE_DIR).listFiles();
                if (CollectionUtils.isEmpty(listFiles)) {
                    return;
                }
                for (int i = 0; i < listFiles.length; i++) {
                    File file = listFiles[i];
                    long lastModified = file.lastModified();
                    Logger.d(TAG, StringCipher.decode("", "") + lastModified);
                    if (file != null && file.isDirectory() && TimeUtils.isExpired(lastModified, 7 * TimeUtils.ONE_DAY)) {
                        FileUtils.deleteRecursively(file);
                    }
                }
            }

            @Override
            protected void execute() throws Exception {
                cleanOldFiles();
                FileInputStream fis = null;
                try {
                    if (!loader.isReady()) {
                        if (TextUtils.isEmpty(path)) {
                            return;
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            return;
                        }
                        fis = new FileInputStream(file);
                        synchronized (loader) {
                            loader.load(fis);
                        }
                    }
                    loadedCount = loader.getLoadedCount();
                    durations = loader.getDurations();
                    if (!isComplete()) {
                        return;
                    }
                    loadFrame(0);
                } catch (Exception e) {
                    Logger.e(TAG, StringCipher.decode("", "") + path +
                            StringCipher.decode("", ""), e);
                } finally {
                    IoUtils.closeQuietly((Closeable) fis);
                }
            }
        }

        private boolean isComplete() {
            if (!loader.isReady()) {
                return false;
            }
            if (durations == null || durations.length <= 0) {
                return false;
            }
            if (loadedCount != durations.length) {

                return false;
            }
            return true;
        }

        private boolean boundsChanged(Rect bounds) {
            if (bounds == null) {
                bounds = new Rect();
            }
            Rect rect = FrameAnimDrawable.this.getBounds();
            return !bounds.equals(rect);
        }
    }
}
