/*
 * Carries one integer event code plus a fixed array of payload objects. getData returns the first
 * payload cast to T, and getDatas returns the whole array.
 */
package app.zalletix.common.event;

/**
 * AppEventBus 发送的事件：事件码加可选的数据
 */
public class EventCenter<T> {

    private final int eventCode;
    private final Object[] datas;

    public EventCenter(int eventCode) {
        this(eventCode, new Object[0]);
    }

    /**
     * 只传了一个数组时（Kotlin 不展开直接传入的情况）把它当作全部数据
     */
    public EventCenter(int eventCode, Object... data) {
        this.eventCode = eventCode;
        // Example: new EventCenter(1, arr) called from Kotlin without the spread operator arrives
        // as data = [arr], so arr itself becomes datas. A null array becomes an empty one.
        if (data != null && data.length == 1 && data[0] instanceof Object[]) {
            this.datas = (Object[]) data[0];
        } else {
            this.datas = data == null ? new Object[0] : data;
        }
    }

    public int getEventCode() {
        return eventCode;
    }

    /**
     * 第一个数据，没有时为 null
     */
    @SuppressWarnings("unchecked")
    public T getData() {
        // The cast is unchecked, so a wrong T fails only where the caller uses the value.
        return datas.length == 0 ? null : (T) datas[0];
    }

    /**
     * 全部数据
     */
    public Object[] getDatas() {
        return datas;
    }
}
