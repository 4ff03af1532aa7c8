package com.bytedance.novel.data.request;

import com.bytedance.novel.docker.Docker;
import com.bytedance.novel.proguard.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One request of the novel API. onNext sends it with the parameter and hands the answer to the
 * observer; asyncRun does that on the io scheduler and delivers on the main thread.
 */
public abstract class RequestBase<P, R> {

    public abstract String getKey();

    public abstract void onNext(P param, Observer<? super R> observer);

    /** The novel API's services, made by the host's network client. */
    public ServiceLocator getRetrofit() {
        return Docker.getInstance().getNetworkProxy().getEndpoint(Docker.NOVEL_API);
    }

    public Observable<R> asyncRun(final P param) {
        return Observable.<R>wrap(new io.reactivex.ObservableSource<R>() {
            @Override
            public void subscribe(Observer<? super R> observer) {
                onNext(param, observer);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
