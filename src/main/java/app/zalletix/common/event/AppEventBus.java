/*
 * Wraps one greenrobot EventBus behind a lazily created single instance, so every caller
 * registers, posts and removes sticky events on the same bus; each post wraps an int code, plus
 * any data, in an EventCenter.
 */
package app.zalletix.common.event;

import org.greenrobot.eventbus.EventBus;

public class AppEventBus {

    private static AppEventBus INSTANCE;

    public static AppEventBus getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppEventBus();
        }
        return INSTANCE;
    }

    /**
     * Built with no-subscriber logging turned off, so posting a code nobody listens for stays
     * silent.
     */
    private EventBus bus = EventBus.builder().logNoSubscriberMessages(false).build();

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(int eventCode) {
        bus.post(new EventCenter(eventCode));
    }

    public void post(int eventCode, Object... data) {
        bus.post(new EventCenter(eventCode, data));
    }

    /**
     * Greenrobot keeps one sticky event per event class, so each postSticky replaces the stored
     * EventCenter, whatever its code.
     */
    public void postSticky(int eventCode) {
        bus.postSticky(new EventCenter(eventCode));
    }

    public void removeSticky(Object event) {
        bus.removeStickyEvent(event);
    }

    public void postSticky(int eventCode, Object... data) {
        bus.postSticky(new EventCenter(eventCode, data));
    }

}
