/*
 * Serializable editor entry holding an id, a full name and a display order. Equality and hashing
 * use only the name and the display order.
 */
package com.garnofen.webapi.iddaa.model.editorcoupons;

import java.io.Serializable;

public class Editor implements Serializable {

    private int id;
    private String fullName;
    private int displayOrder;

    public Editor(int id, String name, int displayOrder) {
        this.id = id;
        this.fullName = name;
        this.displayOrder = displayOrder;
    }

    /**
     * id takes no part: two editors with different ids but the same fullName and displayOrder are
     * equal. Two null names also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || Editor.class != o.getClass()) {
            return false;
        }

        Editor editor = (Editor) o;

        if (displayOrder != editor.displayOrder) {
            return false;
        }

        return fullName != null ? fullName.equals(editor.fullName) : editor.fullName == null;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    /**
     * Uses the same two fields as equals, so equal editors always hash alike. For example, a null
     * name with display order 2 gives 31*0+2 = 2.
     */
    @Override
    public int hashCode() {
        int result = fullName != null ? fullName.hashCode() : 0;
        result = 31 * result + displayOrder;
        return result;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns fullName alone, which is null if it was never set.
     */
    @Override
    public String toString() {
        return fullName;
    }
}
