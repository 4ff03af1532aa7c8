/*
 * Supplies chapter text to the reader. fetchRawData asks the data source named by the client's
 * config for a chapter's detail. parseChapterContent then turns that content into a title line
 * followed by one cleaned line per paragraph. Along the way it records the chapter with the client
 * and compares the counted characters with the word count carried by the data. It also reports
 * parse errors and the time parsing took.
 */
package com.bytedance.novel.proguard;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.novel.data.NovelDataManager;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.data.source.DataCallback;
import com.bytedance.novel.data.source.DataResponse;
import com.bytedance.novel.data.source.NovelDataSource;
import com.bytedance.novel.data.source.NovelRequest;
import com.bytedance.novel.data.source.RequestType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.dragon.reader.lib.BaseReaderClient;
import com.dragon.reader.lib.ChapterResult;
import com.dragon.reader.lib.ChapterRequest;
import com.dragon.reader.lib.BaseDataProvider;
import com.dragon.reader.lib.DataProvider;
import com.dragon.reader.lib.TextSplitter;
import com.dragon.reader.lib.ReaderLine;

/**
 * Default ReaderDataProvider
 */
public class ReaderDataProvider extends BaseDataProvider {
    public NovelDataManager dataManager;

    /**
     * Optional settings; every use here checks it for null first.
     */
    public InitPara config;

    public ReaderDataProvider() {

    }

    public void setConfig (InitPara config) {
        this.config = config;
    }

    /**
     * Pairs a chapter id with its fetched detail so the reader can show its title.
     */
    public static class ChapterSource implements DataProvider {
        public String itemId;
        public NovelChapterDetailInfo chapterDetail;

        public ChapterSource(@NonNull String itemId, @NonNull NovelChapterDetailInfo chapterDetail) {
            this.itemId = itemId;
            this.chapterDetail = chapterDetail;
        }

        @Override
        @NonNull
        public String getItemId() {
            return itemId;
        }

        @Override
        @NonNull
        public String getTitle() {
            return chapterDetail.getTitle();
        }

        @NonNull
        public NovelChapterDetailInfo getChapterDetail() {
            return chapterDetail;
        }
    }

    /**
     * Init the data provider
     * @param context the context to use.
     */
    public ReaderDataProvider(String para, Context context) {
        // Initializes the shared data manager only while its inited flag is still false, so
        // repeated construction does not initialize it again.
        this.dataManager = NovelDataManager.INSTANCE;
        if (!dataManager.getInited().get()) {
            dataManager.init(context);
        }
    }

    /**
     * Request the chapter content
     * @param request the chapter request
     * @return {@link ChapterResult}
     */
    @Override
    @NonNull
    public ChapterResult fetchRawData(@NonNull ChapterRequest request) {
        // Uses the value returned by request, since the callback ignores its response. The
        // request's client must be a ReaderClient.
        NovelChapterDetailInfo result = (NovelChapterDetailInfo) NovelDataSource.INSTANCE
                .getDataSource(((ReaderClient) request.getClient()).getConfig().getDataSourceKey())
                .request(new NovelRequest(request.getItemId(), RequestType.CHAPTER_DETAIL, 0,
                        new ArrayList<Object>(), new HashMap<String, Object>()), new DataCallback() {
            @Override
            public void onDataResponse(DataResponse response) {
                // Do nothing.
            }
        });

        if (result != null) {
            NovelLog.INSTANCE.debug("NovelSdk.DefaultReaderDataProvider", "fetchRawData result: " + result.getTitle() + " " + result.getContent().length());
        }
        // A null detail produces an empty line list instead of a parse.
        return new ChapterResult<>(new ChapterSource(request.getItemId(), result), result != null ? parseChapterContent(request.getClient(), result) : new ArrayList<ReaderLine>());
    }

