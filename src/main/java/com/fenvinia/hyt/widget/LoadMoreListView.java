/*
 * A ListView that adds a centred text footer and acts as its own scroll listener, calling the
 * registered callback when the last row comes into view. The state field chooses the footer text
 * and also gates the callback: only STATE_MORE fires it. Switching to STATE_LOADING while fetching
 * therefore stops repeated scroll events from asking again.
 */
package com.fenvinia.hyt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a footer that says whether more rows can be loaded, and asks for them when the
 * end of the list is reached.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    public static final int STATE_MORE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    /**
     * Indexed by the state constants 0 to 2, so changeText with any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] TEXTS = {"上拉加载更多", "正在加载…", "没有更多了"};
    private final TextView footer;
    private int state = STATE_MORE;
    private LoadMoreCallBack loadMoreCallBack;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels: at density 2.0 the padding is 24px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText(TEXTS[state]);
        // Added as not selectable, so the footer does not act as a list item.
        addFooterView(footer, null, false);
        // A later setOnScrollListener call on this view would replace this listener and stop
        // load-more.
        setOnScrollListener(this);
    }

    public void setLoadMoreCallBack(LoadMoreCallBack loadMoreCallBack) {
        this.loadMoreCallBack = loadMoreCallBack;
    }

    /**
     * STATE_MORE: more can be loaded, STATE_LOADING: loading, STATE_NO_MORE: no more.
     */
    public void changeText(int state) {
        this.state = state;
        footer.setText(TEXTS[state]);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so "> 1" needs at least one real row. Example: with
        // first 5, visible 6 and total 11, 5 + 6 >= 11 fires. This check runs on every scroll
        // event that shows the end.
        if (state == STATE_MORE && loadMoreCallBack != null && totalItemCount > 1
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMoreCallBack.loadMore();
        }
    }

    public interface LoadMoreCallBack {
        void loadMore();
    }
}
