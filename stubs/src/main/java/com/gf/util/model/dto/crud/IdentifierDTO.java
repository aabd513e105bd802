// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.model.dto.crud;

/**
 * Dato que se identifica por un id
 *
 * @param <K> tipo del id
 */
public interface IdentifierDTO<K> {
    /**
     * Obtiene el id del dato
     *
     * @return el id
     */
    K getId();
}
