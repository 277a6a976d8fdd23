/*
 * Shows a full-screen picker where the user chooses and reorders practice sub-courses taken from
 * the cached full sub-course list. initData reads the cached full and selected lists,
 * initAdapterForRecycleView splits the full list into added and unadded ChannelItems by matching
 * ids, and setDataForView hands both to a ChannelTagView and wires its callbacks. Each add,
 * remove, drag or swipe callback keeps addedChannels, unAddedChannels and
 * selectedSubCourseLocalBeans in step and sets isChange. A drag also writes the reordered full
 * list to the cache at once. On confirm, a changed selection is cached and the listener runs after
 * the popup has dismissed; with no change the popup just closes.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.google.gson.Gson;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zga.channeltagview.bean.ChannelItem;
import com.zga.channeltagview.bean.GroupItem;
import com.zga.channeltagview.listener.OnChannelItemClicklistener;
import com.zga.channeltagview.listener.OnPopItemClickListener;
import com.zga.channeltagview.listener.UserActionListener;
import com.zga.channeltagview.view.ChannelTagView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.MyLog;

import java.util.ArrayList;

public class SubCourseListPop extends FullScreenPopupView {
    private ChannelTagView channelTagView;
    private Context mContext;
    /**
     * Loaded in initData. If the cache yields null or an empty list, no channels are built and no
     * tag-view callbacks are attached.
     */
    private ArrayList<SubCourseLocalBean> subCourseLocalBeans;//子科目列表
    //所点选(已添加)子科目列表（用于确认、堆栈的练习科目数据源）
    private ArrayList<SubCourseLocalBean> selectedSubCourseLocalBeans = new ArrayList<>();
    private OnConfirmListener onConfirmListener;//确认监听器

    private ArrayList<ChannelItem> addedChannels = new ArrayList<>();//已添加的子科目列表
    private ArrayList<ChannelItem> unAddedChannels = new ArrayList<>();//未添加的子科目列表
    private ArrayList<GroupItem> unAddedItems = new ArrayList<>();//未添加的子科目组列表
    /**
     * Set to true by every add, remove, drag and swipe, and never reset while this popup lives;
     * only a true value makes onConfirm save the selection and notify the listener.
     */
    private boolean isChange = false;//新添加、删除的操作标志位


    /**
     * The listener is stored here and used only when a changed selection is confirmed.
     */
    public SubCourseListPop(Context mContext, OnConfirmListener onConfirmListener) {
        super(mContext);
        this.mContext = mContext;
        this.onConfirmListener = onConfirmListener;
    }


    @Override
    protected void onCreate() {
        // initData looks up views with findViewById, so it runs after super.onCreate() has set up
        // the popup content.
        super.onCreate();
        initData();
    }

    private void initData() {
        //初始化控件
        channelTagView = findViewById(R.id.ctv_sub_course_list);
        //获取缓存的已选子科目列表
        selectedSubCourseLocalBeans = ACacheUtils.getInstance().getDefaultSubCourseCollection();

        //全部子科目列表缓存
        subCourseLocalBeans = ACacheUtils.getInstance().getSubCourseList();

        MyLog.INSTANCE.Logd("pop get data is " + new Gson().toJson(subCourseLocalBeans));
        MyLog.INSTANCE.Logd("pop get data is " + new Gson().toJson(selectedSubCourseLocalBeans));

        // With a null or empty full list, setDataForView is never reached, so no add, remove, drag
        // or confirm callback is registered on the tag view.
        if (subCourseLocalBeans != null && subCourseLocalBeans.size() != 0) {
            initAdapterForRecycleView();
        }
    }

    //处理适配器和数据源
    private void initAdapterForRecycleView() {
        if (subCourseLocalBeans != null && subCourseLocalBeans.size() > 0) {
            //未添加的课程开始
            ChannelItem channelItem;
            // Every unadded item goes into this single group, so unAddedItems ends up holding
            // exactly one GroupItem, which may be empty.
            GroupItem groupItem = new GroupItem(); //创建一次，重复使用
            groupItem.category = "添加新题库";
            // Gives each item a sequential id in full-list order: with three sub-courses the ids
            // are 0, 1 and 2, whichever section each item lands in.
            int tagForAdded = 0;
            boolean isFound;//子科目是否已被添加

            for (SubCourseLocalBean subCourseLocalBean : subCourseLocalBeans) {

                channelItem = new ChannelItem();
                channelItem.id = tagForAdded++;
                channelItem.subId = subCourseLocalBean.getId();
                channelItem.title = subCourseLocalBean.getName();
                channelItem.courseProperty = subCourseLocalBean.getCourseProperty();
                channelItem.category = "添加新题库";
                channelItem.openCourseState = subCourseLocalBean.getOpenCourseState();

                isFound = false;
                // Matching is by id alone, and added items follow full-list order, not the cached
                // selection order: a full list with ids 5, 8, 9 and a selection of 9, 5 gives
                // added ids 5, 9.
                for (int i = 0; i < selectedSubCourseLocalBeans.size(); i++) {
                    if (selectedSubCourseLocalBeans.get(i).getId() == subCourseLocalBean.getId()) {
                        addedChannels.add(channelItem);
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    unAddedChannels.add(channelItem);
                    groupItem.addChanelItem(channelItem);
                }

            }

            // Added after the loop so the group already holds every unadded item.
            unAddedItems.add(groupItem);
        }

        setDataForView();
    }

    private void setDataForView() {

        //必须在initChannels()以前调用才能生效
        channelTagView.showPahtAnim(false);
        channelTagView.initChannels(addedChannels, unAddedItems, true, new ChannelTagView.RedDotRemainderListener() {
            @Override
            public void handleAddedChannelReddot(BGABadgeTextView redDotView, int position) {
                redDotView.showCirclePointBadge();
            }

            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView redDotView, int position) {
                redDotView.showCirclePointBadge();
            }

            @Override
            public void OnDragDismiss(BGABadgeTextView redDotView, int position) {
                redDotView.hiddenBadge();
            }

            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView redDotView, int position) {
                return false;
            }

            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView redDotView, int position) {
                return false;
            }
        });

        channelTagView.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {
            @Override
            public void onUnAddedChannelItemClick(View view, int position) {
                MyLog.INSTANCE.Loge("点击下方未添加按钮，添加课程");
                //课程名称
                String name = null;
                ChannelItem _currentItem = null;
                BGABadgeTextView tvName = view.findViewById(R.id.item_tv);
                if (tvName != null && tvName.getText() != null) {
                    name = tvName.getText().toString();
                }

                //根据课程名称查找unAddedChannels中是否有对应的item对象
                if (name != null && unAddedChannels != null && !unAddedChannels.isEmpty()) {
                    for (ChannelItem currentItem : unAddedChannels) {
                        if (currentItem == null || currentItem.title == null)
                            continue;
                        // The loop does not stop at a match, so if two unadded items share a
                        // title, the later one is chosen and removed.
                        if (name.equals(currentItem.title)) {
                            _currentItem = currentItem;
                        }
                    }
                    if (_currentItem != null) {
                        unAddedChannels.remove(_currentItem);
                    }
                }

                //未找到时按位置取出
                if (_currentItem == null) {
                    // The fallback treats position as an index into unAddedChannels in the order
                    // the view shows. An out-of-range position makes ArrayList.remove throw.
                    _currentItem = unAddedChannels.remove(position);
                }
                addedChannels.add(_currentItem);

                // Appending keeps the selection in the same order as addedChannels, with the new
                // sub-course last.
                selectedSubCourseLocalBeans.add(new SubCourseLocalBean(_currentItem.title, _currentItem.subId, _currentItem.courseProperty, _currentItem.openCourseState));
                isChange = true;
            }

            @Override
            public void onAddedChannelItemClick(View view, int position) {
            }

            @Override
            public void onItemDrawableClickListener(View view, int position) {
                // position indexes addedChannels. The bean with the removed item's subId is then
                // dropped from the selection, first match only.
                ChannelItem removedItem = addedChannels.remove(position);
                unAddedChannels.add(removedItem);
                for (int i = 0; i < selectedSubCourseLocalBeans.size(); i++) {
                    if (selectedSubCourseLocalBeans.get(i).getId() == removedItem.subId) {
                        selectedSubCourseLocalBeans.remove(i);
                        break;
                    }
                }
                isChange = true;
            }
        });

        channelTagView.setUserActionListener(new UserActionListener() {
            /**
             * 上方区域拖动排序完毕回调此方法
             * @param x
             * @param y
             * @param addedlist
             */
            @Override
            public void onMoved(int x, int y, ArrayList<ChannelItem> addedlist) {
                //排序后保存
                addedChannels.clear();
                // addedlist from the view is the new order. The selection is rebuilt from beans of
                // the full list, so an added item whose subId has no bean in subCourseLocalBeans
                // drops out of the selection.
                addedChannels.addAll(addedlist);
                selectedSubCourseLocalBeans.clear();
                for (ChannelItem item : addedlist) {
                    for (SubCourseLocalBean subCourseLocalBean : subCourseLocalBeans) {
                        if (subCourseLocalBean.getId() == item.getSubId()) {
                            selectedSubCourseLocalBeans.add(subCourseLocalBean);
                            break;
                        }
                    }
                }
                isChange = true;

                //排序结束后，及时将已选的修改到subCourseLocalBeans中
                subCourseLocalBeans.removeAll(selectedSubCourseLocalBeans);
                subCourseLocalBeans.addAll(selectedSubCourseLocalBeans);
                // Unlike the other changes, the reordered full list is cached immediately, before
                // and regardless of confirm.
                ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans);
            }

            @Override
            public void onSwiped(int position, View view, ArrayList<ChannelItem> addedlist, ArrayList<ChannelItem> unAddedlist) {
                //下滑时的回调
                ChannelItem removedItem = addedChannels.remove(position);
                // addedChannels loses the item by position while unAddedChannels is replaced
                // wholesale by the view's list; the bean with the removed subId is then dropped
                // from the selection.
                unAddedChannels.clear();
                unAddedChannels.addAll(unAddedlist);
                for (int i = 0; i < selectedSubCourseLocalBeans.size(); i++) {
                    if (selectedSubCourseLocalBeans.get(i).getId() == removedItem.subId) {
                        selectedSubCourseLocalBeans.remove(i);
                        break;
                    }
                }
                isChange = true;
            }
        });

        channelTagView.setBackFinishListener(new OnPopItemClickListener() {
            @Override
            public void BackFinish() {
                dismiss();
            }

            @Override
            public void onConfirm() {
                //判断是否修改过练习科目
                if (!isChange) {
                    // Nothing changed, so the cache is left as it was and the listener is not
                    // called.
                    dismiss();
                    return;
                }
                //将已选科目列表缓存
                ACacheUtils.getInstance().setDefaultSubCourseCollection(selectedSubCourseLocalBeans);
                // dismissWith runs the callback only after the dismiss has finished.
                dismissWith(() -> {
                    SubCourseListPop.this.onConfirmListener.onConfirm();
                });
            }

            @Override
            public void LastItemToast() {
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    //返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_sub_course_list;
    }

    /**
     * Takes no arguments; a receiver gets the new selection from the cache written just before the
     * call.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
