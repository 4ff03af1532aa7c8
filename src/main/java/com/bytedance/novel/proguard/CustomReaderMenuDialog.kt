/*
 * Holds the dialog's callback helpers, chiefly for adding the current book to the shelf.
 * AddShelfRunnable caches the add_bookshelf view and wires its click. A click on a
 * ReaderClientWrapper asks its data source to add the book, and AddShelfCallback applies the
 * result: on success it updates the book info, dialog state and report, and on failure it shows a
 * toast.
 */
package com.bytedance.novel.proguard

import android.view.View
import android.widget.Toast
import com.bytedance.novel.data.NovelDataManager
import com.bytedance.novel.data.NovelSimpleInfo
import com.bytedance.novel.pangolin.R

class CustomReaderMenuDialog {
    object NoOpClickListener: View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    /**
     * Works as a lazy supplier: each invoke looks the ConfigProvider service up on the client
     * again.
     */
    class ServiceLookup(private val client: ReaderClient): () -> ConfigProvider {
        override fun invoke(): ConfigProvider =
            ClientUtils.findService(this.client, ConfigProvider::class.java)
    }

    object ErrorLogConsumer: ResultCallback<Throwable> {
        override fun accept(throwable: Throwable) {
            NovelLog.error("NovelSdk.CustomReaderMenuDialog", throwable.message)
        }
    }

    object NoOpRunnableFirst: Runnable {
        override fun run() {}
    }

    object NoOpRunnableSecond: Runnable {
        override fun run() {}
    }

    class AddShelfRunnable(private val dialog: CustomReaderMenuDialog) : Runnable {
        override fun run() {
            // The view is looked up once and cached on the dialog, and later runs reuse it.
            if (this.dialog.addBookshelfView == null) {
                this.dialog.addBookshelfView = this.dialog.getNavTopLayout().findViewById(R.id.add_bookshelf)
            }
            this.dialog.addBookshelfView?.let {
                it.text = "加入书架"
            }
            this.dialog.addBookshelfView?.let {
                it.setOnClickListener(AddShelfClickListener(this))
            }
        }

        class AddShelfClickListener(private val runnable: AddShelfRunnable) : View.OnClickListener {
            override fun onClick(v: View?) {
                val client = this.runnable.dialog.getReaderClient()
                // Clicks on other client types do nothing; the outcome arrives in
                // AddShelfCallback.
                if (client is ReaderClientWrapper) {
                    val curBook = client.bookContext
                    val bookInfo = curBook.bookInfo
                    val listener = AddShelfCallback(bookInfo, this, client)
                    client.dataSource?.addToBookShelf(bookInfo, listener)
                }
            }

            internal class AddShelfCallback(private val bookInfo: BookInfo?, private val listener: AddShelfClickListener, private val client: ReaderClient?) : ResultObserver<Any> {
                override fun onSubscribe(task: AdRequestTask) {}

                /**
                 * Reached through onNext, which casts every emitted value to String; the client
                 * must be a ReaderClientWrapper and bookInfo must be non-null, or the casts and !!
                 * throw.
                 */
                fun onSuccess(resp: String) {
                    val dialog = this.listener.runnable.dialog
                    val clientUtils = this.client as ReaderClientWrapper
                    clientUtils.dataSource?.apply {
                        onAddBookShelfSuccess(dialog.context)
                    }
                    val book1 = clientUtils.bookContext
                    val b = book1.bookInfo
                    if (b is NovelSimpleInfo) {
                        // The shared book info is flagged as in shelf and written back, so later
                        // reads see the flag.
                        b.inShelf = "1"
                        clientUtils.bookContext.updateBookInfo(b)
                    }

                    val id = bookInfo!!.bookId
                    // The id comes from the bookInfo captured at click time, not from the context
                    // updated above.
                    NovelDataManager.getNovelInfoById(id, (this.client as ReaderClientWrapper).config.sourceId)
                    dialog.showInShelfState()
                    dialog.reportAddBookshelfStatic()
                    NovelLog.error("NovelSdk.CustomReaderMenuDialog", "succeed $resp")
                }

    
                override fun onNext(data: Any) {
                    onSuccess(data as String)
                }

                /**
                 * A failure leaves the book info and the dialog state untouched; the user only
                 * sees a short toast.
                 */
                override fun onFailure(ex: Throwable) {
                    NovelLog.error("NovelSdk.CustomReaderMenuDialog", "failed ${ex.message}")
                    val c = this.listener.runnable.dialog.context
                    Toast.makeText(c, "加入书架失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
