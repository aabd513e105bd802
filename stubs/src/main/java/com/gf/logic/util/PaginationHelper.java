// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.logic.util;

import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;
import com.gf.util.model.dto.inquiry.Pagination;

import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.core.convert.ConversionService;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * Traduce la paginación de las solicitudes a la de Spring Data y de vuelta
 */
public class PaginationHelper {
    private ConversionService conversionService;

    /**
     * Asigna el servicio de conversión
     *
     * @param pConversionService servicio de conversión de los valores de paginación
     */
    public void setConversionService(final ConversionService pConversionService) {
        conversionService = pConversionService;
    }

    /**
     * Obtiene la página solicitada
     *
     * @param pRequest la solicitud de listado
     * @return la página para el repositorio
     */
    public Pageable getPageable(final ListRequest pRequest) {
        final Pagination pagination = pRequest.getPagination();
        return PageRequest.of(conversionService.convert(pagination.getPageNumber(), Integer.class),
                conversionService.convert(pagination.getPageSize(), Integer.class));
    }

    /**
     * Convierte una página de entidades en una página de datos
     *
     * @param pPage    la página de entidades
     * @param pMapper  conversión de cada entidad
     * @return la página de datos
     * @param <E> tipo de la entidad
     * @param <D> tipo del dato
     */
    public <E, D> PageData<D> getPageData(final Page<E> pPage, final Function<E, D> pMapper) {
        return new PageData<>(pPage.getContent().stream().map(pMapper).collect(Collectors.toList()), pPage.getTotalElements());
    }
}
