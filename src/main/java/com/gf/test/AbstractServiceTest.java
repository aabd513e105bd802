package com.gf.test;

import com.gf.logic.AbstractCRUDService;
import com.gf.logic.service.BeanUtil;
import com.gf.logic.service.HttpUtilService;
import com.gf.logic.util.PaginationHelper;
import com.gf.util.logic.validation.ValidationUtil;
import com.gf.util.model.dto.crud.FieldData;
import com.gf.util.model.dto.crud.IdentifierDTO;
import com.gf.util.model.dto.crud.RelevantDataDTO;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;
import com.gf.util.model.dto.inquiry.Pagination;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;
import java.util.Optional;

import javax.validation.Valid;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.springframework.context.ApplicationContext;
import org.springframework.core.convert.ConversionService;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Clase que sirve como base para las pruebas del servicio
 *
 * @see AbstractCRUDService
 * @param <E> tipo de la clase entidad
 * @param <I> tipo de la clase id de la entidad
 * @param <D> tipo de la clase data
 * @param <K> tipo de la clase id data
 * @param <C> tipo de la clase relevant data
 * @param <X> tipo de la clase id relevant data
 * @param <R> tipo de la clase repositorio
 * @param <S> tipo de la clase service
 */
public abstract class AbstractServiceTest<E, I, D extends IdentifierDTO<K>, K, C extends RelevantDataDTO<X>, X, R extends JpaRepository<E, I>, S extends AbstractCRUDService<E, I, D, K, C, X, ?>> {

    /**
     * Request para listar los datos
     */
    @Valid
    protected static final ListRequest LIST_REQUEST = new ListRequest().
        setPagination(new Pagination().setPageNumber(0).setPageSize(10));

    /**
     * Mockito must initialise these mocks before prepareBasicMock runs, or the stubbing below
     * works on null.
     */
    @Mock
    protected ConversionService conversionService;

    /**
     * Instancia del repositorio
     */
    protected R repository;

    /**
     * Instancia del servicio
     */
    protected S service;

    /**
     * Instancia del paginador
     */
    protected PaginationHelper paginationHelper;

    /**
     * Determina si se realizarán las pruebas genericas de Get o no
     */
    protected boolean methodGetEnabled = true;

    @Mock
    protected HttpUtilService httpUtilService;

    @Mock
    protected ApplicationContext applicationContext;

    /**
     * Configuración basica del mock inicial
     *
     * @param pRepository   instancia del repositorio de la entidad
     * @param pLogicService instancia del servicio de la entidad
     */
    @SuppressWarnings("unchecked")
    protected void prepareBasicMock(final R pRepository, final S pLogicService) {
        // Only registers the context. Unlike the converter base, no getBean stub is made here.
        new BeanUtil().setApplicationContext(applicationContext);

        service = pLogicService;
        repository = pRepository;
        // Unlike the converter base, these stubs parse nothing and return the source unchanged.
        Mockito.when(conversionService.convert(Mockito.any(), ArgumentMatchers.eq(String.class))).
            then(invocation -> invocation.getArgument(0, String.class));

        Mockito.when(conversionService.convert(Mockito.any(), ArgumentMatchers.eq(Boolean.class))).
            then(invocation -> invocation.getArgument(0, Boolean.class));

        Mockito.when(conversionService.convert(Mockito.any(), ArgumentMatchers.eq(Long.class))).
            then(invocation -> invocation.getArgument(0, Long.class));

        Mockito.when(conversionService.convert(Mockito.any(), ArgumentMatchers.eq(Integer.class))).
            then(invocation -> invocation.getArgument(0, Integer.class));

        Mockito.when(conversionService.convert(Mockito.any(), ArgumentMatchers.eq(Date.class))).
            then(invocation -> invocation.getArgument(0, Date.class));

        Mockito.when(conversionService.convert(Mockito.any(),  ArgumentMatchers.eq(BigDecimal.class))).
            then(invocation -> invocation.getArgument(0, BigDecimal.class));

        // Registered last so it wins for enum sources. The enum comes back unchanged whatever
        // target type is requested.
        Mockito.when(conversionService.convert(Mockito.any(Enum.class), Mockito.any()))
            .then(invocation -> invocation.getArgument(0));

        // Code under test sees no request locale.
        Mockito.when(httpUtilService.getRequestLocale()).thenReturn(Optional.empty());

        // The helper shares the mocked conversion service, so pagination conversions follow the
        // stubs above.
        paginationHelper = new PaginationHelper();
        paginationHelper.setConversionService(conversionService);
        service.setConversionService(conversionService);
        service.setPaginationHelper(paginationHelper);

        // save hands back its argument, so create and modify return what was built before saving.
        // Only non-null instances of the entity class match.
        Mockito.when(repository.save(Mockito.any(service.getClassType()))).then(i -> i.getArgument(0));
    }

    /**
     * Prepara el ID de la entidad de la data para las pruebas
     *
     * @return un valor
     */
    protected abstract K prepareDataIdValueTest();

    /**
     * Prepara el objecto de data para las pruebas
     *
     * @return instancia del dato
     */
    protected abstract D prepareDataValueTest();

    /**
     * Prepara la lista de entidades para las pruebas
     *
     * @return lista de datos
     */
    protected abstract List<E> prepareEntityListTest();

    /**
     * Prepara una instancia de la entidad
     *
     * @return instancia de la entidad
     */
    protected abstract E prepareEntityValueTest();

