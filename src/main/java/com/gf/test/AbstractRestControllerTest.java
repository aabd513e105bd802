package com.gf.test;

import com.gf.controller.AbstractCRUDRestController;
import com.gf.logic.AbstractCRUDService;
import com.gf.util.model.dto.crud.FieldData;
import com.gf.util.model.dto.crud.IdentifierDTO;
import com.gf.util.model.dto.crud.RelevantDataDTO;
import com.gf.util.model.dto.inquiry.ListRequest;
import com.gf.util.model.dto.inquiry.PageData;

import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;
import org.springframework.data.util.CastUtils;

/**
 * Esta clase brinda una estructura para realizar las pruebas a las clases controladores
 *
 * @see AbstractCRUDRestController
 * @param <C> tipo de la clase a instanciar
 * @param <E> tipo de la clase entidad
 * @param <I> tipo de la clase id de la entidad
 * @param <D> tipo de la clase data
 * @param <K> tipo de la clase id data
 * @param <R> tipo de la clase request data
 * @param <X> tipo de la clase id request data
 * @param <S> tipo de la clase servicio
 */
public abstract class AbstractRestControllerTest<C extends AbstractCRUDRestController<E, I, D, K, R, X, ?>, E, I, D extends IdentifierDTO<K>, K, R extends RelevantDataDTO<X>, X, S extends AbstractCRUDService<E, I, D, K, R, X, ?>> {
    /**
     * Indexes count from zero over this class's type arguments C, E, I, D, K, R. So 3 is D, 4 is K
     * and 5 is R.
     */
    private static final int DATA_CLASS_POSITION = 3;
    private static final int DATA_ID_CLASS_POSITION = 4;
    private static final int REQUEST_CLASS_POSITION = 5;

    /**
     * Instancia del servicio
     */
    protected S dataService;
    /**
     * Instancia de la clase controlador
     */
    protected C controller;
    /**
     * Instancia para habilitar o deshabilitar la prueba al método de eliminación
     */
    protected boolean customDelete = false;
    /**
     * Instancia para habilitar o deshabilitar la prueba al método de creación
     */
    protected boolean customCreate = false;
    /**
     * Instancia para habilitar o deshabilitar la prueba al método de actualización
     */
    protected boolean customUpdate = false;
    /**
     * Instancia para habilitar o deshabilitar la prueba al método de listar
     */
    protected boolean customList = false;

