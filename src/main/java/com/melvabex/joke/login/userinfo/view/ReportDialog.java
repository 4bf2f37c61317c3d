/*
 * Shows a bottom dialog where the user picks one report reason from a two-column grid, or types
 * one, and sends it to UserActionLog.report. Callers call setData first, because showDialog uses
 * type for both the window height and the reason list. showDialog opens the dialog, then
 * generateData builds keyList and arrayMap and flattens them into dataList: a type-1 header for
 * each category followed by its type-2 reason items, which the adapter shows. Item taps keep a
 * single choice through lastPos and hasChoose. The title view's complete button is enabled from
 * that choice, or from the text box while it is showing.
 */
package com.melvabex.joke.login.userinfo.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.UserActionLog;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends Dialog {

    /**
     * Key of the free-text category, which is always added last.
     */
    private final String REASON_OTHER = "其他原因";

    /**
     * Category keys in display order; ArrayMap iterates in hash order, so this list, not arrayMap,
     * decides the order of dataList.
     */
    private List<String> keyList;
    private ArrayMap<String, List<String>> arrayMap;
    /**
     * Flat list shown by the grid: a type-1 header for each key, followed by its type-2 reason
     * items.
     */
    private List<ReportBean> dataList;

    @BindView(R2.id.editText)
    EditText editText;
    @BindView(R2.id.reportTitleView)
    ReportTitleView reportTitleView;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private ReportAdapter adapter;

    /**
     * Target kind set by setData and compared with TYPE_HOME_PAGE; it is also sent with the
     * report.
     */
    private String type;
    public static final String TYPE_HOME_ARTICLE = "文章";
    public static final String TYPE_HOME_COMMENT = "评论";
    public static final String TYPE_HOME_PAGE = "用户";
    private String reportContentAuthorId;
    private String reportContentId;
    /**
     * Position of the last tapped reason. showDialog resets it to 0, which is always a header
     * because dataList begins with one.
     */
    private int lastPos;
    /**
     * Whether the reason at lastPos is currently chosen; used to restore the complete button when
     * leaving the text box.
     */
    private boolean hasChoose;

    public ReportDialog(@NonNull Activity context) {
        this(context, 0);
    }

    public ReportDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_report);
        ButterKnife.bind(this);
        recyclerView.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);

        initRecyclerView();
        reportTitleView.setIvCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the text box, close goes back to the grid instead of dismissing. It hides
                // the keyboard and restores the complete button from hasChoose, so an earlier grid
                // choice can still be submitted.
                if (editText.getVisibility() == View.VISIBLE) {
                    KeyboardUtils.hideSoftInput(editText);
                    editText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    reportTitleView.changeTvCompleteStatus(hasChoose);
                } else {
                    dismiss();
                }
            }
        });
        reportTitleView.setCompleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason sent is the typed text while the text view shows, else the desc of
                // the bean at lastPos. Headers carry an empty desc.
                ReportBean itemBean = adapter.getItemBean(lastPos);
                String reason = editText.getVisibility() == View.VISIBLE ? editText.getText().toString().trim() : itemBean.desc;
                // Then dismisses. type and the two ids come from setData and are null if it was
                // never called.
                UserActionLog.report(type,
                        reportContentAuthorId,
                        reportContentId,
                        reason);
                dismiss();
            }
        });
        // While the user types, the complete button follows the completion flag that EditTextUtils
        // reports for editText.
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean isCompleted) {
                reportTitleView.changeTvCompleteStatus(isCompleted);
            }
        }, editText);
    }

    private void initRecyclerView() {
        // Two columns: the span lookup below makes headers fill a row and lets reason items share
        // one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type-1 headers span 2 and anything else spans 1, so six reasons under a header
                // take three rows. Before the adapter exists, or for a missing bean, it falls back
                // to a full row.
                return adapter != null && adapter.getItemBean(position) != null ?
                        (adapter.getItemBean(position).type != 1 ? 1 : 2) : 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ReportAdapter();
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position) {
                ReportBean itemBean = adapter.getItemBean(position);
                // A type-1 header with hasMore swaps the grid for the text box. Complete is
                // enabled only if the box still holds non-blank text from an earlier visit, since
                // showDialog does not clear it. Other headers ignore taps.
                if (itemBean.type == 1 && itemBean.hasMore) {
                    editText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    reportTitleView.changeTvCompleteStatus(!StringUtils.isEmpty(editText.getText().toString().trim()));
                } else if (itemBean.type == 2) {
                    // Single choice: tapping the chosen item again toggles it off, and tapping
                    // another first clears the item at lastPos. For example, tap 3 then 5: 3 is
                    // cleared, 5 becomes chosen and lastPos is 5. Tapping 5 again leaves nothing
                    // chosen.
                    if (lastPos == position) {
                        itemBean.setChoose(!itemBean.choose);
                        adapter.notifyItemChanged(position);
                    } else {
                        ReportBean lastBean = adapter.getItemBean(lastPos);
                        lastBean.setChoose(false);
                        adapter.notifyItemChanged(lastPos);
                        itemBean.setChoose(!itemBean.choose);
                        adapter.notifyItemChanged(position);
                    }
                    // hasChoose and the complete button follow the tapped item, so deselecting
                    // disables submitting.
                    hasChoose = itemBean.choose;
                    reportTitleView.changeTvCompleteStatus(itemBean.choose);
                    lastPos = position;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void showDialog() {
        // show() comes first because Dialog runs onCreate on the first show, which binds the views
        // and creates the adapter used below; window attributes are applied afterwards.
        show();
        setDialog();

        // Beans are rebuilt on every show, so choices from an earlier opening are dropped.
        generateData();

        adapter.setData(dataList);
        lastPos = 0;
        hasChoose = false;
        // Each opening starts on the grid with submit disabled.
        editText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        reportTitleView.changeTvCompleteStatus(false);
    }

    public void setData(String type, String reportContentAuthorId, String reportContentId) {
        this.type = type;
        this.reportContentAuthorId = reportContentAuthorId;
        this.reportContentId = reportContentId;
    }

    private void setDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        // Transparent window background, full width, anchored to the bottom of the screen.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The user target gets one more category, a header plus one reason (two rows), hence 493dp
        // against 415dp.
        p.height = TYPE_HOME_PAGE.equals(type) ? ConvertUtils.dp2px(493) : ConvertUtils.dp2px(415);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);
    }

    /**
     * Reuses keyList and arrayMap by clearing them, then fills both and replaces dataList. For an
     * article or comment this gives 14 entries: a header, 6 reasons, a header, 5 reasons, and the
     * REASON_OTHER header at position 13. The user target adds a header and one reason in front,
     * 16 entries in all.
     */
    public void generateData() {
        if (arrayMap == null) {
            arrayMap = new ArrayMap<>();
        } else {
            arrayMap.clear();
        }
        if (keyList == null) {
            keyList = new ArrayList<>();
        } else {
            keyList.clear();
        }

        // The personal-information category is added only for TYPE_HOME_PAGE, and it comes first.
        if (TYPE_HOME_PAGE.equals(type)) {
            List<String> values;
            String key;

            values = new ArrayList<>();
            values.add("头像/昵称/签名违规");
            key = "个人信息问题";
            arrayMap.put(key, values);
            keyList.add(key);
        }

        List<String> values;
        String key;

        key = "违规";
        values = new ArrayList<>();
        values.add("低俗色情");
        values.add("侮辱谩骂");
        values.add("违法行为");
        values.add("政治敏感");
        values.add("垃圾广告");
        values.add("未成年人有害行为");
        arrayMap.put(key, values);
        keyList.add(key);

        key = "不友善";
        values = new ArrayList<>();
        values.add("不尊重女性");
        values.add("引战、制造冲突");
        values.add("恶意诋毁");
        values.add("刷水/骗赞");
        values.add("感官不适");
        arrayMap.put(key, values);
        keyList.add(key);

        key = REASON_OTHER;
        values = new ArrayList<>();
        arrayMap.put(key, values);
        keyList.add(key);

        dataList = new ArrayList<>();
        for (String keyItem : keyList) {
            ReportBean bean1;
            // The REASON_OTHER header is the only one built with true as its last argument; every
            // header gets an empty desc.
            if (REASON_OTHER.equals(keyItem)) {
                bean1 = new ReportBean(1, keyItem, "", true);
            } else {
                bean1 = new ReportBean(1, keyItem, "", false);
            }
            dataList.add(bean1);

            List<String> descList = arrayMap.get(keyItem);
            // REASON_OTHER has an empty list, so only its header is added.
            if (ObjectUtils.isEmpty(descList)) continue;

            for (String desc : descList) {
                ReportBean bean1_1 = new ReportBean(2, "", desc, false);
                dataList.add(bean1_1);
            }
        }
    }
}