    /**
     * Indica la cantidad de campos esperados
     *
     * @return      cantidad exacta de campos
     */
    protected abstract int prepareExpectedFields();

    /**
     * Prepara el método findById
     */
    protected void prepareFindById() {
        // Every id finds a fresh entity from prepareEntityValueTest. That entity must not be null,
        // since Optional.of rejects null.
        Mockito.when(repository.findById(Mockito.any())).thenReturn(Optional.of(prepareEntityValueTest()));
    }

    /**
     * Prepara el ID de la entidad
     *
     * @return un valor del id
     */
    protected abstract I prepareIdValueTest();

    /**
     * Prepara la lista de entidades en el repositorio
     *
     * @return una lista de entidades
     */
    protected List<E> prepareListTest() {
        // Every findAll(Example, Pageable) call returns the whole list as one page, regardless of
        // the request's page size of 10. PageImpl then reports the list size as the total.
        final List<E> entities = prepareEntityListTest();
        Mockito.when(repository.findAll(Mockito.any(Example.class), Mockito.any(Pageable.class))).
            thenReturn(new PageImpl<>(entities));

        return entities;
    }

    /**
     * Prepara la instancia request para las pruebas
     *
     * @return una instancia del objeto request
     */
    protected abstract C prepareRequestValueTest();

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Create Entity")
    void testCreate() {
        // The request must pass bean validation before create is called.
        final D result = service.create(validateObject(prepareRequestValueTest()));

        Assertions.assertThat(result).as("Creation Result " + (result == null ? null : result.getClass().getSimpleName())).isNotNull().
            usingRecursiveComparison().isEqualTo(prepareDataValueTest());
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Create or Replace Entity")
    void testCreateOrReplace() {
        // findById finds nothing for any id of the service's id type.
        Mockito.when(repository.findById(Mockito.any(service.getClassIdType()))).
            thenReturn(Optional.empty());
        final D result = service.createOrReplace(validateObject(prepareDataValueTest()));

        Assertions.assertThat(result).as("Create Or Replace Result " + result.getClass().getSimpleName()).
            usingRecursiveComparison().isEqualTo(prepareDataValueTest());
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Delete Entity")
    void testDelete() {
        prepareFindById();
        // Only checks that delete does not throw.
        org.junit.jupiter.api.Assertions.assertDoesNotThrow(() -> service.delete(validateObject(prepareDataValueTest())));
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Find Real Entity By Id")
    void testFindRealEntityById() {
        prepareFindById();
        final E result = service.findRealEntityById(prepareIdValueTest());

        Assertions.assertThat(result).as("Find Real Entity " + result.getClass().getSimpleName()).
            usingRecursiveComparison().isEqualTo(prepareEntityValueTest());
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Find Reference")
    void testFindReference() {
        prepareFindById();
        final Optional<E> result = service.findReference(prepareIdValueTest());
        // Only checks that a reference is present, not its content.
        org.junit.jupiter.api.Assertions.assertTrue(result.isPresent(), "Present");
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Get Entity-Data")
    void testGet() {
        // A subclass sets methodGetEnabled to false to skip this. The test then passes without
        // asserting anything.
        if (!methodGetEnabled) {
            return;
        }

        prepareFindById();
        final D result = service.get(prepareDataIdValueTest());

        Assertions.assertThat(result).as("Get Entity-Data " + result.getClass().getSimpleName()).
            usingRecursiveComparison().isEqualTo(prepareDataValueTest());
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Default List")
    void testList() {
        final List<E> entities = prepareListTest();
        // Each entity must pass bean validation before the service is called.
        entities.forEach(this::validateObject);
        final PageData<D> result = service.list(LIST_REQUEST);
        // Holds because the stubbed page reports the list size as its total.
        org.junit.jupiter.api.Assertions.assertEquals(entities.size(), result.getTotalCount(), "List");
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Fields List")
    void testListFields() {
        final List<FieldData> result = service.listFields();
        // Checks the exact count only; the fields' names and order are not checked.
        verifyListFields(result, prepareExpectedFields());
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Map Entity-Data")
    void testMapData() {
        // Needs no repository stub; only the mapping is compared.
        Assertions.assertThat(service.mapData(prepareEntityValueTest())).as("Map Entity-Data ").
            usingRecursiveComparison().isEqualTo(prepareDataValueTest());
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Modify Entity")
    void testModify() {
        prepareFindById();
        final D result = service.modify(validateObject(prepareDataValueTest()));

        Assertions.assertThat(result).as("Modify Entity " + result.getClass().getSimpleName()).
            usingRecursiveComparison().isEqualTo(prepareDataValueTest());
    }

    /**
     * Valida que un objeto sea correcto a traves de las anotaciones Bean Validation
     *
     * @param pObject   instancia del objeto a validar
     * @return la instancia del objeto
     * @param <T> tipo del objeto a validar
     */
    protected <T> T validateObject(final T pObject) {
        final List<String> result = ValidationUtil.validate(pObject);
        Assertions.assertThat(result).as("Validation " + pObject.getClass().getSimpleName() + " failed").isEmpty();

        return pObject;
    }

    /**
     * Verifica que la cantidad esperada de campos es la correcta
     *
     * @param result        campos recuperados de los campos disponibles
     * @param pCount        cantidad de campos obtenidos
     */
    protected void verifyListFields(final List<FieldData> result, final int pCount) {
        org.junit.jupiter.api.Assertions.assertEquals(pCount, result.size());
    }
}