    /**
     * Obtiene el tipo de la clase que se debe instanciar
     *
     * @return  instancia del la clase indicada por su nombre o un error si esta no existe
     */
    @SuppressWarnings("unchecked")
    protected Class<D> getDataClassType() {
        try {
            // The concrete test must extend this class directly with concrete type arguments.
            // Otherwise the superclass is not a ParameterizedType and the cast fails as a
            // TestException. The selected argument must be a plain class; a parameterized one is
            // returned unchecked and fails where it is used as a Class.
            final ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            return CastUtils.cast(Arrays.stream(parameterizedType.getActualTypeArguments()).
                    skip(DATA_CLASS_POSITION).findFirst().orElseThrow());
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    /**
     * Obtiene el tipo de la clase que se debe instanciar
     *
     * @return  instancia del la clase indicada por su nombre o un error si esta no existe
     */
    @SuppressWarnings("unchecked")
    protected Class<K> getDataIdClassType() {
        try {
            final ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            // Same position rule as getDataClassType.
            return CastUtils.cast(Arrays.stream(parameterizedType.getActualTypeArguments()).
                    skip(DATA_ID_CLASS_POSITION).findFirst().orElseThrow());
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    /**
     * Obtiene el tipo de la clase que se debe instanciar
     *
     * @return  instancia del la clase indicada por su nombre o un error si esta no existe
     */
    @SuppressWarnings("unchecked")
    protected Class<R> getRequestClassType() {
        try {
            final ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            // Same position rule as getDataClassType.
            return CastUtils.cast(Arrays.stream(parameterizedType.getActualTypeArguments()).
                    skip(REQUEST_CLASS_POSITION).findFirst().orElseThrow());
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    /**
     * Instancia la clase indicada
     *
     * @param pClass    defecto del tipo de la clase a instanciar
     * @return  una instancia de la clase indicada
     * @param <T> tipo de la clase a instanciar
     */
    @SuppressWarnings("unchecked")
    protected <T> T prepareInstance(final Class<T> pClass) {
        try {
            // Integer and Long become 0 and String becomes "test". Any other type needs a public
            // no-argument constructor, so interfaces, abstract types and primitives fail here.
            return switch (pClass.getName()) {
                case "java.lang.Integer" -> (T) Integer.valueOf(0);
                case "java.lang.Long" -> (T) Long.valueOf(0L);
                case "java.lang.String" -> (T) "test";
                default -> pClass.getConstructor().newInstance();
            };
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    /**
     * Configura el mock inicial de la clase
     *
     * @param pController   defecto de la instancia de la clase controlador
     * @param pDataService  defecto de la instancia de la clase servicio
     */
    protected void prepareMockTest(final C pController, final S pDataService) {
        // Must run before any test. dataService has to be a Mockito mock because the tests stub
        // it.
        controller = pController;
        dataService = pDataService;
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Create")
    void testCreate() {
        // A custom flag means the controller must reject the call with
        // UnsupportedOperationException. The service is not stubbed in that case.
        if (customCreate) {
            Assertions.assertThrows(UnsupportedOperationException.class, () -> controller.create(prepareInstance(getRequestClassType())));
        } else {
            // any(Class) only matches non-null instances of the request class.
            Mockito.when(dataService.create(ArgumentMatchers.any(getRequestClassType()))).thenReturn(prepareInstance(getDataClassType()));
            final D result = controller.create(prepareInstance(getRequestClassType()));
            // Compares against a fresh instance, so D's equals must treat two no-argument
            // instances as equal.
            Assertions.assertEquals(prepareInstance(getDataClassType()), result);
        }
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Delete")
    void testDelete() {
        if (customDelete) {
            Assertions.assertThrows(UnsupportedOperationException.class, () -> controller.delete(prepareInstance(getDataClassType())));
        } else {
            // Only checks that no exception escapes. The service is not stubbed, so its mock
            // answers with defaults.
            Assertions.assertDoesNotThrow(() -> controller.delete(prepareInstance(getDataClassType())));
        }
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Get")
    void testGet() {
        // Get and List Fields have no custom flag and always run.
        Mockito.when(dataService.get(ArgumentMatchers.any(getDataIdClassType()))).thenReturn(prepareInstance(getDataClassType()));
        final D result = controller.get(prepareInstance(getDataIdClassType()));
        Assertions.assertEquals(prepareInstance(getDataClassType()), result);
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - List")
    void testList() {
        if (customList) {
            Assertions.assertThrows(UnsupportedOperationException.class, () -> controller.list(new ListRequest()));
        } else {
            // Relies on PageData's equals to match two empty instances.
            Mockito.when(dataService.list(ArgumentMatchers.any(ListRequest.class))).thenReturn(new PageData<>());
            final PageData<D> result = controller.list(new ListRequest());
            // We have mocked anyway
            Assertions.assertEquals(new PageData<>(), result);
        }
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - List Fields")
    void testListFields() {
        Mockito.when(dataService.listFields()).thenReturn(List.of(new FieldData()));
        final List<FieldData> result = controller.listFields();
        // Relies on FieldData's equals to match two fresh instances.
        Assertions.assertEquals(List.of(new FieldData()), result);
    }

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Update")
    void testModify() {
        if (customUpdate) {
            Assertions.assertThrows(UnsupportedOperationException.class, () -> controller.modify(prepareInstance(getDataClassType())));
        } else {
            Mockito.when(dataService.modify(ArgumentMatchers.any(getDataClassType()))).thenReturn(prepareInstance(getDataClassType()));
            final D result = controller.modify(prepareInstance(getDataClassType()));
            Assertions.assertEquals(prepareInstance(getDataClassType()), result);
        }
    }
}
