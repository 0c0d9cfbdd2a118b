/*
 * Relays scroll state between one outer list and any number of inner lists that share an integer
 * tag. The outer side registers one NestControlChangeListener per tag and calls dispatchToChild
 * when it reaches or leaves the bottom. Each inner side registers a NestChildListener and calls
 * dispatchToParent to say whether the outer list may scroll. Callers take a fresh tag from
 * createTag, register both sides under it and unregister when done, all through the shared
 * instance from getInstance.
 */
package app.zalletix.zpage.decoration.help;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 外层列表(ParentRecyclerView)和内层列表(ChildRecyclerView)按同一个 tag 互相通知:
 * 外层滑到底部时告诉内层，内层决定外层是否还能滑动。
 */
public class NestScrollHelper {

    private static volatile NestScrollHelper instance;

    /**
     * Only createTag changes this, under the instance lock, so the first tag is 1 and each later
     * call returns one more.
     */
    private int lastTag = 0;
    private final SparseArray<NestControlChangeListener> parents = new SparseArray<>();
    private final SparseArray<List<NestChildListener>> children = new SparseArray<>();

    public static NestScrollHelper getInstance() {
        if (instance == null) {
            synchronized (NestScrollHelper.class) {
                if (instance == null) {
                    instance = new NestScrollHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 新的一对内外列表用的 tag
     */
    public synchronized int createTag() {
        return ++lastTag;
    }

    /**
     * 外层列表注册，一个 tag 只有一个外层
     */
    public void registNestControlChangeListener(int tag, NestControlChangeListener listener) {
        // Registering again under the same tag replaces the earlier outer listener.
        parents.put(tag, listener);
    }

    /**
     * 外层列表所在页面销毁时注销
     */
    public void unregistNestControlChangeListener(int tag) {
        parents.remove(tag);
    }

    /**
     * 内层列表注册，一个 tag 可以有多个内层(例如 ViewPager 的每一页)
     */
    public void registNestChildListener(int tag, NestChildListener listener) {
        List<NestChildListener> list = children.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            children.put(tag, list);
        }
        // contains compares with equals, so a listener registered twice under one tag is still
        // notified once per dispatch.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregistNestChildListener(int tag, NestChildListener listener) {
        List<NestChildListener> list = children.get(tag);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * 外层通知内层: 是否已滑到底部
     */
    public void dispatchToChild(int tag, boolean toBottom) {
        List<NestChildListener> list = children.get(tag);
        if (list == null) {
            return;
        }
        // Looping over a copy lets a listener register or unregister inner listeners during its
        // callback without a ConcurrentModificationException.
        for (NestChildListener listener : new ArrayList<>(list)) {
            listener.onParentToBottom(toBottom);
        }
    }

    /**
     * 内层通知外层: 外层是否可以滑动
     */
    public void dispatchToParent(int tag, boolean scroll) {
        NestControlChangeListener listener = parents.get(tag);
        if (listener != null) {
            listener.onControl(scroll);
        }
    }

    public interface NestControlChangeListener {
        void onControl(boolean scroll);
    }

    public interface NestChildListener {
        void onParentToBottom(boolean toBottom);
    }
}
