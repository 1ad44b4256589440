/*
 * Immutable pair of a result code and an untyped payload. Receivers must know from the code what
 * type params holds before casting it.
 */
package com.telmevia.coloringbook.item;

/**
 * A store answer posted on the EventBus: its code and what it carries.
 */
public class PurchaseEntity {
    private final int code;
    private final Object params;

    public PurchaseEntity(int code, Object params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object getParams() {
        return params;
    }
}
