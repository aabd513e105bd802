// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.model.dto.inquiry;

/**
 * Solicitud de un listado
 */
public class ListRequest {
    private Pagination pagination;

    /**
     * @return la paginación solicitada
     */
    public Pagination getPagination() {
        return pagination;
    }

    /**
     * @param pPagination la paginación solicitada
     * @return esta instancia
     */
    public ListRequest setPagination(final Pagination pPagination) {
        pagination = pPagination;
        return this;
    }
}
