/*
 * Plain accessors over a password string and an on/off flag, with no Parcel code of its own.
 */
package com.solnelia.lovenote.model.entity;

/**
 * The couple's note lock: its password and whether it is on.
 */
public class Lock extends BaseCP {

    private String password;
    private boolean lock;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
