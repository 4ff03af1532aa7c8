package com.pelsavo.novel.ui.shelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.renlemex.AccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The shelf tab's edit sheet (menu, 编辑) deletes the ticked book; a pull on the shelf list reloads it from the server. */
@RunWith(RobolectricTestRunner.class)
public class StoreShelfEditTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void editSheetListsTheShelfAndDeletesTheTickedBook() {
        ShelfFragment shelf = openShelf("101", "102");
        shelf.rootView.findViewById(R.id.shelf_more_lay).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lay_manager_book_shelf_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView books = sheet.findViewById(R.id.edit_bookshelf_lv);
        books.measure(0, 0);
        books.layout(0, 0, 1080, 1920);
        Set<String> listed = new HashSet<>();
        for (int i = 0; i < books.getChildCount(); i++) {
            listed.add(((TextView) books.getChildAt(i).findViewById(R.id.ed_mybookshelf_item_name_tv)).getText().toString());
        }
        assertEquals(names(shelf), listed);
        String kept = ((TextView) books.getChildAt(1).findViewById(R.id.ed_mybookshelf_item_name_tv)).getText().toString();
        books.getChildAt(0).performClick(); // ticks the other book
        sheet.findViewById(R.id.edit_bookshelf_del_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_queding_btn).performClick();
        AccountServer.await(() -> names(shelf).equals(Set.of(kept)));
    }

    @Test
    public void pullOnTheShelfListLoadsTheServersShelfAgain() {
        ShelfFragment shelf = openShelf("101");
        addToShelf("102"); // elsewhere: the open shelf doesn't know yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, names(shelf).size());
        AccountServer.await(() -> !shelf.hotBooks.isEmpty()); // the first load is at rest: an answer that comes during the pull ends it

        drag(shelf.rootView, shelf.rootView.findViewById(R.id.shelf_buttom_recycleview), 800);
        AccountServer.await(() -> names(shelf).size() == 2);
    }

    /** A finger drawn over a list of a screen by dy pixels (down when positive), from near its bottom. */
    public static void drag(View screen, View list, int dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen laid out as it is now
        int[] at = new int[2];
        int[] origin = new int[2];
        list.getLocationInWindow(at);
        screen.getLocationInWindow(origin);
        long t = SystemClock.uptimeMillis();
        float x = at[0] - origin[0] + list.getWidth() / 2f;
        float y = at[1] - origin[1] + list.getHeight() - 20;
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A signed-in reader with these books on the server's shelf, on the shelf tab of the main screen. */
    private ShelfFragment openShelf(String... bookIds) {
        server.signIn("13800000062");
        for (String id : bookIds) {
            addToShelf(id);
        }
        ShelfFragment tab = shelfTab();
        AccountServer.await(() -> names(tab).size() == bookIds.length);
        return tab;
    }

    /** The main screen as the app opens it, on its shelf tab. */
    public static ShelfFragment shelfTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShelfFragment shelf = null;
        for (Fragment f : main.fragments) {
            if (f instanceof ShelfFragment) {
                shelf = (ShelfFragment) f;
            }
        }
        main.vp.setCurrentItem(main.fragments.indexOf(shelf));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shelf;
    }

    /** The names of the books the shelf lists (without its trailing add-a-book entry), each once. */
    private static Set<String> names(ShelfFragment shelf) {
        Set<String> names = new HashSet<>();
        for (ShelBookBean b : shelf.shelfBooks) {
            if (b.getId() != null) {
                names.add(b.getName());
            }
        }
        return names;
    }

    private static void addToShelf(String bookId) {
        int[] added = new int[1];
        SystemHttpUtils.addBookShelf(RuntimeEnvironment.getApplication(), bookId, "1", r -> { if (r == 1) added[0] = r; });
        AccountServer.await(() -> added[0] == 1);
    }
}
