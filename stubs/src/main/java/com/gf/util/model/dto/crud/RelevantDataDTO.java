// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.model.dto.crud;

/**
 * Datos relevantes de una solicitud de creación
 *
 * @param <X> tipo del id de la solicitud
 */
public interface RelevantDataDTO<X> {
}