    private List<ReaderLine> parseChapterContent(@NonNull BaseReaderClient readerClient, @NonNull NovelChapterDetailInfo chapterDetailInfo) {
        String content = chapterDetailInfo.getContent();
        // Empty or null content returns no lines at all, not even the title.
        if (TextUtils.isEmpty(content)) {
            return new ArrayList<>();
        }

        // True only when config asks for keyword index -1 and names this exact chapter id.
        boolean shouldLocate = config != null && config.getKeyWordIndex() == -1L && !TextUtils.isEmpty(config.getChapterId()) && config.getChapterId().equals(chapterDetailInfo.getItemId());

        Long timeCostStart = SystemClock.elapsedRealtime();
        TextSplitter textSplitter = new TextSplitter();
        List<ReaderLine> readerLines = new ArrayList<ReaderLine>();
        // Recording happens before splitting, so even a chapter that fails to parse is recorded.
        readerClient.getChapterRecorder().recordChapter(chapterDetailInfo.getItemId());

        // The title comes first as line type 1; paragraphs follow as type 2.
        readerLines.add(new ReaderLine(chapterDetailInfo.getTitle(), 1));
        int charSum = 0;
        try {
            List<String> chapterParas = textSplitter.split(content, client);
            if (config != null) {
                config.getKeyWord();
            }

            StringBuilder fullContent = new StringBuilder();
            fullContent.append(chapterDetailInfo.getTitle());

            int lineIndex = 0;
            for (String chapterPara : chapterParas) {
                try {
                    // Converts HTML markup and entities to plain text; if conversion throws, the
                    // raw paragraph is kept.
                    chapterPara = Html.fromHtml(chapterPara).toString();
                } catch (Throwable e) {
                    NovelLog.INSTANCE.error("NovelSdk.DefaultReaderDataProvider", "[parseDataV2] " + e.getMessage());
                }
                // Removes literal backslash-n sequences, trims, then strips ideographic spaces
                // (U+3000), which trim does not treat as whitespace.
                String currentPara = chapterPara.replace("\\n", "").trim().replaceAll("\u3000", "");

                // Paragraph indices start at 0 and count only paragraphs, not the title.
                readerLines.add(new ReaderLine(lineIndex, String.valueOf("") + currentPara, 2));
                if (shouldLocate) {
                    fullContent.append("");
                    fullContent.append(currentPara);
                }
                // The count covers cleaned paragraph text only and excludes the title.
                charSum += currentPara.length();
                lineIndex++;
            }
            checkWordCount(charSum, chapterDetailInfo);
        } catch (Exception e) {
            e.printStackTrace();
            String chapter = chapterDetailInfo.getItemId();
            String book = client.getBookProvider().getBook().getBookId();
            ErrorLogger.INSTANCE.reportError("novel_sdk_parse_chapter_result", 1004, "book:" + book + " chapter:" + chapter + " parse error:" + e);
        }
        // The elapsed time covers recording, splitting and cleaning, and it is reported on both
        // success and failure.
        Long timeCost = SystemClock.elapsedRealtime() - timeCostStart;
        JSONObject metrics = new JSONObject();
        try {
            metrics.put("cost", timeCost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportUtil.INSTANCE.reportEventWithSource(readerClient, "novel_sdk_parse_chapter_cost", new JSONObject(), metrics);
        return readerLines;
    }

    /**
     * Reports one result code per chapter: 1001 for a missing word count, 1003 for a non-numeric
     * one, 1002 when the counts differ by more than 20, and 0 otherwise. For example, 3000 counted
     * against "3015" gives 0, while against "3025" it gives 1002.
     */
    private void checkWordCount(int charSum, @NonNull NovelChapterDetailInfo chapterDetailInfo) {
        String chapter = chapterDetailInfo.getItemId();
        String book = client.getBookProvider().getBook().getBookId();
        String chapterWord = chapterDetailInfo.getNovelData().getWordNumber();
        if (TextUtils.isEmpty(chapterWord)) {
            ErrorLogger.INSTANCE.reportError("novel_sdk_parse_chapter_result", 1001, "book:" + book + " chapter:" + chapter + " service return null chapter word");
            return;
        }

        try {
            int backendWordSum = Integer.valueOf(chapterWord);
            if (Math.abs(charSum - backendWordSum) > 20) {
                ErrorLogger.INSTANCE.reportError("novel_sdk_parse_chapter_result", 1002, "word sum is not fit bookid:" + book + " chapter:" + chapter);
            } else {
                ErrorLogger.INSTANCE.reportError("novel_sdk_parse_chapter_result", 0, "parse success");
            }
        } catch (NumberFormatException e) {
            NovelLog.INSTANCE.error("NovelSdk.DefaultReaderDataProvider", "checkWordSum error:" + e);
            ErrorLogger.INSTANCE.reportError("novel_sdk_parse_chapter_result", 1003, "book:" + book + " chapter:" + chapter + " word is not number:" + chapterWord);
        }
    }
}
