// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.model.dto.inquiry;

/**
 * Página solicitada de un listado
 */
public class Pagination {
    private int pageNumber;
    private int pageSize;

    /**
     * Obtiene el número de página
     *
     * @return número de página, desde cero
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Asigna el número de página
     *
     * @param pPageNumber número de página, desde cero
     * @return esta instancia
     */
    public Pagination setPageNumber(final int pPageNumber) {
        pageNumber = pPageNumber;
        return this;
    }

    /**
     * Obtiene el tamaño de página
     *
     * @return cantidad de elementos por página
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Asigna el tamaño de página
     *
     * @param pPageSize cantidad de elementos por página
     * @return esta instancia
     */
    public Pagination setPageSize(final int pPageSize) {
        pageSize = pPageSize;
        return this;
    }
}
