/*
 * Pairs an event code with the Observable subscribed for it; both are fixed in the constructor and
 * have no setters, so a new registration needs a new RxRegister.
 */
package com.solnelia.lovenote.model.engine;

import rx.Observable;

/**
 * An event bus subscription kept with its event code, so that it can be unsubscribed on close.
 */
public class RxRegister {

    private int event;
    private Observable ob;

    public RxRegister(int event, Observable ob) {
        this.event = event;
        this.ob = ob;
    }

    public int getEvent() {
        return event;
    }

    public Observable getOb() {
        return ob;
    }
}
