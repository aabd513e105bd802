// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.model.dto.inquiry;

import java.util.List;
import java.util.Objects;

/**
 * Una página de datos
 *
 * @param <D> tipo de los datos
 */
public class PageData<D> {
    private final List<D> data;
    private final long totalCount;

    /**
     * Constructor de una página vacía
     */
    public PageData() {
        this(List.of(), 0);
    }

    /**
     * Constructor principal
     *
     * @param pData       datos de la página
     * @param pTotalCount cantidad total de elementos
     */
    public PageData(final List<D> pData, final long pTotalCount) {
        data = pData;
        totalCount = pTotalCount;
    }

    /**
     * Obtiene los datos de la página
     *
     * @return datos de la página
     */
    public List<D> getData() {
        return data;
    }

    /**
     * Obtiene la cantidad total de elementos
     *
     * @return cantidad total de elementos
     */
    public long getTotalCount() {
        return totalCount;
    }

    @Override
    public boolean equals(final Object pOther) {
        return pOther instanceof PageData<?> other && totalCount == other.totalCount && Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, totalCount);
    }
}
