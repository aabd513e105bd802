// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.model.dto.inquiry;

/**
 * Solicitud de un listado
 */
public class ListRequest {
    private Pagination pagination;

    /**
     * Obtiene la paginación
     *
     * @return la paginación solicitada
     */
    public Pagination getPagination() {
        return pagination;
    }

    /**
     * Asigna la paginación
     *
     * @param pPagination la paginación solicitada
     * @return esta instancia
     */
    public ListRequest setPagination(final Pagination pPagination) {
        pagination = pPagination;
        return this;
    }
}
