package support.novel.app.ui.home.fragment.ranking;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.ui.home.fragment.ranking.HomeRankingListFragment;

import java.util.ArrayList;

/**
 * The type of the cached ranking list (a list of books).
 */
public class RankingListTypeToken extends TypeToken<ArrayList<BookItemBean>> {

    public RankingListTypeToken(HomeRankingListFragment fragment) {
    }
}
