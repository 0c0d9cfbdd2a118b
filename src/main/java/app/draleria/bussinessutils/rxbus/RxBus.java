/*
 * Delivers posted objects to annotated subscriber methods, using one serialized PublishSubject as
 * the shared stream. register scans a subscriber's public methods and filters the stream by each
 * method's parameter type. It can prepend a remembered event and move delivery to the main thread,
 * and it stores all of that subscriber's disposables under the subscriber object so unregister can
 * dispose them together. post records each event per exact class with a rising sequence number
 * before emitting it, and findSticky uses those records to pick the newest match.
 */
package app.draleria.bussinessutils.rxbus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的事件总线。
 * register(subscriber) 找出它带 @Subscribe 的方法，按参数类型订阅；post(event) 把事件发给所有
 * 参数类型匹配（含父类/接口）的订阅方法，在注解指定的线程上调用。
 * 每种类型最近一次 post 的事件会被记住，sticky 的订阅方法注册时立即收到它。
 */
public class RxBus {

    private static final String TAG = "RxBus";

    /**
     * volatile lets the double-checked lazy creation in getDefault publish a fully built instance
     * to other threads.
     */
    private static volatile RxBus defaultInstance;

    /**
     * toSerialized allows post to be called from several threads at once without overlapping calls
     * into the subject.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the exact runtime class; a later post of the same class replaces the earlier event.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    /**
     * Sequence number of the last post for each class; findSticky uses it to choose among
     * subtypes.
     */
    private final Map<Class<?>, Long> stickyOrder = new ConcurrentHashMap<>();
    private final AtomicLong stickySeq = new AtomicLong();
    /**
     * Keyed by the subscriber object itself, so the subscriber's equals and hashCode decide what
     * counts as a repeat registration.
     */
    private final Map<Object, CompositeDisposable> subscriptions = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        // The order entry is stored before the event, so a reader that finds the event normally
        // also finds its sequence; findSticky treats a missing sequence as 0.
        stickyOrder.put(event.getClass(), stickySeq.incrementAndGet());
        stickyEvents.put(event.getClass(), event);
        // POSTING subscribers are called synchronously on this thread before post returns.
        bus.onNext(event);
    }

    /**
     * 注册订阅者；同一个对象重复注册不会重复订阅
     */
    public void register(Object subscriber) {
        if (subscriber == null || subscriptions.containsKey(subscriber)) {
            return;
        }
        CompositeDisposable disposables = new CompositeDisposable();
        // getMethods returns only public methods, inherited ones included, so a non-public
        // @Subscribe method is never found.
        for (Method method : subscriber.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1) {
                throw new IllegalArgumentException("@Subscribe method " + method + " must have exactly one parameter");
            }
            Class<?> eventType = params[0];
            // isInstance also matches subclasses and implementations; for example, a method taking
            // Object receives every event.
            Observable<Object> events = bus.filter(eventType::isInstance);
            if (subscribe.sticky()) {
                Object sticky = findSticky(eventType);
                if (sticky != null) {
                    // startWith emits the remembered event first and live posts after it.
                    events = events.startWith(sticky);
                }
            }
            Scheduler scheduler = scheduler(subscribe.threadMode());
            if (scheduler != null) {
                // MAIN moves delivery to the Android main thread; POSTING adds no scheduler, so a
                // sticky event is delivered inside register on the caller's thread.
                events = events.observeOn(scheduler);
            }
            // Exceptions thrown by the subscriber method are caught and logged inside invoke, so
            // one failing call does not end that method's stream.
            disposables.add(events.subscribe(event -> invoke(method, subscriber, event),
                    throwable -> Log.e(TAG, "deliver failed", throwable)));
        }
        subscriptions.put(subscriber, disposables);
    }

    /**
     * 注销订阅者，它不再收到事件
     */
    public void unregister(Object subscriber) {
        // Null, unknown or already removed subscribers are ignored.
        CompositeDisposable disposables = subscriber == null ? null : subscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private Object findSticky(Class<?> eventType) {
        // An event posted with exactly this class wins over any subtype, however old it is; for
        // example, if Base is posted and later Child extends Base is posted, a Base sticky
        // subscriber still gets the Base event.
        Object exact = stickyEvents.get(eventType);
        if (exact != null) {
            return exact;
        }
        Object latest = null;
        long latestSeq = Long.MIN_VALUE;
        // Without an exact match, the loop scans every stored class assignable to eventType and
        // keeps the one with the highest sequence; for example, ChildA at 3 and ChildB at 7 gives
        // ChildB.
        for (Map.Entry<Class<?>, Object> entry : stickyEvents.entrySet()) {
            if (eventType.isAssignableFrom(entry.getKey())) {
                Long seq = stickyOrder.get(entry.getKey());
                long s = seq == null ? 0L : seq;
                if (latest == null || s > latestSeq) {
                    latest = entry.getValue();
                    latestSeq = s;
                }
            }
        }
        return latest;
    }

    private static Scheduler scheduler(ThreadMode mode) {
        if (mode == ThreadMode.MAIN) {
            return AndroidSchedulers.mainThread();
        }
        return null;
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            // An exception thrown inside the method arrives wrapped, and its cause is what gets
            // logged.
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, method + " threw", e.getCause());
        }
    }
}
