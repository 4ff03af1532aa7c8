/*
 * Lets the SDK's code name RxJava 2 types by its own aliases. Each alias is the very same type, so
 * values pass between aliased and plain RxJava code unchanged.
 */
package com.bytedance.novel.proguard

/*
 * The SDK's names for the RxJava 2 types it uses (the build ships RxJava 2 itself).
 */
typealias AdRequestTask = io.reactivex.disposables.Disposable
typealias RxObservable<T> = io.reactivex.Observable<T>
typealias RxOnSubscribe<T> = io.reactivex.ObservableOnSubscribe<T>
typealias RxEmitter<T> = io.reactivex.ObservableEmitter<T>
/**
 * The same type as RxEmitter, so the two are interchangeable.
 */
typealias ResultEmitter<T> = io.reactivex.ObservableEmitter<T>
typealias RxSchedulers = io.reactivex.schedulers.Schedulers
typealias MainThreadScheduler = io.reactivex.android.schedulers.AndroidSchedulers
typealias ResultCallback<T> = io.reactivex.functions.Consumer<T>
typealias ResultObserver<T> = io.reactivex.Observer<T>
/**
 * The same type as RxObservable.
 */
typealias ResultObservable<T> = io.reactivex.Observable<T>
/**
 * The same type as RxOnSubscribe.
 */
typealias ObservableAction<T> = io.reactivex.ObservableOnSubscribe<T>
