/*
 * An in-process event bus keyed by integer codes. Each subscribe call registers a new
 * PublishSubject under its code in a static map and returns it. postMessage looks up the list for
 * the message's code and pushes the data into each subject, and the subscriber receives it on the
 * Android main thread. To unsubscribe, callers pass the returned Observable back with the same
 * code, which drops it from the map so later posts skip it. emitAndSubscribe is separate: it
 * delivers a single value to one subscriber without touching the map.
 */
package com.solnelia.lovenote.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * App 内部事件总线
 */
public class EventBus {
    /**
     * Event codes used as keys in subjects. Each is nonzero, which matters because postMessage
     * drops code 0.
     */
    public static final int EVENT_101 = 101;

    public static final int EVENT_102 = 102;

    public static final int EVENT_103 = 103;

    public static final int EVENT_105 = 105;

    public static final int EVENT_106 = 106;

    public static final int EVENT_107 = 107;

    public static final int EVENT_108 = 108;

    public static final int EVENT_109 = 109;

    public static final int EVENT_110 = 110;

    public static final int EVENT_111 = 111;

    public static final int EVENT_310 = 310;

    public static final int EVENT_1100 = 1100;

    public static final int EVENT_1200 = 1200;
    public static final int EVENT_1201 = 1201;
    public static final int EVENT_1202 = 1202;
    public static final int EVENT_1203 = 1203;

    public static final int EVENT_2000 = 2000;

    public static final int EVENT_3000 = 3000;
    public static final int EVENT_3100 = 3100;

    public static final int EVENT_4010 = 4010;
    public static final int EVENT_4020 = 4020;
    public static final int EVENT_4030 = 4030;
    public static final int EVENT_4040 = 4040;
    public static final int EVENT_4041 = 4041;
    public static final int EVENT_4050 = 4050;
    public static final int EVENT_4060 = 4060;
    public static final int EVENT_4061 = 4061;
    public static final int EVENT_4070 = 4070;
    public static final int EVENT_4071 = 4071;
    public static final int EVENT_4080 = 4080;
    public static final int EVENT_5101 = 5101;
    public static final int EVENT_5102 = 5102;
    public static final int EVENT_5103 = 5103;
    public static final int EVENT_4081 = 4081;
    public static final int EVENT_4082 = 4082;
    public static final int EVENT_4083 = 4083;
    public static final int EVENT_5200 = 5200;
    public static final int EVENT_5201 = 5201;
    public static final int EVENT_5202 = 5202;
    public static final int EVENT_5203 = 5203;
    public static final int EVENT_4090 = 4090;
    public static final int EVENT_4091 = 4091;
    public static final int EVENT_4092 = 4092;
    public static final int EVENT_4110 = 4110;
    public static final int EVENT_4111 = 4111;
    public static final int EVENT_4112 = 4112;
    public static final int EVENT_4113 = 4113;
    public static final int EVENT_5300 = 5300;
    public static final int EVENT_5301 = 5301;
    public static final int EVENT_5302 = 5302;
    public static final int EVENT_5303 = 5303;
    public static final int EVENT_6100 = 6100;
    public static final int EVENT_6200 = 6200;
    public static final int EVENT_6300 = 6300;
    public static final int EVENT_7100 = 7100;
    public static final int EVENT_7200 = 7200;
    public static final int EVENT_7300 = 7300;
    public static final int EVENT_7400 = 7400;
    public static final int EVENT_7500 = 7500;
    public static final int EVENT_7600 = 7600;
    public static final int EVENT_6356 = 6356;
    public static final int EVENT_7700 = 7700;
    public static final int EVENT_7800 = 7800;
    public static final int EVENT_7900 = 7900;
    public static final int EVENT_8000 = 8000;
    public static final int EVENT_8001 = 8001;
    public static final int EVENT_8002 = 8002;
    public static final int EVENT_4120 = 4120;
    public static final int EVENT_4140 = 4140;
    public static final int EVENT_4141 = 4141;
    public static final int EVENT_4142 = 4142;
    public static final int EVENT_4143 = 4143;
    public static final int EVENT_4130 = 4130;
    public static final int EVENT_4131 = 4131;
    public static final int EVENT_4132 = 4132;
    public static final int EVENT_4133 = 4133;
    public static final int EVENT_4150 = 4150;
    public static final int EVENT_4151 = 4151;
    public static final int EVENT_4152 = 4152;
    public static final int EVENT_4153 = 4153;
    public static final int EVENT_4160 = 4160;
    public static final int EVENT_4161 = 4161;
    public static final int EVENT_4162 = 4162;
    public static final int EVENT_4170 = 4170;
    public static final int EVENT_4171 = 4171;
    public static final int EVENT_4172 = 4172;
    public static final int EVENT_4180 = 4180;
    public static final int EVENT_4181 = 4181;
    public static final int EVENT_4182 = 4182;
    public static final int EVENT_4190 = 4190;
    public static final int EVENT_4183 = 4183;
    public static final int EVENT_4184 = 4184;
    public static final int EVENT_4191 = 4191;
    public static final int EVENT_4192 = 4192;
    public static final int EVENT_4200 = 4200;
    public static final int EVENT_4201 = 4201;
    public static final int EVENT_4202 = 4202;
    public static final int EVENT_4203 = 4203;
    public static final int EVENT_4210 = 4210;
    public static final int EVENT_4211 = 4211;
    public static final int EVENT_4212 = 4212;
    public static final int EVENT_4213 = 4213;
    public static final int EVENT_4214 = 4214;
    public static final int EVENT_4215 = 4215;
    public static final int EVENT_4216 = 4216;
    public static final int EVENT_4217 = 4217;
    public static final int EVENT_4218 = 4218;
    public static final int EVENT_4219 = 4219;

