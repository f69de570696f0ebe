/*
 * Event telling observers how the cart changed, given as one of three change-type codes and read
 * through the is...Type checks. Handlers can also set a prevent-default flag to stop the default
 * action.
 */
package com.evsadex.mobile.event;

/**
 * for observer model
 */
public class CartChangeEvent {

    public static final int CHANGE_TYPE_CLEAR = 0;
    public static final int CHANGE_TYPE_REMOVE = 1;
    public static final int CHANGE_TYPE_ADD_OR_UPDATE = 2;

    /**
     * prevent default handler action
     */
    private final EventHelper<Object> helper = new EventHelper<Object>();

    /**
     * Holds one of the CHANGE_TYPE codes; any other value makes all three type checks return
     * false.
     */
    private int changeType;

    public CartChangeEvent(int changeType) {

        super();
        this.changeType = changeType;
    }

    public boolean isClearType() {

        return changeType == CHANGE_TYPE_CLEAR;
    }

    public boolean isRemoveType() {

        return changeType == CHANGE_TYPE_REMOVE;
    }

    public boolean isAddOrUpdateType() {

        return changeType == CHANGE_TYPE_ADD_OR_UPDATE;
    }

    public boolean isDefaultPrevented() {

        return helper.isDefaultPrevented();
    }

    public void preventDefault() {

        helper.preventDefault();
    }
}
