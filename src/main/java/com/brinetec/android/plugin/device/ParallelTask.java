package com.brinetec.android.plugin.device;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 在后台依次执行多个任务
 */
public class ParallelTask<Result> extends AsyncTask<Callable<Result>, Void, List<Result>> {
    private Exception error;
    private Callback<List<Result>> callback;

    /**
     * 同步执行
     */
    public List<Result> executeSync(Callable<Result> ... callables) {
        List<Result> ret = null;
        try {
            ret = this.execute(callables).get();
            if (null != this.error) {
                ret = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 异步执行
     */
    public void executeWithCallback(Callback callback, Callable<Result> ... callables) {
        this.callback = callback;
        this.execute(callables);
    }

    /**
     * 处理结果
     */
    protected void deliverResult(List<Result> result) {
        if (null != this.callback) {
            if (null == this.error) {
                this.callback.onSuccess(result);
            } else {
                this.callback.onError(this.error);
            }
        }
    }

    protected List<Result> runCallables(Callable<Result> ... callables) {
        List<Result> ret = null;
        if (!ValidationUtils.isArrayEmpty(callables)) {
            List<Future<Result>> futures = new ArrayList<Future<Result>>();
            ExecutorService pool = Executors.newSingleThreadExecutor();
            for (Callable<Result> callable : callables) {
                if (null != callable) {
                    futures.add(pool.submit(callable));
                }
            }
            pool.shutdown();
            if (!ValidationUtils.isCollectionEmpty(futures)) {
                ret = new ArrayList<Result>();
                for (Future<Result> future : futures) {
                    try {
                        ret.add(future.get());
                    } catch (Exception e) {
                        this.error = e;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    protected List<Result> doInBackground(Callable<Result>... params) {
        return runCallables(params);
    }

    @Override
    protected void onPostExecute(List<Result> v) {
        deliverResult(v);
    }

    /**
     * 回调
     */
    public interface Callback<T> {
        /**
         * 成功
         */
        public void onSuccess(T result);

        /**
         * 失败
         */
        public void onError(Exception throwable);
    }
}