    /**
     * Maps a boxed event code to the subjects registered for it, in subscribe order. A code with
     * no subscribers has no entry, because removeSubscription deletes emptied lists.
     */
    private static HashMap<Object, List<Subject>> subjects = new HashMap<>();

    private static <T> Observable<T> obtainSubject(int code) {
        List<Subject> fs = subjects.get(code);
        if (fs == null) {
            fs = new ArrayList<>();
            subjects.put(code, fs);
        }
        // A new subject is made for every call, even for a code already in the map, so three
        // subscribes to one code give three subjects and one post reaches all three.
        PublishSubject<T> subject = PublishSubject.create();
        fs.add(subject);
        return subject;
    }

    private static <T> void post(int code, T data) {
        List<Subject> fs = subjects.get(code);
        if (fs == null || fs.isEmpty()) return;
        // onNext runs synchronously on the posting thread for each subject in registration order;
        // the move to the main thread happens in each subscriber's observeOn.
        for (Subject s : fs) {
            s.onNext(data);
        }
    }

    /**
     * 让订阅者马上接收到数据
     *
     * @param data       数据
     * @param subscriber 订阅者
     */
    public static <T> Observable<T> emitAndSubscribe(final T data, Subscriber<? super T> subscriber) {
        // A cold observable that emits the value and then completes for every subscriber, so
        // subscribing again to the returned observable emits the value again.
        Observable<T> observable = Observable.create(emitter -> {
            emitter.onNext(data);
            emitter.onCompleted();
        });
        // Emission starts on the io scheduler and the value reaches the subscriber on the main
        // thread, so this call returns before delivery.
        observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return observable;
    }

    public static <T> void postMessage(EventMessage<T> message) {
        int code = message.getCode();
        T data = message.getData();
        // Messages with code 0 or null data are dropped without notice, so a null payload never
        // reaches a subscriber.
        if (code == 0 || data == null) return;
        post(code, data);
    }

    public static <T> Observable<T> subscribe(int code, Action1<? super T> next) {
        Observable<T> observable = obtainSubject(code);
        // subscribeOn(immediate) keeps subscription on the calling thread. observeOn moves each
        // delivered value to the main thread, and onBackpressureBuffer queues values that arrive
        // faster than the main thread handles them.
        observable
                .subscribeOn(rx.schedulers.Schedulers.immediate())
                .onBackpressureBuffer()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(next);
        // The subject itself is returned rather than the Subscription; it is the handle
        // unsubscribe needs to find the entry in subjects.
        return observable;
    }

    /**
     * Registers the same way as subscribe but adds error and completion callbacks; within this
     * class the subjects only ever receive onNext.
     */
    public static <T> Observable<T> subscribeWithError(int code, Action1<? super T> next, Action1<Throwable> error, rx.functions.Action0 complete) {
        Observable<T> observable = obtainSubject(code);
        observable
                .subscribeOn(rx.schedulers.Schedulers.immediate())
                .onBackpressureBuffer()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(next, error, complete);
        return observable;
    }

    private static void removeSubscription(int code, Observable subscription) {
        List<Subject> fs = subjects.get(code);
        if (fs == null) return;
        // Removes the first matching entry for this code. A code other than the one used to
        // subscribe finds nothing and leaves the subject registered.
        fs.remove(subscription);
        if (fs.isEmpty()) subjects.remove(code);
    }

    /**
     * A null handle is ignored.
     */
    public static void unsubscribe(int code, Observable subscription) {
        if (subscription == null) return;
        removeSubscription(code, subscription);
    }

    /**
     * Carrier for postMessage: code selects the subscribers and data is what they receive. Java
     * serialization of a message also requires its data to be serializable.
     */
    public static class EventMessage<T> implements Serializable {
        private int code;
        private T data;

        public EventMessage(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(T data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Requires an exact class match, so an instance of a subclass is never equal.
            if (o == null || EventMessage.class != o.getClass()) return false;

            EventMessage that = (EventMessage) o;

            return code == that.code && (data != null ? data.equals(that.data) : that.data == null);
        }

        @Override
        public int hashCode() {
            // Combines code and data the same way equals compares them, so equal messages hash
            // alike; null data counts as 0.
            int result = code;
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }
    }

}
