/*
 * Event that carries a target tab index plus two flags, loadVipState and fromRegister, which are
 * read through their getters.
 */
package com.oblanor.salesman.eventbus;

public class MainPageTabEvent {

    private int index;
    private boolean loadVipState;
    private boolean fromRegister;

    public boolean isFromRegister() {
        return fromRegister;
    }

    /**
     * Leaves both flags at Java's boolean default of false, so only the three-argument constructor
     * can set them true.
     */
    public MainPageTabEvent(int index) {
        this.index = index;
    }

    public MainPageTabEvent(int index, boolean loadVipState,boolean fromRegister) {
        this.index = index;
        this.loadVipState = loadVipState;
        this.fromRegister=fromRegister;
    }

    public int getToTabIndex() {
        return index;
    }

    public boolean getLoadVipState() {
        return loadVipState;
    }

}
