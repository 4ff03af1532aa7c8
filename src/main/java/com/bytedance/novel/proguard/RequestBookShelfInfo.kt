/*
 * Runs the bookshelf check request and hands its result to an observer. onNext casts its input to
 * BookShelfParam and calls request. request builds an identify_data JSON of book id and numeric
 * book type and sends it through BookShelfApi.checkShelf. ShelfCallBack then passes the parsed
 * BookShelfCheckData or the error to the observer.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.request.RequestBase
import com.bytedance.novel.data.net.ResultWrapperCallBack
import org.json.JSONObject

class RequestBookShelfInfo: RequestBase<Any?, Any>() {
    override fun onNext(t: Any?, observer: ResultObserver<Any>?) {
        // The input must be a BookShelfParam and the observer non-null, or the cast or !! throws.
        request(t as BookShelfParam, observer!!)
    }

    fun request(t: BookShelfParam, observer: ResultObserver<in BookShelfCheckData>) {
        val paraShelf = JSONObject()
        // A null book type is sent as 0, and a non-numeric one throws NumberFormatException before
        // any request is made. For example, bookType "2" yields
        // {"identify_data":{"book_id":…,"book_type":2}}. putOpt leaves out book_id when it is
        // null.
        paraShelf.putOpt(
            "identify_data",
            JSONObject().putOpt("book_id", t.bookId)
                .putOpt("book_type", (t.bookType ?: "0").toInt())
        )
        val bookShelfRequest = retrofit.getService(BookShelfApi::class.java)!!
        bookShelfRequest.checkShelf(t.bookId, t.bookType,
            paraShelf.toString()).enqueue(
            ShelfCallBack(observer)
        )
    }

    override fun getKey(): String {
        return "RequestBookShelfInfo"
    }

    private class ShelfCallBack(private val observer: ResultObserver<in BookShelfCheckData>) : ResultWrapperCallBack<BookShelfCheckData>() {
        override fun onError(t: Throwable) {
            observer.onError(t)
        }

        /**
         * Assumes data is a BookShelfCheckData and raw is non-null; otherwise the cast or !!
         * throws.
         */
        override fun onSuccess(data: Any?, raw: Response?) {
            handleResult(data as BookShelfCheckData, raw!!)
        }

        private fun handleResult(result: BookShelfCheckData, raw: Response) {
            observer.onNext(result)
        }
    }
}
