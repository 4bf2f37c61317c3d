/*
 * Search screen UI: on start it asks the presenter for hot words, shows them in a two-column grid,
 * and opens a web search for a tapped hot word, for the typed text on the search button, or on the
 * keyboard's search key. The URL returned with the hot words is kept and passed to each search,
 * and it stays null until that response arrives. Typed text toggles the clear button and the
 * search label's color.
 */
package com.melvabex.joke.search.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.componentservice.module.search.SearchBean;
import com.melvabex.joke.componentservice.module.search.SearchHotWordBean;
import com.melvabex.joke.search.R;
import com.melvabex.joke.search.R2;
import com.melvabex.joke.search.presenter.SearchContract;

import java.util.List;

public class SearchFragment extends BaseMvpFragment<SearchContract.Presenter> implements SearchContract.View {

    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.fl_back)
    FrameLayout flBack;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private HotWordAdapter hotWordAdapter;
    private Activity act;
    /**
     * Search base URL from the last non-null hot-word response; it is null before one arrives.
     */
    private String url;
    private int search_hint_color;
    private int search_text_color;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Captures the host activity here for later use by initRecyclerView and onFlBackClicked.
        act = getActivity();
        return R.layout.search_fragment_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        reqHotWord();
        // Must precede initListeners, which attaches its click listener to the adapter created
        // here.
        initRecyclerView();
        // Both colors are read before initListeners because the text listener uses them.
        search_hint_color = getResources().getColor(R.color.search_hint_color);
        search_text_color = getResources().getColor(R.color.search_text_color);
        initListeners();
    }

    private void initListeners() {
        hotWordAdapter.setOnItemClickListener(new HotWordAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position) {
                SearchHotWordBean bean = (SearchHotWordBean) hotWordAdapter.getItemBean(position);
                if (bean == null) {
                    return;
                }
                // A null hot word becomes an empty string, so goActivity shows the prompt toast
                // instead of searching.
                String searchContent = StringUtils.null2Length0(bean.hotWord);
                goActivity(searchContent);
            }
        });

        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                // When the text listener reports input as completed, the clear icon appears and
                // the search label uses the text color; otherwise the icon hides and the label
                // uses the hint color.
                ivDelete.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
                tvSearch.setTextColor(isCompleted ? search_text_color : search_hint_color);
            }
        }, etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    goActivity(content);
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(act, 2) {
            @Override
            public boolean canScrollVertically() {
                // Disables the grid's own vertical scrolling; the two columns fill row by row.
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        hotWordAdapter = new HotWordAdapter(act);
        recyclerView.setAdapter(hotWordAdapter);
    }

    private void reqHotWord() {

        getPresenter().getSearchHotWord();

    }

    @Override
    public void initValues(Bundle bundle) {

    }

    @OnClick(R2.id.fl_back)
    public void onFlBackClicked() {
        // Closes the hosting activity, not just this fragment.
        act.finish();
    }

    @OnClick(R2.id.tv_search)
    public void onTvSearchClicked() {
        String searchContent = etSearch.getText().toString().trim();
        goActivity(searchContent);
    }

    @OnClick(R2.id.iv_delete)
    public void onViewClicked() {
        etSearch.setText("");
    }

    private void goActivity(String searchContent) {
        // Typed input is trimmed first, so "  " counts as empty and only shows the prompt toast.
        if (ObjectUtils.isEmpty(searchContent)) {
            ToastUtils.showShort("请输入关键字");
            return;
        }
        WebViewActivity.startActivity(searchContent, url);
    }

    @Override
    public void onGetSearchHotWordSuccess(SearchBean searchBean) {
        // A null bean leaves the grid and the url unchanged.
        if (ObjectUtils.isEmpty(searchBean)) return;
        List<SearchHotWordBean> list = searchBean.list;
        url = searchBean.url;
        hotWordAdapter.setData(list);
    }
}
