// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.controller;

import com.gf.logic.AbstractCRUDService;
import com.gf.util.model.dto.crud.FieldData;
import com.gf.util.model.dto.crud.IdentifierDTO;
import com.gf.util.model.dto.crud.RelevantDataDTO;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import java.util.List;

/**
 * Base de los controladores REST CRUD, que delegan en su servicio
 *
 * @param <E> tipo de la clase entidad
 * @param <I> tipo de la clase id de la entidad
 * @param <D> tipo de la clase data
 * @param <K> tipo de la clase id data
 * @param <R> tipo de la clase request data
 * @param <X> tipo de la clase id request data
 * @param <S> tipo de la clase servicio
 */
public abstract class AbstractCRUDRestController<E, I, D extends IdentifierDTO<K>, K, R extends RelevantDataDTO<X>, X, S extends AbstractCRUDService<E, I, D, K, R, X, ?>> {
    protected final S service;

    /**
     * Constructor principal
     *
     * @param pService servicio de la entidad
     */
    protected AbstractCRUDRestController(final S pService) {
        service = pService;
    }

    /**
     * Crea un dato
     *
     * @param pRequest la solicitud
     * @return el dato creado
     */
    public D create(final R pRequest) {
        return service.create(pRequest);
    }

    /**
     * Elimina un dato
     *
     * @param pData el dato a eliminar
     */
    public void delete(final D pData) {
        service.delete(pData);
    }

    /**
     * Obtiene un dato
     *
     * @param pId el id del dato
     * @return el dato
     */
    public D get(final K pId) {
        return service.get(pId);
    }

    /**
     * Lista una página de datos
     *
     * @param pRequest la solicitud de listado
     * @return la página de datos
     */
    public PageData<D> list(final ListRequest pRequest) {
        return service.list(pRequest);
    }

    /**
     * Lista los campos del dato
     *
     * @return los campos del dato
     */
    public List<FieldData> listFields() {
        return service.listFields();
    }

    /**
     * Modifica un dato
     *
     * @param pData el dato
     * @return el dato modificado
     */
    public D modify(final D pData) {
        return service.modify(pData);
    }
}
