// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.logic;

import com.gf.logic.util.PaginationHelper;
import com.gf.util.model.dto.crud.FieldData;
import com.gf.util.model.dto.crud.IdentifierDTO;
import com.gf.util.model.dto.crud.RelevantDataDTO;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.core.GenericTypeResolver;
import org.springframework.core.convert.ConversionService;
import org.springframework.data.domain.Example;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.util.CastUtils;

/**
 * Base de los servicios CRUD de una entidad
 *
 * @param <E> tipo de la clase entidad
 * @param <I> tipo de la clase id de la entidad
 * @param <D> tipo de la clase data
 * @param <K> tipo de la clase id data
 * @param <C> tipo de la clase relevant data
 * @param <X> tipo de la clase id relevant data
 * @param <R> tipo de la clase repositorio
 */
public abstract class AbstractCRUDService<E, I, D extends IdentifierDTO<K>, K, C extends RelevantDataDTO<X>, X, R extends JpaRepository<E, I>> {
    protected final R repository;
    protected ConversionService conversionService;
    protected PaginationHelper paginationHelper;

    /**
     * Constructor principal
     *
     * @param pRepository repositorio de la entidad
     */
    protected AbstractCRUDService(final R pRepository) {
        repository = pRepository;
    }

    /**
     * Asigna el servicio de conversión
     *
     * @param pConversionService servicio de conversión
     */
    public void setConversionService(final ConversionService pConversionService) {
        conversionService = pConversionService;
    }

    /**
     * Asigna el ayudante de paginación
     *
     * @param pPaginationHelper ayudante de paginación
     */
    public void setPaginationHelper(final PaginationHelper pPaginationHelper) {
        paginationHelper = pPaginationHelper;
    }

    /**
     * Obtiene la clase entidad
     *
     * @return la clase entidad
     */
    public Class<E> getClassType() {
        return CastUtils.cast(getTypeArgument(0));
    }

    /**
     * Obtiene la clase id de la entidad
     *
     * @return la clase id de la entidad
     */
    public Class<I> getClassIdType() {
        return CastUtils.cast(getTypeArgument(1));
    }

    private Class<?> getTypeArgument(final int pPosition) {
        return GenericTypeResolver.resolveTypeArguments(getClass(), AbstractCRUDService.class)[pPosition];
    }

    /**
     * Crea la entidad de una solicitud
     *
     * @param pRequest la solicitud
     * @return el dato de la entidad guardada
     */
    public D create(final C pRequest) {
        return mapData(repository.save(mapEntity(pRequest)));
    }

    /**
     * Crea la entidad, o la reemplaza si ya existe
     *
     * @param pData el dato
     * @return el dato de la entidad guardada
     */
    public D createOrReplace(final D pData) {
        return updateAndSave(findReference(toEntityId(pData.getId())).orElseGet(this::newEntity), pData);
    }

    /**
     * Modifica una entidad existente
     *
     * @param pData el dato
     * @return el dato de la entidad guardada
     */
    public D modify(final D pData) {
        return updateAndSave(findRealEntityById(toEntityId(pData.getId())), pData);
    }

    /**
     * Elimina una entidad existente
     *
     * @param pData el dato
     */
    public void delete(final D pData) {
        repository.delete(findRealEntityById(toEntityId(pData.getId())));
    }

    /**
     * Obtiene el dato de una entidad existente
     *
     * @param pId el id del dato
     * @return el dato
     */
    public D get(final K pId) {
        return mapData(findRealEntityById(toEntityId(pId)));
    }

    /**
     * Obtiene una entidad existente
     *
     * @param pId el id de la entidad
     * @return la entidad, o un error si no existe
     */
    public E findRealEntityById(final I pId) {
        return repository.findById(pId).orElseThrow();
    }

    /**
     * Busca una entidad
     *
     * @param pId el id de la entidad
     * @return la entidad, si existe
     */
    public Optional<E> findReference(final I pId) {
        return repository.findById(pId);
    }

    /**
     * Lista una página de entidades
     *
     * @param pRequest la solicitud de listado
     * @return la página de datos
     */
    public PageData<D> list(final ListRequest pRequest) {
        return paginationHelper.getPageData(
                repository.findAll(Example.of(newEntity()), paginationHelper.getPageable(pRequest)), this::mapData);
    }

    /**
     * Lista los campos de la clase data
     *
     * @return un campo por cada atributo no estático
     */
    public List<FieldData> listFields() {
        return Arrays.stream(getTypeArgument(2).getDeclaredFields())
                .filter(f -> !Modifier.isStatic(f.getModifiers()))
                .map(f -> new FieldData(f.getName(), f.getType().getSimpleName()))
                .collect(Collectors.toList());
    }

    private I toEntityId(final K pId) {
        return conversionService.convert(pId, getClassIdType());
    }

    private D updateAndSave(final E pEntity, final D pData) {
        updateEntity(pEntity, pData);
        return mapData(repository.save(pEntity));
    }

    private E newEntity() {
        try {
            return getClassType().getConstructor().newInstance();
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Convierte una entidad en su dato
     *
     * @param pEntity la entidad
     * @return el dato
     */
    public abstract D mapData(E pEntity);

    /**
     * Construye una entidad a partir de una solicitud
     *
     * @param pRequest la solicitud
     * @return la entidad nueva
     */
    protected abstract E mapEntity(C pRequest);

    /**
     * Actualiza una entidad con un dato
     *
     * @param pEntity la entidad
     * @param pData   el dato
     */
    protected abstract void updateEntity(E pEntity, D pData);
}
