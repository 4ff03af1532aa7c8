/*
 * Reads the book endpoints into the app's beans and checks their fields. The get helper sends a
 * plain GET through NonEncryptedTask and returns the body, or the failure as text. The data helper
 * reads full URLs with Gson and requires code 0; it sends other paths through HttpCall against
 * BASE_URL and requires its success callback. The first test covers book detail, two chapter
 * pages, the decrypted text of the last chapter, ranking and author. The second registers a guest
 * and checks recommendations, chapter detail and the reading record for that guest's uid.
 */
package com.pelsavo.novel.bean.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bytedance.novel.data.NovelRecommendData;
import com.bytedance.novel.data.NovelRecommendDataWrapper;
import com.bytedance.novel.data.NovelRecordData;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.docker.Docker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.AuthorOutBean;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.decryption.AES256;
import com.pelsavo.novel.utils.other.MyDecryptUtils;
import com.renlemex.base.http.BaseOkHttpTask;
import com.renlemex.base.http.NonEncryptedTask;
import com.renlemex.common.ApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The book paths (detail, chapter list in pages, chapter text, ranking, author; the novel SDK's
 * recommendations, chapter detail and reading record) read into the app's
 * own beans through HttpCall, the app's request layer (chapter text and the SDK's paths over the
 * app's OkHttp request task).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerBooksTest {

    /**
     * Each of the three callbacks stores a string in ref, so a failure or network error gives text
     * rather than leaving ref empty. The value returned is whatever ApiTest.await yields for ref.
     */
    private static String get(String url) {
        AtomicReference<String> ref = new AtomicReference<>();
        new NonEncryptedTask(null).sendHttpRequest(url, BaseOkHttpTask.HTTP_TYPE_GET, new HashMap<>(), null, new BaseOkHttpTask.OkHttpCallback() {
            public void onFail(Exception e) {
                ref.set("fail " + e);
            }

            public void onNetworkException(Exception e) {
                ref.set("network " + e);
            }

            public void onResponse(String body) {
                ref.set(body);
            }
        });
        return ApiTest.await(ref);
    }

    private static <T> T data(String path, TypeToken<ComBaseBean<T>> type) {
        if (path.contains("://")) {
            // the novel SDK's own paths (no "msg" in their answers), not HttpCall's
            ComBaseBean<T> bean = new Gson().fromJson(get(path), type.getType());
            // Code 0 is the only success check on this branch: any other code fails the test
            // before the data is read.
            assertEquals(0, bean.getCode());
            return bean.getData();
        }
        // ref holds either the bean from success or the message from errorMsg, so the instanceof
        // assertion below prints the server's message when it fails.
        AtomicReference<Object> ref = new AtomicReference<>();
        HttpCall.create().get(new HashMap<>(), HttpContents.BASE_URL, path, type, new HttpCallLinster() {
            public void success(ComBaseBean bean) {
                ref.set(bean);
            }

            public void errorMsg(String msg) {
                ref.set(msg);
            }

            // Left empty because the result comes only from success or errorMsg.
            public void complete() {
            }
        });
        Object answer = ApiTest.await(ref);
        assertTrue(String.valueOf(answer), answer instanceof ComBaseBean);
        // The cast is unchecked: T is fixed only by the TypeToken the caller passes, so the token
        // and the assigned type must agree.
        return ((ComBaseBean<T>) answer).getData();
    }

    @Test
    public void detailChaptersInPagesTextRankingAndAuthor() {
        CollBookBean book = data(HttpContents.BOOKDEATIAL_URL + "?book_id=103", new TypeToken<ComBaseBean<CollBookBean>>() {
        });
        assertEquals("Orchard Letters", book.getName());
        assertEquals("4", book.getChapter_count());

        // With four chapters and a page size of 3, page 1 holds chapters 1 to 3 with is_last_page
        // 0, and page 2 holds only chapter 4 with is_last_page 1. That is why the first entry of
        // page 2 is the fourth chapter.
        PageOutBean first = data(HttpContents.CHAPTERDIR_URL + "?book_id=103&page=1&size=3", new TypeToken<ComBaseBean<PageOutBean>>() {
        });
        PageOutBean last = data(HttpContents.CHAPTERDIR_URL + "?book_id=103&page=2&size=3", new TypeToken<ComBaseBean<PageOutBean>>() {
        });
        assertEquals(0, first.getIs_last_page());
        assertEquals(1, last.getIs_last_page());
        BookChapterBean fourth = last.getList().get(0);
        assertEquals("Harvest", fourth.getTitle());
        // The chapter's url is fetched as raw text and decrypted by AES256.decodeStr with the
        // app's AES and RSA keys. Only the start of the plain text is compared.
        assertTrue(AES256.decodeStr(get(fourth.getUrl()), MyDecryptUtils.getAesKey(), MyDecryptUtils.getRsaKey(), null).startsWith("At harvest they picked"));

        ArrayList<BookItemBean> ranked = data(HttpContents.TUIJIAN_BANG_URL + "?tab=0&page=1&size=2", new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
        });
        assertEquals(2, ranked.size());
        assertEquals(103, ranked.get(0).id);

        AuthorOutBean author = data(HttpContents.AUTHOR_LIST_URL + "?book_id=103", new TypeToken<ComBaseBean<AuthorOutBean>>() {
        });
        assertEquals("Mara Quill", author.getInfo().getAuthor());
        assertEquals(2, author.getList().size());
    }

    @Test
    public void novelSdkRecommendsOpensTheReaderUrlsChapterAndRecordsTheReading() {
        // The guest's uid and the same dev value identify the user on every SDK path below, so the
        // record and the recommendations belong to this guest.
        String uid = new Gson().fromJson(get(HttpContents.BASE_URL + "muser/guestReg?dev=sdk-dev"), JsonObject.class)
                .getAsJsonObject("data").get("uid").getAsString();
        String api = Docker.NOVEL_API + "api/novel/open/";
        String who = "uid=" + uid + "&dev=sdk-dev";
        NovelRecommendDataWrapper rec = data(api + "book/recommend/v1/?count=2&recommend_type=1&" + who, new TypeToken<ComBaseBean<NovelRecommendDataWrapper>>() {
        });
        assertEquals(2, rec.getRecommendDataList().size());
        NovelRecommendData top = rec.getRecommendDataList().get(0);
        assertEquals("103", top.getBookID());
        // The reader URL carries another URL in its url query parameter. That inner URL is parsed
        // to read book_id and item_id.
        Uri reader = Uri.parse(Uri.parse(top.getReaderUrl()).getQueryParameter("url"));
        assertEquals("103", reader.getQueryParameter("book_id"));

        // Asks for the item after the one the reader opens at. For example, an item_id of 41 makes
        // the request for 42.
        long second = Long.parseLong(reader.getQueryParameter("item_id")) + 1;
        NovelChapterDetailInfo chapter = data(api + "chapter/detail/v1/?item_id=" + second + "&" + who, new TypeToken<ComBaseBean<NovelChapterDetailInfo>>() {
        });
        assertEquals("Blossom Week", chapter.getTitle());
        // isNewUser is a string, and this freshly registered guest is expected to get "1".
        assertEquals("1", chapter.getStrategy().isNewUser());

        // The test expects the chapter detail request to have recorded the reading, so chapter 2
        // shows as last read.
        ArrayList<NovelRecordData> record = data(api + "book/record/v1/?" + who, new TypeToken<ComBaseBean<ArrayList<NovelRecordData>>>() {
        });
        assertEquals("2", record.get(0).getLastReadNumber());
        // Asked again without recommend_type after that reading, the recommendations must no
        // longer lead with book 103.
        rec = data(api + "book/recommend/v1/?count=2&" + who, new TypeToken<ComBaseBean<NovelRecommendDataWrapper>>() {
        });
        assertNotEquals("103", rec.getRecommendDataList().get(0).getBookID());
    }
}
