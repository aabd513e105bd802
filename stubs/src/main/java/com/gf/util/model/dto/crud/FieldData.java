// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.model.dto.crud;

import java.util.Objects;

/**
 * Describe un campo de una clase de datos
 */
public class FieldData {
    private String name;
    private String type;

    /**
     * Constructor vacío
     */
    public FieldData() {
    }

    /**
     * Constructor principal
     *
     * @param pName nombre del campo
     * @param pType tipo del campo
     */
    public FieldData(final String pName, final String pType) {
        name = pName;
        type = pType;
    }

    @Override
    public boolean equals(final Object pOther) {
        return pOther instanceof FieldData other && Objects.equals(name, other.name) && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    @Override
    public String toString() {
        return name + ":" + type;
    }
}
