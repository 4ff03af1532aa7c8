package com.pelsavo.novel.pagereader.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import module.novel.app.event.BookListEvent;

/**
 * Imports a local TXT book: the file is split into chapters at its chapter headings ("第…章"),
 * each chapter's text is cached where the reader looks for local chapters (BookManager.getTXTFile),
 * and the book (id: crc32 of its path, book type 2) is stored with its catalogue (marked as cached,
 * so the reader reads it locally) and put on the shelf.
 */
public class TxtBookUtils {
    private static final Pattern CHAPTER = Pattern.compile("^\\s*第[0-9零一二三四五六七八九十百千万两〇]+[章节回卷集部篇].{0,30}$");
    private static volatile TxtBookUtils instance;

    public static TxtBookUtils getInstance() {
        if (instance == null) {
            synchronized (TxtBookUtils.class) {
                if (instance == null) {
                    instance = new TxtBookUtils();
                }
            }
        }
        return instance;
    }

    /** The file path of a book handed in by another app (file or content address). */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** Imports a book opened from outside the app, off the main thread. */
    public void importBook(Activity activity, String path) {
        new Thread(() -> {
            if (getChapterReader(1, path)) {
                EventBus.getDefault().post(new BookListEvent(1));
            }
        }).start();
    }

    /** Imports a book that DownLocalBookService has just downloaded (already on a worker thread). */
    public void onBackgroundCacheBook(Context context, String path, String fromUrl) {
        if (getChapterReader(1, path)) {
            EventBus.getDefault().post(new BookListEvent(1));
        }
    }

    /** Splits the file into chapters and stores the book; false when the file can't be read. */
    public boolean getChapterReader(int bookType, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        String bookId = MyMd5Utils.crc32(path);
        List<BookChapterBean> chapters = new ArrayList<>();
        String title = file.getName().replaceAll("(?i)\\.txt$", "");
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            String chapterTitle = title;
            while ((line = reader.readLine()) != null) {
                if (CHAPTER.matcher(line).matches()) {
                    if (text.toString().trim().length() > 0) {
                        saveChapter(bookId, chapters, chapterTitle, text.toString());
                    }
                    chapterTitle = line.trim();
                    text.setLength(0);
                } else {
                    text.append(line).append('\n');
                }
            }
            if (text.toString().trim().length() > 0 || chapters.isEmpty()) {
                saveChapter(bookId, chapters, chapterTitle, text.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        CollBookBean book = new CollBookBean();
        book.set_id(bookId);
        book.setName(title);
        book.setBookType(2);
        book.setIsLocal(true);
        book.setChapter_count(String.valueOf(chapters.size()));
        book.setLastChapter(chapters.get(chapters.size() - 1).getTitle());
        book.setLastRead(System.currentTimeMillis());
        BookRepository.getInstance().saveNewCollBook(book);
        BookRepository.getInstance().deleteBookChapter(bookId);
        for (BookChapterBean chapter : chapters) {
            BookRepository.getInstance().updataBookChapter(chapter);
        }
        BookRepository.getInstance().saveUserBook(book, 1);
        // the catalogue is stored: the reader reads it from the database, not from the server
        if (!BookShelfSaveUtils.isHasCatalog(bookId)) {
            BookShelfSaveUtils.saveCateId(bookId);
        }
        return true;
    }

    private void saveChapter(String bookId, List<BookChapterBean> chapters, String title, String content) throws Exception {
        int num = chapters.size() + 1;
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(BookManager.getTXTFile(bookId, title)), StandardCharsets.UTF_8)) {
            writer.write(content);
        }
        chapters.add(new BookChapterBean(bookId + num, title, String.valueOf(num), 0, "", 0, bookId));
    }
}
